/*
 * Feeds a fixed list of image URIs, given with a document at construction, into the ShareImageTask
 * load-and-share flow.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import com.ixlevio.document.model.Document;

import java.util.List;

public class DocumentShareTask extends ShareImageTask {

  public Document document;

  public List<Uri> uris;

  public DocumentShareTask(Context context, Document document, List<Uri> uris) {
    super(context);
    this.document = document;
    this.uris = uris;
  }

  /**
   * Returns the stored list itself, so later changes to it affect shareAll.
   */
  @Override
  public List<Uri> getUris() {
    return uris;
  }
}

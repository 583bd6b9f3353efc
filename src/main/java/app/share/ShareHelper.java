/*
 * Opens the system share chooser for one image URI and then tells an optional listener; subclasses
 * decide which URIs to share.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class ShareHelper {

  public ShareListener listener;

  public Context context;

  public ShareHelper(Context context) {
    // Keeps only the application context so no activity is held, which is why the chooser needs
    // FLAG_ACTIVITY_NEW_TASK.
    this.context = context.getApplicationContext();
  }


  public void shareUri(Uri urlToShare) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_STREAM, urlToShare);
    shareIntent.setType("image/*");
    Intent chooserIntent = Intent.createChooser(shareIntent, "Share");
    chooserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(chooserIntent);
    // Fires as soon as the chooser is launched, not when the user finishes sharing.
    notifyListener();
  }

  public void notifyListener() {
    if (listener != null) {
      listener.onShareFinished();
    }
  }

  public interface ShareListener {

    void onShareFinished();

  }
}

/*
 * Looks up the five views the display holder needs in the source view and stores them on the
 * holder: the image, the cancel button, the type badge, its label and the file name text. Each
 * lookup requires the view to exist with the given type. unbind nulls all five fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixlevio.document.adapter.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class DocumentDisplayAdapterViewHolder_ViewBinding implements Unbinder {
  public DocumentDisplayAdapterViewHolder target;

  public DocumentDisplayAdapterViewHolder_ViewBinding(DocumentDisplayAdapterViewHolder target,
      View source) {
    this.target = target;

    // The text passed with each id names the holder field in the error reported when that view is
    // missing.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.document_display_image, "field 'imageView'", ImageView.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", LinearLayout.class);
    target.imageTypeLl = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageTypeLl'", LinearLayout.class);
    target.imageTypeTv = Utils.findRequiredViewAsType(source, R.id.imageTypeTv, "field 'imageTypeTv'", TextView.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentDisplayAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cancel_button = null;
    target.imageTypeLl = null;
    target.imageTypeTv = null;
    target.fileNameTv = null;
  }
}

/*
 * Binds the image, the cancel button container, the image-type container and the file-name text of
 * a TaltazoImageAdapterViewHolder from its item view. unbind clears those four fields, and a
 * second call throws.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class TaltazoImageAdapterViewHolder_ViewBinding implements Unbinder {
    public TaltazoImageAdapterViewHolder target;

    public TaltazoImageAdapterViewHolder_ViewBinding(TaltazoImageAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not the expected class, so a
        // mismatched row layout fails at binding rather than at first use.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.document_display_image, "field 'imageView'", ImageView.class);
        target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", LinearLayout.class);
        target.imageTypeLl = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageTypeLl'", LinearLayout.class);
        target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TaltazoImageAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.cancel_button = null;
        target.imageTypeLl = null;
        target.fileNameTv = null;
    }
}

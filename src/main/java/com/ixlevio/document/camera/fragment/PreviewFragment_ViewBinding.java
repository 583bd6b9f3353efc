/*
 * Fills PreviewFragment's view fields from its fragment_image_preview views and clears them again
 * in unbind. It follows the same lookup-by-id and cast pattern as the list holder's binding.
 */
package com.ixlevio.document.camera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds the preview screen's views; all ids are the app's (com.ixlevio.R).
 */
public class PreviewFragment_ViewBinding implements Unbinder {

    /**
     * Kept until unbind, which uses null to reject a second call.
     */
    public PreviewFragment target;

    /**
     * Every lookup is required, so the layout must contain all six ids or construction fails,
     * naming the missing field.
     */
    public PreviewFragment_ViewBinding(PreviewFragment previewFragment, View source) {
        this.target = previewFragment;
        previewFragment.imageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        previewFragment.accept = (LinearLayout) Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'accept'", LinearLayout.class);
        previewFragment.acceptTv = (TextView) Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'acceptTv'", TextView.class);
        previewFragment.reject = (TextView) Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'reject'", TextView.class);
        previewFragment.cancelButtonLayout = (LinearLayout) Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
        previewFragment.editableLayout = (LinearLayout) Utils.findRequiredViewAsType(source, com.ixlevio.R.id.editable_layout, "field 'editableLayout'", LinearLayout.class);
    }

    /**
     * Nulls every bound field so the fragment drops its views. A repeat call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        PreviewFragment previewFragment = this.target;
        if (previewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        previewFragment.imageView = null;
        previewFragment.accept = null;
        previewFragment.acceptTv = null;
        previewFragment.reject = null;
        previewFragment.cancelButtonLayout = null;
        previewFragment.editableLayout = null;
    }
}

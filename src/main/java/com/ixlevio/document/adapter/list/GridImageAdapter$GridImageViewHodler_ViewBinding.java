package com.ixlevio.document.adapter.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds the single image view.
 */
public class GridImageAdapter$GridImageViewHodler_ViewBinding implements Unbinder {
    public GridImageAdapter$GridImageViewHodler holder;

    public GridImageAdapter$GridImageViewHodler_ViewBinding(GridImageAdapter$GridImageViewHodler gridImageAdapter$GridImageViewHodler, View view) {
        this.holder = gridImageAdapter$GridImageViewHodler;
        // Throws if the item view has no ImageView with this id.
        gridImageAdapter$GridImageViewHodler.imageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GridImageAdapter$GridImageViewHodler gridImageAdapter$GridImageViewHodler = this.holder;
        // Calling unbind twice throws, because the holder reference is cleared on the first call.
        if (gridImageAdapter$GridImageViewHodler == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        gridImageAdapter$GridImageViewHodler.imageView = null;
    }
}

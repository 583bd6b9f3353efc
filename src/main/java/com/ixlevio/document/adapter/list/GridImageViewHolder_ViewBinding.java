package com.ixlevio.document.adapter.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds the single image view.
 */
public class GridImageViewHolder_ViewBinding implements Unbinder {
    public GridImageViewHolder holder;

    public GridImageViewHolder_ViewBinding(GridImageViewHolder gridImageViewHolder, View view) {
        this.holder = gridImageViewHolder;
        // Throws if the item view has no ImageView with this id.
        gridImageViewHolder.imageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GridImageViewHolder gridImageViewHolder = this.holder;
        // Calling unbind twice throws, because the holder reference is cleared on the first call.
        if (gridImageViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        gridImageViewHolder.imageView = null;
    }
}

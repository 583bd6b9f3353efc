/*
 * Holds a single image view for a grid cell, with the field marked for ButterKnife binding to
 * R.id.image.
 */
package com.ixlevio.document.adapter.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlevio.R;

public class GridImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public ImageView imageView;

    protected GridImageViewHolder(View itemView) {
        super(itemView);
    }
}

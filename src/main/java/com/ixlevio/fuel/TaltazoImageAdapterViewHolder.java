/*
 * Holds one tile of an attachment grid. The constructor has ButterKnife fill the four annotated
 * view fields from the item view.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

/**
 * One tile of the TaltaZo attachment grid: thumbnail, type badge, file name and cancel button.
 */
public class TaltazoImageAdapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.document_display_image)
    public ImageView imageView;
    @BindView(R.id.cancel_button)
    public LinearLayout cancel_button;
    @BindView(R.id.image_type)
    public LinearLayout imageTypeLl;
    @BindView(R.id.file_name_tv)
    public TextView fileNameTv;

    /**
     * Binding in the constructor means every field is set before the adapter binds any data.
     */
    public TaltazoImageAdapterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

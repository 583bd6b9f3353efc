/*
 * Connects DocumentListAdapterViewHolder's fields to the views in its item layout by id. The
 * constructor fills every field, and unbind sets them back to null, in the ButterKnife Unbinder
 * pattern.
 */
package com.ixlevio.document.adapter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class DocumentListAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    public DocumentListAdapterViewHolder holder;

    /**
     * Each findRequiredViewAsType looks a view up by id and casts it to the given class. The
     * description string names the field in the error raised when the lookup fails.
     */
    public DocumentListAdapterViewHolder_ViewBinding(DocumentListAdapterViewHolder documentViewHolder, View view) {
        this.holder = documentViewHolder;
        documentViewHolder.remarkTv = (TextView) Utils.findRequiredViewAsType(view, R.id.remarks, "field 'remarkTv'", TextView.class);
        documentViewHolder.cardView = (CardView) Utils.findRequiredViewAsType(view, R.id.card, "field 'cardView'", CardView.class);
        documentViewHolder.imageLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.images, "field 'imageLayout'", LinearLayout.class);
        documentViewHolder.expiryTv = (TextView) Utils.findRequiredViewAsType(view, R.id.expiry, "field 'expiryTv'", TextView.class);
        documentViewHolder.docCount = (TextView) Utils.findRequiredViewAsType(view, R.id.extra_doc_count, "field 'docCount'", TextView.class);
        documentViewHolder.transparentLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.transparent_layout, "field 'transparentLayout'", LinearLayout.class);
        // The list keeps the order image_one to image_four, which is the index order that
        // loadAttachmentImages relies on.
        documentViewHolder.imageViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(view, R.id.image_one, "field 'imageViewList'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.image_two, "field 'imageViewList'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.image_three, "field 'imageViewList'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.image_four, "field 'imageViewList'", ImageView.class));
    }

    @Override
    public void unbind() {
        DocumentListAdapterViewHolder documentViewHolder = this.holder;
        if (documentViewHolder == null) {
            // Calling unbind twice throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        documentViewHolder.remarkTv = null;
        documentViewHolder.cardView = null;
        documentViewHolder.imageLayout = null;
        documentViewHolder.expiryTv = null;
        documentViewHolder.docCount = null;
        documentViewHolder.transparentLayout = null;
        documentViewHolder.imageViewList = null;
    }
}

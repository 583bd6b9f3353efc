/*
 * Shows one document attachment as a thumbnail or PDF icon with a type badge and a file name, and
 * reports taps through EventBus as DocumentException messages. The constructor fixes the cancel
 * button's visibility and sets the click handlers. bind records the position and picks the type
 * from the attachment's content type, or from the URL's file extension when that is empty. Image
 * thumbnails load through Glide, and a successful load posts an ImageReadyEvent.
 */
package com.ixlevio.document.adapter.display;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.document.model.DocumentAttachment;

import app.di3.ComponentFactory;
import app.core.common.event.ImageReadyEvent;
import app.document.exception.DocumentException;

import org.greenrobot.eventbus.EventBus;

public class DocumentDisplayAdapterViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.document_display_image)
    public ImageView imageView;
    @BindView(R.id.cancel_button)
    public LinearLayout cancel_button;
    @BindView(R.id.image_type)
    public LinearLayout imageTypeLl;
    @BindView(R.id.imageTypeTv)
    public TextView imageTypeTv;
    @BindView(R.id.file_name_tv)
    public TextView fileNameTv;


    /**
     * Holds the item passed to the constructor; the value 1 from getUnselectedId marks an item
     * that never shows a cancel button.
     */
    public long itemId = -1;
    /**
     * Last position given to bind; the delete listener and the constructor's tap listener read
     * this field at click time.
     */
    public int position;

    public RequestOptions requestOptions;
    public Long vehicleId;
    public String docId;
    /**
     * Example: showCancelView true with item 1 leaves the cancel button GONE, while with item 5 it
     * is VISIBLE.
     */
    public DocumentDisplayAdapterViewHolder(View itemView, boolean showCancelView, Long vehicleId, String docId, long item) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentFactory.getInstance().getViewHolderComponent().inject(this);
        this.vehicleId = vehicleId;
        this.docId = docId;
        int visibility = View.GONE;
        if (showCancelView && item != getUnselectedId()) {
            visibility = View.VISIBLE;
        }
        itemId = item;
        cancel_button.setVisibility(visibility);
        cancel_button.setOnClickListener(cancelClickListener);
        itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(new DocumentException("single_image_clicked", position));
        });
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor attaches it.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = positionOf(DocumentDisplayAdapterViewHolder.this);
            EventBus.getDefault().post(new DocumentException("document_delete_position", position));
        }
    };

    public static int positionOf(DocumentDisplayAdapterViewHolder holder) {
        return holder.position;
    }

    /**
     * A null attachment returns before position is stored. An attachment with no URL updates only
     * position, so the views keep what they showed before.
     */
    public void bind(DocumentAttachment documentAttachment, int position) {
        if (documentAttachment == null) return;
        this.position = position;
        if (documentAttachment.getDocumentUrl() != null) {
            String attachmentType = documentAttachment.getAttachmentContentType();
            String[] pathSegments = documentAttachment.getDocumentUrl().getOriginalUrl().split("/");
            if(!TextUtils.isEmpty(attachmentType)) {
                // Expects a type/subtype string: application/pdf gives suffix pdf and the PDF
                // icon, while image/jpeg gives the badge jpeg and a thumbnail.
                String[] attachmentTypeSegment = attachmentType.split("/");
                String suffix = attachmentTypeSegment[1];
                if (suffix.equals("pdf")) {
                    setImageType(ContextCompat.getColor(LocoApplication.getAppContext(), R.color.stopped_bg), suffix);
                    imageView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_pdf_icon));
                } else {
                    setImageType(ContextCompat.getColor(LocoApplication.getAppContext(), R.color.blocked_lable), suffix);
                    loadThumbnail(documentAttachment);
                }
                // With an empty file name the text view keeps its previous content.
                if (!TextUtils.isEmpty(documentAttachment.getAttachmentFileName())) {
                    fileNameTv.setText(documentAttachment.getAttachmentFileName());
                }

                // Replaces the listener set in the constructor. The PDF branch sends the URL,
                // name, ids and attachment in a Bundle for open_pdf_page; other types post
                // single_image_clicked with the position given to bind.
                itemView.setOnClickListener(view -> {
                    if (suffix.equals("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ViewType", "internet");
                        bundle.putString("FileUri", documentAttachment.getDocumentUrl().getOriginalUrl());
                        bundle.putString("FileName", documentAttachment.getAttachmentFileName());
                        bundle.putLong("VehicleId", vehicleId);
                        bundle.putParcelable("DocumentAttachment", documentAttachment);
                        bundle.putString("DocId", docId);

                        EventBus.getDefault().post(new DocumentException("open_pdf_page", bundle));
                    } else {
                        EventBus.getDefault().post(new DocumentException("single_image_clicked", position));
                    }
                });
            }else{
                // Without a content type the last URL segment decides. A name ending in .pdf gets
                // the PDF icon, report.png splits into report and png for the badge, and a name
                // with no dot gets no badge but still loads a thumbnail.
                if(pathSegments[pathSegments.length - 1].endsWith(".pdf")){
                    setImageType(ContextCompat.getColor(LocoApplication.getAppContext(),R.color.stopped_bg), "pdf");
                    imageView.setBackground(ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_pdf_icon));
                }else{
                    String[] imageType = pathSegments[pathSegments.length - 1].split("\\.");
                    if(imageType.length >1) {
                        setImageType(ContextCompat.getColor(LocoApplication.getAppContext(),R.color.blocked_lable),imageType[imageType.length - 1]);
                    }

                    loadThumbnail(documentAttachment);
                }
                fileNameTv.setText(pathSegments[pathSegments.length - 1]);
                itemView.setOnClickListener(view -> {
                    EventBus.getDefault().post(new DocumentException("single_image_clicked", position));
                });
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still delivers the result to imageView; only a
     * successful load posts image_ready, and a failure posts nothing.
     */
    public final void loadThumbnail(DocumentAttachment documentAttachment) {
        RequestBuilder<Drawable> imageRequest = Glide.with(itemView.getContext()).load(documentAttachment.getDocumentUrl().getThumbUrl()).apply(requestOptions
        );
        imageRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                EventBus.getDefault().post(new ImageReadyEvent("image_ready"));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        imageRequest.into(imageView);
    }

    /**
     * SRC_ATOP tints the badge's background drawable with the given color while keeping its shape.
     */
    public final void setImageType(int color, String type) {
        imageTypeLl.getBackground().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        imageTypeTv.setText(type);
    }

    public final int getUnselectedId() {
        return 1;
    }

}

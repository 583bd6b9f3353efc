/*
 * Fills one card in a document list with the document's attachment thumbnails, a remark and an
 * expiry line. The adapter calls bind(Document), which stores the document, picks one of three
 * layouts from the attachment count (none, up to four, or more than four with a "+N" badge), and
 * then fills in the text fields. The texts come from matching the document's field values against
 * the category definitions held by DocumentDataManager. A tap posts an "open_display_page" event
 * on the default EventBus carrying the bound document, and logs the category name for analytics.
 */
package com.ixlevio.document.adapter.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.DocumentAttachment;
import com.ixlevio.document.model.DocumentFieldValue;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.document.model.category.DocumentCategoryFields;

import java.util.List;

import app.core.ErrorReporter;
import app.analytics.AnalyticsEvents;
import app.data.manager.DocumentDataManager;
import app.di3.ComponentFactory;
import app.util.DateUtils;
import app.document.exception.DocumentException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

public class DocumentListAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.remarks)
    public TextView remarkTv;
    @BindView(R.id.card)
    public CardView cardView;
    @BindView(R.id.images)
    public LinearLayout imageLayout;
    /**
     * Set by bind; onClick and updateExtraCount read it, so bind must run before either.
     */
    public Document document;
    @BindView(R.id.expiry)
    public TextView expiryTv;
    @BindView(R.id.extra_doc_count)
    public TextView docCount;
    /**
     * Ordered image_one to image_four, and loadAttachmentImages fills them by that index.
     */
    @BindViews({R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four})
    public List<ImageView> imageViewList;
    @BindView(R.id.transparent_layout)
    public LinearLayout transparentLayout;
    /**
     * Applied to every attachment thumbnail load in loadAttachmentImages.
     */
    public RequestOptions requestOptions;


    public DocumentListAdapterViewHolder(View itemView) {
        super(itemView);
        // Dependency injection runs before ButterKnife binds the views, and the click listener is
        // attached only after the views are bound.
        ComponentFactory.getInstance().getComponent().inject(this);
        ButterKnife.bind(this, itemView);
        setClickListener();
    }

    public final void setClickListener() {
        itemView.setOnClickListener(this);
    }

    /**
     * Finds each field's type in three nested loops: for each field value, find the category whose
     * numeric unique id equals the document type, then find the category field whose id equals the
     * value's id. A later match overwrites an earlier one.
     */
    public final void bindFields() {
        // Clears both texts first, so a recycled holder shows nothing when no field matches.
        expiryTv.setText("");
        remarkTv.setText("");
        if (document.getDocumentFieldValue() != null && document.getDocumentFieldValue().size() > 0) {
            for (DocumentFieldValue documentFieldValue : document.getDocumentFieldValue()) {
                long fieldId = documentFieldValue.getId();
                long documentTypeId = document.getDocumentType();
                List<DocumentCategory> documentCategories = DocumentDataManager.getInstance().getDataList();
                for (DocumentCategory documentCategory : documentCategories) {
                    // Long.parseLong throws NumberFormatException if a category's unique id is not
                    // numeric.
                    long documentCategoryId = Long.parseLong(documentCategory.getUniqueId());
                    if (documentCategoryId == documentTypeId) {
                        List<DocumentCategoryFields> categoryFieldsList = documentCategory.getDocumentCategoryFieldsList();
                        for (DocumentCategoryFields documentCategoryFields : categoryFieldsList) {
                            long categoryFieldId = documentCategoryFields.getId().longValue();
                            if (categoryFieldId == fieldId) {
                                String type = documentCategoryFields.getType();
                                if (type.equals("date")) {
                                    // A "date" value is read as a long, formatted by DateUtils and
                                    // prefixed with the expiry_on string.
                                    expiryTv.setText(itemView.getContext().getString(R.string.expiry_on) + DateUtils.formatDate(Long.valueOf(Long.parseLong(documentFieldValue.getValue()))));
                                } else if (type.equals("string")) {
                                    remarkTv.setText(documentFieldValue.getValue());
                                }
                            }

                        }
                        // Only the first category with a matching id is searched.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Dark remark over the images with up to five lines, the count badge hidden and the
     * transparent layer shown.
     */
    public final void showDarkRemarkOverlay() {
        remarkTv.setBackground(itemView.getResources().getDrawable(R.drawable.bg_transparent_black));
        remarkTv.setTextColor(itemView.getResources().getColor(R.color.white));
        remarkTv.setEllipsize(TextUtils.TruncateAt.END);
        remarkTv.setMaxLines(5);
        docCount.setVisibility(View.GONE);
        transparentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used when there are no attachments: hides the image strip and the overlay, so the remark
     * shows dark text on a light background.
     */
    public final void showLightRemark() {
        imageLayout.setVisibility(View.GONE);
        remarkTv.setBackground(itemView.getResources().getDrawable(R.drawable.bg_transparent_white));
        remarkTv.setTextColor(itemView.getResources().getColor(R.color.black));
        remarkTv.setEllipsize(TextUtils.TruncateAt.END);
        docCount.setVisibility(View.GONE);
        transparentLayout.setVisibility(View.GONE);
    }

    public final void showDarkRemarkOverlayCompact() {
        remarkTv.setBackground(itemView.getResources().getDrawable(R.drawable.bg_transparent_black));
        remarkTv.setTextColor(itemView.getResources().getColor(R.color.white));
        remarkTv.setEllipsize(TextUtils.TruncateAt.END);
        docCount.setVisibility(View.GONE);
        remarkTv.setMaxLines(5);
        transparentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new DocumentException("open_display_page", document));
        // A missing category is reported to Crashlytics with the document id as the exception
        // message, and no analytics event is logged.
        DocumentCategory category = DocumentDataManager.getInstance().getCategoryById(document.getDocumentType());
        if (category != null)
            AnalyticsEvents.logDocumentItem(category.getName());
        else {
            ErrorReporter.crashlytics.recordException(new RuntimeException(document.getId()));
        }
    }

    public void bind(Document document) {
        this.document = document;
        // A null or empty attachment list falls through to the light layout.
        if (document.getDocumentAttachmentList() != null && document.getDocumentAttachmentList().size() > 0) {
            loadAttachmentImages(document.getDocumentAttachmentList());
            int documentSize = document.getDocumentAttachmentList().size();
            updateExtraCount(documentSize);
        } else {
            showLightRemark();

        }
        // Runs after the layout has been chosen, so the remark and expiry texts land in whichever
        // style was applied.
        bindFields();
    }

    /**
     * Loads at most the first four attachments into the four image views, in order. The remaining
     * views are cleared, so a recycled card keeps no old images. For example, with two
     * attachments, views 0 and 1 are loaded and views 2 and 3 are cleared.
     */
    public final void loadAttachmentImages(List<DocumentAttachment> attachmentList) {
        imageLayout.setVisibility(View.VISIBLE);
        int count = 0;
        for (DocumentAttachment attachment : attachmentList) {
            // count only advances on a load, so once it reaches 4 any further attachments are
            // skipped.
            if (count < 4)
                Glide.with(itemView.getContext())
                        .load(attachment.getDocumentUrl().getOriginalUrl())
                        .apply(requestOptions)
                        .into(imageViewList.get(count++));
        }
        for (int i = count; i < imageViewList.size(); i++)
            Glide.with(itemView.getContext()).clear(imageViewList.get(i));
    }

    /**
     * Fewer than four and exactly four attachments both use the dark five-line overlay with no
     * badge. Above four, the badge shows how many are hidden and the remark is cut to three lines
     * to make room.
     */
    public final void updateExtraCount(int documentSize) {
        if (documentSize < 4) {
            showDarkRemarkOverlayCompact();
        } else if (documentSize == 4) {
            showDarkRemarkOverlay();
        } else {
            remarkTv.setBackground(itemView.getResources().getDrawable(R.drawable.bg_transparent_black));
            remarkTv.setEllipsize(TextUtils.TruncateAt.END);
            remarkTv.setTextColor(itemView.getResources().getColor(R.color.white));
            docCount.setVisibility(View.VISIBLE);
            // With six attachments the badge reads "+2".
            docCount.setText(String.format("+%s", String.valueOf(document.getDocumentAttachmentList().size() - 4)));
            remarkTv.setMaxLines(3);
            transparentLayout.setVisibility(View.VISIBLE);
        }
    }
}

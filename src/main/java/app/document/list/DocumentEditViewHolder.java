/*
 * Holder for the add-document tile: binding creates a fresh Document that carries only the
 * category type id, and a click posts that Document in an open_edit_page event on EventBus, then
 * logs the category name for analytics.
 */
package app.document.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.document.model.Document;

import app.analytics.AnalyticsEvents;

import app.data.manager.DocumentDataManager;

import app.document.exception.DocumentException;

import org.greenrobot.eventbus.EventBus;

public class DocumentEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Document document;

    public DocumentEditViewHolder(View itemView) {

        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bindDocumentType(Long documentTypeId) {
        // A new Document on each bind, so a recycled holder never posts the previous tile's
        // object.
        document = new Document();
        document.setDocumentType(documentTypeId);

    }


    @Override
    public void onClick(View v) {

        EventBus.getDefault().post(new DocumentException("open_edit_page", document));
        // The category lookup may return null, and then only the analytics call is skipped; the
        // event is already posted. The document type must be non-null here because longValue is
        // called on it.
        if (null != DocumentDataManager.getInstance().getCategoryById(document.getDocumentType().longValue())) {
            AnalyticsEvents.logDocumentAdd(DocumentDataManager.getInstance().getCategoryById(document.getDocumentType().longValue()).getName());

        }

    }
}

/*
 * Shows one document category as a title above a horizontal list of its documents. bind fills in a
 * missing document list, hands the group to bindDocuments, then sets the title from
 * DocumentDataManager. The list adapter is built on the first bind and updated in place on later
 * binds, so a recycled holder keeps its adapter and layout manager.
 */
package com.ixlevio.document.adapter.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import java.util.ArrayList;

import app.core.ErrorReporter;
import app.data.manager.DocumentDataManager;
import app.document.group.DocumentGroup;
import app.document.list.DocumentListAdapter;

public class DocumentCategoryAdapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.document_list)
    public RecyclerView documentList;
    @BindView(R.id.category_name)
    public TextView categoryName;

    public Context context;
    /**
     * Null until the first bindDocuments call, then kept for the holder's lifetime.
     */
    public DocumentListAdapter adapter;

    public DocumentCategoryAdapterViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        documentList.setNestedScrollingEnabled(true);
    }

    /**
     * On first use the adapter and a horizontal LinearLayoutManager are attached; later groups
     * only go through adapter.update, so the inner list never gets a second adapter.
     */
    public final void bindDocuments(DocumentGroup documentKeyValue) {
        if (adapter == null) {
            adapter = new DocumentListAdapter(documentKeyValue.getDocuments(), documentKeyValue.getCategoryId());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            documentList.setAdapter(adapter);
            documentList.setLayoutManager(layoutManager);
        } else {
            adapter.update(documentKeyValue.getDocuments(), documentKeyValue.getCategoryId());
        }
    }

    public void bind(DocumentGroup documentKeyValue) {
        if (documentKeyValue.getDocuments() != null) {
            bindDocuments(documentKeyValue);
        } else {
            // A null list is replaced on the group object itself, so the caller's DocumentGroup is
            // changed and the adapter never receives null.
            documentKeyValue.setDocuments(new ArrayList<>());
            bindDocuments(documentKeyValue);
        }
        // Visibility is set on every bind, even when the name turns out empty.
        categoryName.setVisibility(View.VISIBLE);
        // When the category is not found or the manager is not initialised, the name text is
        // cleared and the miss is logged.
        if(DocumentDataManager.getInstance().isInitialised() && DocumentDataManager.getInstance()
            .getCategoryById(documentKeyValue.getCategoryId()) != null) {
            categoryName.setText(DocumentDataManager.getInstance()
                .getCategoryById(documentKeyValue.getCategoryId()).getName());
        } else {
            categoryName.setText("");
            ErrorReporter.logDocumentCategoryNotFound(documentKeyValue.getCategoryId().toString());
        }
    }

}

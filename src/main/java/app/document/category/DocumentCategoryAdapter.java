/*
 * RecyclerView adapter that shows DocumentGroup categories, one row per group, each inflated from
 * the document list layout and bound through DocumentCategoryAdapterViewHolder. The list passed in
 * is kept by reference in the inherited items field, so the row count and binding always read
 * whatever that list holds at the time.
 */
package app.document.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.R;
import com.ixlevio.document.adapter.category.DocumentCategoryAdapterViewHolder;

import java.util.List;

import app.document.group.DocumentGroup;

import app.di3.ComponentFactory;

import app.ui.adapter.BaseRecyclerAdapter;

public class DocumentCategoryAdapter extends BaseRecyclerAdapter<DocumentCategoryAdapterViewHolder, DocumentGroup> {


    public DocumentCategoryAdapter(List<DocumentGroup> categories) {
        this.items = categories;
        // Runs after items is set and injects this adapter through the shared component, so
        // ComponentFactory must already hold a component when an adapter is built.
        ComponentFactory.getInstance().getComponent().inject(this);
    }

    @Override
    public void onBindViewHolder(DocumentCategoryAdapterViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DocumentCategoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets its layout parameters.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_list, parent, false);
        return new DocumentCategoryAdapterViewHolder(view);
    }
}

/*
 * RecyclerView adapter for a category's documents in which the last position becomes an
 * add-document tile when write permission allows. View type 0 draws a
 * DocumentListAdapterViewHolder thumbnail and type 1 a DocumentEditViewHolder bound to
 * documentTypeId; getItemViewType, onBindViewHolder and onCreateViewHolder share that mapping.
 * Nothing is appended here, so the last entry of the supplied list is the one shown as the tile.
 */
package app.document.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.document.adapter.list.DocumentListAdapterViewHolder;
import com.ixlevio.document.model.Document;

import java.util.List;

import app.data.manager.PermissionManager;

public class DocumentListAdapter extends RecyclerView.Adapter {
    public List<Document> documents;
    public Long documentTypeId;

    public DocumentListAdapter(List<Document> documents, Long documentTypeId) {
        this.documentTypeId = documentTypeId;
        this.documents = documents;
    }


    /**
     * Swaps both the list and the type id and redraws every row; the list is kept by reference.
     */
    public void update(List<Document> documents, Long documentTypeId) {
        this.documents = documents;
        this.documentTypeId = documentTypeId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Permission counts as granted when no config is loaded. Example: with 5 documents,
        // position 4 is type 1; without write permission all 5 are type 0.
        if(documents.size() - 1 == position && (PermissionManager.getInstance().getPermissionsConfig() == null || PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()))
            return 1;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read at every position, including the tile, but only type 0 rows use it.
        final Document doc = documents.get(position);


        switch (getItemViewType(position)) {
            case 0:
                ((DocumentListAdapterViewHolder) holder).bind(doc);

                break;
            case 1:
                ((DocumentEditViewHolder) holder).bindDocumentType(documentTypeId);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_thumb_1, parent, false);
            return new DocumentListAdapterViewHolder(view);
        }else{
            // The tile uses the square button layout rather than the thumbnail layout.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_square, parent, false);
            return new DocumentEditViewHolder(view);
        }
    }

}

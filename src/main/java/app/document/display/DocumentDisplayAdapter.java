/*
 * RecyclerView adapter for a document's attachments that can end with an add-button row. When the
 * button is requested and write permission allows it, an empty DocumentAttachment placeholder is
 * appended to the caller's list, and the last position is then drawn with AddAttachmentViewHolder
 * instead of DocumentDisplayAdapterViewHolder. View type 1 marks an attachment row and 2 the add
 * row; getItemViewType, onBindViewHolder and onCreateViewHolder all rely on that mapping. The
 * document or vehicle context set by the constructors is handed to each attachment holder.
 */
package app.document.display;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.document.adapter.display.DocumentDisplayAdapterViewHolder;
import com.ixlevio.document.model.DocumentAttachment;

import java.util.List;

import app.data.manager.PermissionManager;

public class DocumentDisplayAdapter extends RecyclerView.Adapter {
    public List<DocumentAttachment> attachments;
    public boolean addButtonShown;
    /**
     * Keeps -1 when the vehicle constructor is used, since only the document constructor sets it.
     */
    public long documentId = -1;
    public Long vehicleId = null;
    public String vehicleName = null;

    public DocumentDisplayAdapter(List<DocumentAttachment> attachments, boolean addButtonShown, Long documentId) {
        setAttachmentsWithAddButton(attachments, addButtonShown);
        this.documentId = documentId;
    }

    public DocumentDisplayAdapter(List<DocumentAttachment> attachments, boolean addButtonShown, Long vehicleId, String vehicleName) {
        setAttachmentsWithAddButton(attachments, addButtonShown);
        this.vehicleId = vehicleId;
        this.vehicleName = vehicleName;

    }

    public final void setAttachmentsWithAddButton(List<DocumentAttachment> attachments, boolean addButtonShown) {
        this.attachments = attachments;
        this.addButtonShown = addButtonShown;
        // Permission counts as granted when no config is loaded. The placeholder goes into the
        // passed list itself, so the caller's list grows; e.g. 3 attachments become 4 items with
        // the add row at position 3.
        if (addButtonShown && (PermissionManager.getInstance().getPermissionsConfig() == null || PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()))
            attachments.add(new DocumentAttachment());
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Repeats the flag and permission test for the last position so the placeholder row gets
        // type 2; with the button off or write denied every row is type 1.
        if (attachments.size() - 1 == position && (PermissionManager.getInstance().getPermissionsConfig() == null || PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()) && addButtonShown)
            return 2;
        else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentAttachment item = attachments.get(position);


        // Uses the same type that onCreateViewHolder used for this position, so each cast matches
        // the holder class that was created.
        switch (getItemViewType(position)) {
            case 1:
                ((DocumentDisplayAdapterViewHolder) holder).bind(item, position);
                break;
            case 2:
                ((AddAttachmentViewHolder) holder).bind();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_display_list, parent, false);
            return new DocumentDisplayAdapterViewHolder(view, addButtonShown, vehicleId, vehicleName, documentId);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_add, parent, false);
            return new AddAttachmentViewHolder(view);
        }
    }

    /**
     * Replaces the list as given, without appending a placeholder and without changing
     * addButtonShown; getItemViewType still treats the last entry as the add row while the flag
     * and permission hold.
     */
    public void setAttachments(List<DocumentAttachment> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

}

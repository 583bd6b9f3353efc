/*
 * Looks up the controller's grid, remark and date views by id under the given root and stores them
 * in its fields, then nulls them on unbind. findRequiredViewAsType throws if a view is missing or
 * has another type. The base class binding runs first and handles its own views.
 */
package com.ixlevio.document.fragment.display;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class DocumentDisplayFragmentController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public DocumentDisplayFragmentController target;

    public DocumentDisplayFragmentController_ViewBinding(
            DocumentDisplayFragmentController target,
            View source
    ) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_recycler, "field 'recyclerView'", RecyclerView.class);
        target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        DocumentDisplayFragmentController target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The controller's fields are released before the base class clears its own.
        target.recyclerView = null;
        target.remarkText = null;
        target.date = null;

        super.unbind();
    }
}

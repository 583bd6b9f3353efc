/*
 * Looks up the add form's grid, remark field, date field and submit button by id under the given
 * root and stores them in the controller, then nulls them on unbind. findRequiredViewAsType throws
 * if a view is missing or has another type, so the layout must contain all four. The base class
 * binding is created first.
 */
package com.ixlevio.document.fragment.operation.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class DocumentAddController_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
    public DocumentAddController target;

    public DocumentAddController_ViewBinding(
            DocumentAddController target,
            View source
    ) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_recycler, "field 'recyclerView'", RecyclerView.class);
        target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", EditText.class);
        target.date = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.date, "field 'date'", EditText.class);
        target.submitButton = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.single_button, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        DocumentAddController target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four of the controller's fields are released before the base class clears its own
        // bindings.
        target.recyclerView = null;
        target.remarkText = null;
        target.date = null;
        target.submitButton = null;

        super.unbind();
    }
}

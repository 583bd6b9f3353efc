/*
 * Concrete data binding for the passbook empty state. mapBindings walks the view tree with the
 * static id table to fill four slots, and the constructor casts them into the base fields. No
 * expressions are bound, so each rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Four slots: 0 root, 1 image, 2 main line, 3 description. The description id lives in
 * com.quicktrack24.R, the others in com.ixlevio.R.
 */
public class PassbookNoDataBindingImpl extends PassbookNoDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.passbook_no_data_iv, 1);
        viewsWithIds.put(R.id.passbook_no_data_main_line_tv, 2);
        viewsWithIds.put(com.quicktrack24.R.id.passbook_no_data_description_line_tv, 3);
    }

    public long dirtyFlags = -1L;

    public PassbookNoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewsWithIds));
    }

    public PassbookNoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to titleText, and slot 2 goes to descriptionText, which the base class also
        // stores as passbookNoDataMainLineTv. Reordering these arguments changes which view each
        // field refers to.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
            (com.ixlevio.common.widget.LocoTextView) bindings[3],
            (android.widget.ImageView) bindings[1],
            (com.ixlevio.common.widget.LocoTextView) bindings[2]);
        // The root's plain tag is cleared after mapping; the other three slots were found through
        // the id table.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

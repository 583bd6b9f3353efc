/*
 * Connects a dialog layout rooted at a ConstraintLayout to ProceedDialogBinding. mapBindings fills
 * four slots: the root in slot 0 and the three id-listed views in slots 1 to 3. The constructor
 * passes those three to the superclass. No fields are observed and executeBindings only clears the
 * dirty flag, so no values are bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quicktrack24.R;

@SuppressWarnings("unchecked")
public class ProceedDialogBindingImpl extends ProceedDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so mapBindings fills slots from the id table and the root only.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.ll_proceed_loader, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout2;

    public ProceedDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one more than the highest slot, 3, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProceedDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's rootLayout receives slot 3, the ll_proceed_loader view, while the real
        // root ConstraintLayout is kept separately in rootLayout2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[1]
            , (com.ixlevio.common.widget.LocoButton) bindings[2]
            );
        // The root slot must hold a ConstraintLayout, or this cast throws while the binding is
        // built.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag. hasPendingBindings() stays true until executeBindings()
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

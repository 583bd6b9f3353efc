/*
 * Binds partial_transact_money_button. The public constructor maps the root views through the
 * one-entry id table into two slots. The private constructor stores slot 1 as transactMoneyButton,
 * clears the root's tag and schedules a first bind. dirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, always under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for partial_transact_money_button, the wallet send-money button; built from its root views.
 */
public class PartialTransactMoneyButtonBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1; no id takes slot 0, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.transact_money_button, 1);
    }

    @NonNull
    public final com.ixlevio.common.widget.LocoButton transactMoneyButton;
    public long dirtyFlags = -1L;

    public PartialTransactMoneyButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots needs at least one element, because roots[0] is the root.
        this(bindingComponent, roots[0], ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private PartialTransactMoneyButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type at that id throws ClassCastException here.
        this.transactMoneyButton = (com.ixlevio.common.widget.LocoButton) bindings[1];
        roots0(root);
        setRootTag(root);
        invalidateAll();
    }

    private static void roots0(View root) {
        root.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (0 is passed to super), so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}

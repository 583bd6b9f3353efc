/*
 * Binds the button layout through the data binding library: a LinearLayout root and one LocoButton
 * child, each found by slot. The public constructor maps the tree into two slots, and the private
 * one stores them, tags the root with this binding and schedules a first rebind. There are no
 * variables or observed fields, so rebinding only clears the dirty flag.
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
 * Binding for item_button, the wallet form's action button.
 */
public class ItemButtonBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 goes to the button because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.item_button_btn, 1);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.ixlevio.common.widget.LocoButton button;
    public long dirtyFlags = -1L;

    public ItemButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the single mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // A view with that id but of another class fails this cast with ClassCastException.
        this.button = (com.ixlevio.common.widget.LocoButton) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 marks the single pending-rebind bit; hasPendingBindings reports true until
            // executeBindings sets the flag back to 0.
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

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library's result is returned as this class, so the mapper must build this class for
        // the item_button layout.
        return DataBindingUtil.inflate(inflater, R.layout.item_button, root, attachToRoot);
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemButtonBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}

/*
 * Binds one fuel event row through the data binding library: a LinearLayout root holding
 * date-and-time, quantity and address text views and a divider, each found by slot. The public
 * constructor maps the inflated tree into five slots. The private constructor stores them, tags
 * the root with this binding and schedules a first rebind. With no variables and no observed
 * fields, rebinding only clears the dirty flag.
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
 * Binding for item_fuel_event: one refuel or drain row.
 */
public class ItemFuelEventBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slot indices in the array that mapBindings returns, and each must match
        // the index read in the private constructor. For example, tv_address is slot 3 and is cast
        // to TextView there.
        sViewsWithIds.put(R.id.tv_date_and_time, 1);
        sViewsWithIds.put(R.id.tv_fuel_quantity, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.divider_view, 4);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvDateAndTime;
    @NonNull
    public final android.widget.TextView tvFuelQuantity;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.view.View dividerView;
    public long dirtyFlags = -1L;

    public ItemFuelEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFuelEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvDateAndTime = (android.widget.TextView) bindings[1];
        this.tvFuelQuantity = (android.widget.TextView) bindings[2];
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.dividerView = (android.view.View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks the library for a rebind, so hasPendingBindings is true
        // until that rebind runs.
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
    public static ItemFuelEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_fuel_event, root, attachToRoot);
    }

    @NonNull
    public static ItemFuelEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFuelEventBinding bind(@NonNull View view) {
        // If the view already carries a binding on its root tag, the library returns that one
        // instead of building another.
        return DataBindingUtil.bind(view);
    }

}

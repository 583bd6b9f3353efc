/*
 * Wraps the layout's root FrameLayout in a data binding with no variables and no observed fields,
 * so a rebind only clears its dirty flag. The public constructor maps the inflated tree into a
 * one-slot array whose slot 0 is the root. The private constructor stores that slot, tags the root
 * with this binding and schedules a first rebind. The static inflate and bind methods go through
 * the library, which builds a new binding or reuses the one already on the root.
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
 * Binding for fragment_taltazo_vehicle_details, built by the layout mapper; TaltazoVehicleDetailsFragment reads the layout through FragmentTaltazoVehicleDetailsBinding.
 */
public class FragmentTaltazoVehicleDetailsBinding2 extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty, so no child view gets a slot and mapBindings fills only index 0 with the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public FragmentTaltazoVehicleDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentTaltazoVehicleDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read-and-clear in executeBindings, so both sides see one
        // consistent flag value.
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
        // The parent constructor was given 0 local fields, so no observable is registered and
        // nothing here can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Reading and clearing under one lock makes hasPendingBindings report false after this
            // runs, until the next invalidateAll.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTaltazoVehicleDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_taltazo_vehicle_details, root, attachToRoot);
    }

    @NonNull
    public static FragmentTaltazoVehicleDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaltazoVehicleDetailsBinding2 bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}

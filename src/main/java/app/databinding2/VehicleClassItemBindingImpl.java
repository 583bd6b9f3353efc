/*
 * Binds a vehicle class item whose root is a ShimmerFrameLayout. mapBindings returns three slots:
 * the root at 0 and, from the id table, the icon at 1 and the title at 2. The constructor hands
 * the two child views to the superclass. The class observes nothing and sets no values;
 * invalidateAll in the constructor sets its dirty flag and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlevio.R;

@SuppressWarnings("unchecked")
public class VehicleClassItemBindingImpl extends VehicleClassItemBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor reads: slot 1 becomes
        // vehicleClassIcon and slot 2 becomes vehicleClassTitle.
        sViewsWithIds.put(R.id.vehicle_class_iv, 1);
        sViewsWithIds.put(R.id.vehicle_class_title_tv, 2);
    }
    // views
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public VehicleClassItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the array size, one more than the highest slot, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public VehicleClassItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The layout's root must be a ShimmerFrameLayout, or this cast throws ClassCastException
        // while the binding is built.
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single flag keeps hasPendingBindings() true until executeBindings() resets
                // it to 0.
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
        // No local fields are registered, so there is never a field here to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; the icon and title keep the values other code set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Data binding for fragment_select_fleet_size with one variable, a FleetSizeListener. The
 * constructor gathers nine views through mapBindings and unpacks them by slot. setListener stores
 * the listener, marks it dirty and requests a rebind; executeBindings later attaches click
 * handlers that forward to it. dirtyFlags, guarded by the instance lock, is the only state shared
 * between the setters and the binding pass.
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
 * Binding for fragment_select_fleet_size: each size row tells the listener the size picked, the back arrow tells it to go back.
 */
public class FragmentSelectFleetSizeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the eight ids here take slots 1 to 8 and mapBindings is asked for 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.iv_vehicle, 2);
        sViewsWithIds.put(R.id.size_range_layout, 3);
        sViewsWithIds.put(R.id.size_1_to_10, 4);
        sViewsWithIds.put(R.id.size_11_to_50, 5);
        sViewsWithIds.put(R.id.size_51_to_100, 6);
        sViewsWithIds.put(R.id.size_above_100, 7);
        sViewsWithIds.put(R.id.back_button, 8);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout topView;
    @NonNull
    public final android.widget.ImageView ivVehicle;
    @NonNull
    public final android.widget.LinearLayout sizeRangeLayout;
    @NonNull
    public final android.widget.TextView size1To10;
    @NonNull
    public final android.widget.TextView size11To50;
    @NonNull
    public final android.widget.TextView size51To100;
    @NonNull
    public final android.widget.TextView sizeAbove100;
    @NonNull
    public final android.widget.ImageView backButton;
    @Nullable
    protected app.fleet.callback.FleetSizeListener mListener;
    /**
     * Bit 0x1 means everything is dirty and bit 0x2 means the listener changed; -1 marks all bits
     * until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentSelectFleetSizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSelectFleetSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.topView = (android.widget.FrameLayout) bindings[1];
        this.ivVehicle = (android.widget.ImageView) bindings[2];
        this.sizeRangeLayout = (android.widget.LinearLayout) bindings[3];
        this.size1To10 = (android.widget.TextView) bindings[4];
        this.size11To50 = (android.widget.TextView) bindings[5];
        this.size51To100 = (android.widget.TextView) bindings[6];
        this.sizeAbove100 = (android.widget.TextView) bindings[7];
        this.backButton = (android.widget.ImageView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public app.fleet.callback.FleetSizeListener getListener() {
        return mListener;
    }

    public void setListener(@Nullable app.fleet.callback.FleetSizeListener listener) {
        // The field is written before the flag is raised, so the pass that sees bit 0x2 reads this
        // listener.
        this.mListener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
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
        // Either bit, full invalidation or a new listener, reapplies the handlers. After
        // setListener on a fresh binding dirty is 0x3, 0x3 & 0x3 is nonzero, and all five views
        // get new click listeners.
        if ((dirty & 0x3L) != 0) {
            // Copying the field into a final local lets the lambdas capture this snapshot; a later
            // setListener takes effect only after the next binding pass.
            final app.fleet.callback.FleetSizeListener listener = mListener;
            // Each size row passes a fixed number: 10 for size_1_to_10, 50 for size_11_to_50, 100
            // for size_51_to_100 and 101 for size_above_100. With no listener, the views' click
            // listeners are set to null, removing handlers from an earlier pass.
            size1To10.setOnClickListener(listener == null ? null : v -> listener.onFleetSizeSelected(10));
            size11To50.setOnClickListener(listener == null ? null : v -> listener.onFleetSizeSelected(50));
            size51To100.setOnClickListener(listener == null ? null : v -> listener.onFleetSizeSelected(100));
            sizeAbove100.setOnClickListener(listener == null ? null : v -> listener.onFleetSizeSelected(101));
            // The back button uses the same listener but calls onBackPressed instead of passing a
            // size.
            backButton.setOnClickListener(listener == null ? null : v -> listener.onBackPressed());
        }
    }

    @NonNull
    public static FragmentSelectFleetSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_fleet_size, root, attachToRoot);
    }

    @NonNull
    public static FragmentSelectFleetSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectFleetSizeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}

/*
 * Data binding for the fuel events section: the refuel tab layout, a column header, the
 * RecyclerView of events and an included no-data binding. mapBindings creates the included
 * PassbookNoDataBinding in slot 3. This binding registers it as a child, so setting the lifecycle
 * owner, invalidating, checking for pending work and executing all pass down to it. The header is
 * not in the slot table; FuelHeader finds its three TextViews by id.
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
 * Binding for layout_fuel_statistic_event: the refuel/drain tabs, the column titles, the events list and the no-data view.
 */
public class LayoutFuelStatisticEventBinding extends ViewDataBinding {

    /**
     * Size 4 matches the slot count passed to mapBindings. The include below is registered against
     * slot 0, the root, as the view that holds it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include layout_passbook_no_data goes to slot 3 and is inflated from
        // R.layout.layout_passbook_no_data, so bindings[3] holds a binding object, not a View.
        sIncludes.setIncludes(0, new String[]{"layout_passbook_no_data"}, new int[]{3}, new int[]{R.layout.layout_passbook_no_data});
        sViewsWithIds.put(R.id.refuel_tab_layout, 1);
        sViewsWithIds.put(R.id.fuel_event_rv, 2);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout refuelTabLayout;
    @NonNull
    public final LayoutFuelStatisticEventBinding.FuelHeader layoutFuelHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final PassbookNoDataBinding noEventDataView;
    public long dirtyFlags = -1L;

    public LayoutFuelStatisticEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root, the tab layout, the list and the included binding; the header takes
        // no slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutFuelStatisticEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.refuelTabLayout = (com.google.android.material.tabs.TabLayout) bindings[1];
        // The header is found with findViewById on the root rather than through a slot, and its
        // text views are then looked up inside that header view.
        this.layoutFuelHeader = new LayoutFuelStatisticEventBinding.FuelHeader(root.findViewById(R.id.layout_fuel_header));
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.noEventDataView = (PassbookNoDataBinding) bindings[3];
        // setContainedBinding marks this binding as the child's container, so a rebind the child
        // requests goes through this binding.
        setContainedBinding(this.noEventDataView);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so the owner is passed down to it as
        // well.
        noEventDataView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the child as well means the next executeBindings has fresh work in both
        // bindings.
        noEventDataView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when this binding's
        // own flag is 0.
        if (noEventDataView.hasPendingBindings()) {
            return true;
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
        // The child's bindings run after this binding's flag is cleared; this is the only work
        // executeBindings does here.
        ViewDataBinding.executeBindingsOn(noEventDataView);
    }

    @NonNull
    public static LayoutFuelStatisticEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_fuel_statistic_event, root, attachToRoot);
    }

    @NonNull
    public static LayoutFuelStatisticEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFuelStatisticEventBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    /** The column titles above the fuel events. */
    public static final class FuelHeader {
        @NonNull public final View root;
        @NonNull public final android.widget.TextView tvDateAndTime;
        @NonNull public final android.widget.TextView tvFuelQuantity;
        @NonNull public final android.widget.TextView tvLocation;

        /**
         * root is the view with id layout_fuel_header. Each lookup searches only inside it, not
         * the whole section layout.
         */
        FuelHeader(View root) {
            this.root = root;
            tvDateAndTime = root.findViewById(R.id.tv_date_and_time);
            tvFuelQuantity = root.findViewById(R.id.tv_fuel_quantity);
            tvLocation = root.findViewById(R.id.tv_location);
        }
    }

}

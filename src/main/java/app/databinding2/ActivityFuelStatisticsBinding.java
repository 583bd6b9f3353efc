/*
 * Data-binding class for the fuel statistics screen, built from four included layouts that each
 * have their own binding. mapBindings creates those child bindings in slots 1 to 4, and the
 * constructor registers each one as contained. Lifecycle owner, invalidation, pending checks and
 * execution are each passed to all four children, so the parent drives their updates. setViewModel
 * only stores the view model and sets a dirty bit, and executeBindings here runs just the
 * children.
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
 * Binding for activity_fuel_statistics: the loader, the api-failure view, the chart and the events, each an included binding.
 */
public class ActivityFuelStatisticsBinding extends app.core.databinding.ActivityFuelStatisticsBinding {

    /**
     * One entry per slot in the bindings array. Only index 0, the root, receives includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root at index 0 holds all four includes. The three arrays are matched by position:
        // for example, "layout_api_failed" goes to slot 2 with R.layout.layout_api_failed and
        // later becomes a LayoutApiFailedBinding.
        sIncludes.setIncludes(0, new String[]{"view_loader", "layout_api_failed", "layout_fuel_statistic_chart", "layout_fuel_statistic_event"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.view_loader, R.layout.layout_api_failed, R.layout.layout_fuel_statistic_chart, R.layout.layout_fuel_statistic_event});
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Same bit scheme as the other bindings: 0x1 for all and 0x2 for the view model, starting with
     * every bit set.
     */
    public long dirtyFlags = -1L;

    public ActivityFuelStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFuelStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are cast to the child binding types in slot order and handed to the
        // superclass, whose fields progressView and the others are used below. A slot order that
        // differs from the includes would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (ViewLoaderBinding) bindings[1]
            , (LayoutApiFailedBinding) bindings[2]
            , (LayoutFuelStatisticChartBinding) bindings[3]
            , (LayoutFuelStatisticEventBinding) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Makes this binding the container of the child, so a rebind the child requests is run
        // through the parent.
        setContainedBinding(this.progressView);
        setContainedBinding(this.layoutApiFailure);
        setContainedBinding(this.layoutFuelStatisticChart);
        setContainedBinding(this.layoutFuelStatisticEvent);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as the parent, so LiveData inside the included layouts is
        // observed on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
        layoutApiFailure.setLifecycleOwner(lifecycleOwner);
        layoutFuelStatisticChart.setLifecycleOwner(lifecycleOwner);
        layoutFuelStatisticEvent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the parent itself. The calls after this invalidate each child, since the
            // parent's bit does not reach them.
            dirtyFlags = 0x1L;
        }
        progressView.invalidateAll();
        layoutApiFailure.invalidateAll();
        layoutFuelStatisticChart.invalidateAll();
        layoutFuelStatisticEvent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent's own bits are checked first. After that, any pending child makes the
            // whole binding pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        if (layoutApiFailure.hasPendingBindings()) {
            return true;
        }
        if (layoutFuelStatisticChart.hasPendingBindings()) {
            return true;
        }
        if (layoutFuelStatisticEvent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the superclass received 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Bits are taken and cleared under the lock before the children run.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs each child's pending bindings in include order.
        ViewDataBinding.executeBindingsOn(progressView);
        ViewDataBinding.executeBindingsOn(layoutApiFailure);
        ViewDataBinding.executeBindingsOn(layoutFuelStatisticChart);
        ViewDataBinding.executeBindingsOn(layoutFuelStatisticEvent);
    }

    @NonNull
    public static ActivityFuelStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for activity_fuel_statistics and returns it as
        // this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_fuel_statistics, root, attachToRoot);
    }

    @NonNull
    public static ActivityFuelStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFuelStatisticsBinding bind(@NonNull View view) {
        // The view must come from activity_fuel_statistics for the result to be of this class.
        return DataBindingUtil.bind(view);
    }

}

/*
 * Data binding for the fuel statistics screen, with a ConstraintLayout root, one included chart
 * layout and a view model reference. mapBindings fills two slots, the root at 0 and the included
 * chart binding at 1. The constructor hands the chart to the base class, which registers it as a
 * contained binding. A long of dirty flags, guarded by this object's lock, tracks pending work.
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each act on this
 * binding and then pass through to the chart.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

public class FuelStatisticsBinding extends FuelStatisticsBaseBinding  {

    /**
     * Sized for the two slots; the static block records that the root, slot 0, includes
     * layout_fuel_statistic_chart, whose binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"layout_fuel_statistic_chart"},
            new int[]{1},
            new int[]{R.layout.layout_fuel_statistic_chart});
        // No views are looked up by id, because the root and the include fill both slots.
        sViewsWithIds = null;
    }
    public final ConstraintLayout rootLayout;
    /**
     * The constructor's invalidateAll() replaces -1 with 4 before construction ends.
     */
    public long mDirtyFlags = -1;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included chart gets the same lifecycle owner as this binding.
        fuelChartBinding.setLifecycleOwner(lifecycleOwner);
    }

    public FuelStatisticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FuelStatisticsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included chart is field 0, the only id onFieldChange acts
        // on.
        super(bindingComponent, root, 1
            , (FuelChartBaseBinding) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                // Own flags are cleared before the chart's bindings run, so a change raised while
                // the chart executes leaves this binding dirty again.
                mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(fuelChartBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; the chart is asked only when this binding's own flags are 0.
        return fuelChartBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 4, which is separate from the bit 1 that onChangeChart ORs in. The
            // chart is reset as well before requestRebind().
            mDirtyFlags = 4L;
        }
        fuelChartBinding.invalidateAll();
        requestRebind();
    }

    // Local field 0 is the included chart binding.
    @Override
    public boolean onFieldChange(int variableId, Object variable, int oldVal) {
        if (variableId != 0) {
            return false;
        }
        // A variable that is not a FuelChartBaseBinding throws ClassCastException at this cast.
        return onChangeChart((FuelChartBaseBinding) variable, oldVal);
    }

    @Override
    public void setViewModel(FuelStatisticsViewModel ViewModel) {
        // Only stores the model: no dirty bit is raised and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    public final boolean onChangeChart(FuelChartBaseBinding ChartBinding, int fieldId) {
        // Example: with flags at 0 and fieldId 0, flags become 1 and true is returned, so
        // hasPendingBindings() turns true; fieldId 3 returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
}

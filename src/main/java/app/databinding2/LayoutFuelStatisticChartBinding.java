/*
 * Data binding for the fuel statistics chart, built on FuelChartBaseBinding. mapBindings fills six
 * slots, and the views in slots 1 to 5 go to the base constructor. This class keeps slot 0, the
 * root. It then copies the base's brandTitleText, combinedChart and chartContainer into its own
 * fields, so the base name and the local name refer to the same view object. The dirty-flag
 * methods only set and clear state, as no expressions are bound.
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
 * Binding for layout_fuel_statistic_chart: the orientation switch, the chart, its legend and its axis labels. changeOrientationTv, fuelChart and fuelChartLegendLl are the names the fuel screens use for the base views.
 */
public class LayoutFuelStatisticChartBinding extends FuelChartBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 5 in the order the constructor hands them to the base: orientation
        // text, chart, legend, chart label, vertical label.
        sViewsWithIds.put(R.id.change_orientation_tv, 1);
        sViewsWithIds.put(R.id.fuel_chart, 2);
        sViewsWithIds.put(R.id.fuel_chart_legend_ll, 3);
        sViewsWithIds.put(R.id.chart_label_tv, 4);
        sViewsWithIds.put(R.id.vertical_label_tv, 5);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.ixlevio.common.widget.LocoBrandColorTextView changeOrientationTv;
    @NonNull
    public final com.ixlevio.common.widget.LocoBrandColorTextView changeOrientation;
    @NonNull
    public final com.github.mikephil.charting.charts.CombinedChart fuelChart;
    @NonNull
    public final android.widget.LinearLayout fuelChartLegendLl;
    public long dirtyFlags = -1L;

    public LayoutFuelStatisticChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is slot 0 for the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutFuelStatisticChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts in the argument list run before the base constructor is entered, so a view of
        // the wrong type in any slot fails with ClassCastException before the base sees it.
        super(bindingComponent, root, 0
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[1]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.ixlevio.common.widget.VerticalTextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // These assignments run after super returns, so they read the values the base constructor
        // left in brandTitleText, combinedChart and chartContainer. changeOrientationTv and
        // changeOrientation both take brandTitleText, so they are the same view.
        this.changeOrientationTv = brandTitleText;
        this.changeOrientation = brandTitleText;
        this.fuelChart = combinedChart;
        this.fuelChartLegendLl = chartContainer;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called only after both the base and local fields are set, so the rebind it requests sees
        // a complete binding.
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
            // Clearing the flag is the whole rebind, because none of the six views has a bound
            // expression.
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutFuelStatisticChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned binding has the base fields and the local alias fields already pointing at
        // the same views.
        return DataBindingUtil.inflate(inflater, R.layout.layout_fuel_statistic_chart, root, attachToRoot);
    }

    @NonNull
    public static LayoutFuelStatisticChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFuelStatisticChartBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}

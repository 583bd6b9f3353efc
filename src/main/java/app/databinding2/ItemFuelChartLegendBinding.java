package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Data binding for item_fuel_chart_legend, holding a single TextView with no nullability
 * annotation.
 */
public abstract class ItemFuelChartLegendBinding extends ViewDataBinding {
    public final TextView legendText;
    /** The same text view, under the name the fuel screens use. */
    public final TextView legendTv;

    public ItemFuelChartLegendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView legendText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.legendText = legendText;
        this.legendTv = legendText;
    }

    /**
     * Same as the deprecated overload with DataBindingUtil.getDefaultComponent() as the last
     * argument.
     */
    public static ItemFuelChartLegendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFuelChartLegendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast holds only if ViewDataBinding.inflateInternal yields this binding type for
        // item_fuel_chart_legend.
        return (ItemFuelChartLegendBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_fuel_chart_legend, viewGroup, attachToParent, component);
    }
}

package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

public abstract class FuelStatisticsBaseBinding extends ViewDataBinding {

    public final FuelChartBaseBinding fuelChartBinding;
    /** The included chart under the name the landscape screen uses (null for another chart binding). */
    public final LayoutFuelStatisticChartBinding layoutFuelStatisticChart;
    protected FuelStatisticsViewModel mViewModel;

    public FuelStatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FuelChartBaseBinding fuelChartBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fuelChartBinding = fuelChartBinding;
        this.layoutFuelStatisticChart = fuelChartBinding instanceof LayoutFuelStatisticChartBinding
            ? (LayoutFuelStatisticChartBinding) fuelChartBinding : null;
        // The field is assigned before it is passed to setContainedBinding, so that call gets the
        // included chart binding rather than null.
        setContainedBinding(this.fuelChartBinding);
    }

    /**
     * Declared here so callers holding the base type can set the view model.
     */
    public abstract void setViewModel(FuelStatisticsViewModel viewModel);

    public FuelStatisticsViewModel getViewModel() {
        return mViewModel;
    }
}

package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

public abstract class FuelStatisticsBaseBinding extends ViewDataBinding {

    public final FuelChartBaseBinding fuelChartBinding;

    public FuelStatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FuelChartBaseBinding fuelChartBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fuelChartBinding = fuelChartBinding;
        // The field is assigned before it is passed to a(), so that call gets the included chart
        // binding rather than null.
        setContainedBinding(this.fuelChartBinding);
    }

    /**
     * Declared here so callers holding the base type can set the view model.
     */
    public abstract void setViewModel(FuelStatisticsViewModel viewModel);
}

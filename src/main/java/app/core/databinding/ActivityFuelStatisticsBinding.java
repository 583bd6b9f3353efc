/*
 * Abstract base that a generated subclass fills: the constructor stores each of the four
 * included-layout bindings and links it as contained, and the subclass implements setViewModel.
 * getViewModel just returns mViewModel, which nothing here sets, so it is null until a
 * setViewModel implementation stores one.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activity_fuel_statistics: the loader, the api-failure view, the chart and the events list, with the view model.
 */
public abstract class ActivityFuelStatisticsBinding extends ViewDataBinding {
    public final app.databinding2.ViewLoaderBinding progressView;
    public final app.databinding2.LayoutApiFailedBinding layoutApiFailure;
    public final app.databinding2.LayoutFuelStatisticChartBinding layoutFuelStatisticChart;
    public final app.databinding2.LayoutFuelStatisticEventBinding layoutFuelStatisticEvent;
    protected com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel mViewModel;

    public ActivityFuelStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding2.ViewLoaderBinding progressView, app.databinding2.LayoutApiFailedBinding layoutApiFailure, app.databinding2.LayoutFuelStatisticChartBinding layoutFuelStatisticChart, app.databinding2.LayoutFuelStatisticEventBinding layoutFuelStatisticEvent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        // setContainedBinding registers the included binding with this one as its container; each
        // field is assigned before it is registered.
        setContainedBinding(this.progressView);
        this.layoutApiFailure = layoutApiFailure;
        setContainedBinding(this.layoutApiFailure);
        this.layoutFuelStatisticChart = layoutFuelStatisticChart;
        setContainedBinding(this.layoutFuelStatisticChart);
        this.layoutFuelStatisticEvent = layoutFuelStatisticEvent;
        setContainedBinding(this.layoutFuelStatisticEvent);
    }

    /**
     * Abstract here; the subclass decides how the model is stored and bound.
     */
    public abstract void setViewModel(com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel viewModel);

    public com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel getViewModel() {
        return mViewModel;
    }

}

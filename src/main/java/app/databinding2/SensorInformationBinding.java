/*
 * Keeps the sensor information view model for its subclasses. Subclasses implement setViewModel,
 * and getViewModel returns whatever mViewModel holds, which is null until it is assigned.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activity_sensor_information, holding its view model.
 */
public abstract class SensorInformationBinding extends ViewDataBinding {
    protected com.ixlevio.sensor.viewmodels.SensorInformationViewModel mViewModel;

    public SensorInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(com.ixlevio.sensor.viewmodels.SensorInformationViewModel viewModel);

    public com.ixlevio.sensor.viewmodels.SensorInformationViewModel getViewModel() {
        return mViewModel;
    }

}

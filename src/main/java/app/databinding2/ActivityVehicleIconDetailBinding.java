package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding the layout mapper builds for activity_vehicle_icon_detail: the ImageSelectorHost that
 * VehicleIconDetailActivity reads, with its host and view model.
 */
public class ActivityVehicleIconDetailBinding extends ImageSelectorHost {

  public ActivityVehicleIconDetailBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root);
  }
}

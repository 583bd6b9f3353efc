package app.vehicle.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

import app.databinding2.ImageSelectorHost;

/**
 * Maps the data-binding layouts of the vehicle screens to their binding classes. A layout's root
 * carries the tag "layout/<name>_0"; other layouts are left to other mappers.
 */
public class VehicleBindingMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_vehicle_icon_detail) {
      return new ImageSelectorHost(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_vehicle_icon_detail_0".equals(tag) ? R.layout.activity_vehicle_icon_detail : 0;
  }
}

/*
 * getLayoutId turns a root view's tag into a layout id by finding it in NAMES and returning the
 * IDS entry at the same index. getDataBinder then builds the binding class for that id. An unknown
 * tag gives 0 and an unknown id gives null, so those layouts fall outside this mapper.
 */
package app.sensor.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

import app.databinding2.ActivityFuelStatisticsBinding;
import app.databinding2.ActivitySensorInformationBinding;
import app.databinding2.FuelStatisticsBinding;
import app.databinding2.ItemFuelChartLegendBindingImpl;
import app.databinding2.ItemFuelEventBinding;
import app.databinding2.LayoutApiFailedBinding;
import app.databinding2.LayoutFuelStatisticChartBinding;
import app.databinding2.LayoutFuelStatisticEventBinding;
import app.databinding2.PassbookNoDataBindingImpl;
import app.databinding2.ViewLoaderBindingImpl;

/**
 * Maps the data-binding layouts of the sensor and fuel statistics screens (and the shared pieces
 * they include) to their binding classes. A layout's root carries the tag "layout/<name>_0";
 * other layouts are left to other mappers.
 */
public class SensorBindingMapper extends DataBinderMapper {

  /**
   * Parallel to IDS: index i of each names the same layout. Adding a layout means adding an entry
   * to both arrays at the same position and a branch in getDataBinder.
   */
  private static final String[] NAMES = {
      "activity_sensor_information", "activity_fuel_statistics",
      "activity_fuel_statistics_chart_landscape", "layout_fuel_statistic_chart",
      "layout_fuel_statistic_event", "item_fuel_event", "item_fuel_chart_legend",
      "layout_passbook_no_data", "view_loader", "layout_api_failed"};

  /**
   * For example, the tag "layout/item_fuel_event_0" matches NAMES[5], so getLayoutId returns
   * IDS[5], R.layout.item_fuel_event.
   */
  private static final int[] IDS = {
      R.layout.activity_sensor_information, R.layout.activity_fuel_statistics,
      R.layout.activity_fuel_statistics_chart_landscape, R.layout.layout_fuel_statistic_chart,
      R.layout.layout_fuel_statistic_event, R.layout.item_fuel_event, R.layout.item_fuel_chart_legend,
      R.layout.layout_passbook_no_data, R.layout.view_loader, R.layout.layout_api_failed};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_sensor_information) {
      return new ActivitySensorInformationBinding(component, view);
    } else if (layoutId == R.layout.activity_fuel_statistics) {
      return new ActivityFuelStatisticsBinding(component, view);
    } else if (layoutId == R.layout.activity_fuel_statistics_chart_landscape) {
      // The landscape chart layout is bound by FuelStatisticsBinding.
      return new FuelStatisticsBinding(component, view);
    } else if (layoutId == R.layout.layout_fuel_statistic_chart) {
      return new LayoutFuelStatisticChartBinding(component, view);
    } else if (layoutId == R.layout.layout_fuel_statistic_event) {
      return new LayoutFuelStatisticEventBinding(component, view);
    } else if (layoutId == R.layout.item_fuel_event) {
      return new ItemFuelEventBinding(component, view);
    } else if (layoutId == R.layout.item_fuel_chart_legend) {
      return new ItemFuelChartLegendBindingImpl(component, view);
    } else if (layoutId == R.layout.layout_passbook_no_data) {
      return new PassbookNoDataBindingImpl(component, view);
    } else if (layoutId == R.layout.view_loader) {
      return new ViewLoaderBindingImpl(component, view);
    } else if (layoutId == R.layout.layout_api_failed) {
      return new LayoutApiFailedBinding(component, view);
    }
    // Reached for every layout id not handled above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only a single root view is handled; any other count of views returns null without a lookup.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A linear scan with an exact string match, so the "layout/" prefix, the name's case and the
    // "_0" suffix must all match.
    for (int i = 0; i < NAMES.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) {
        return IDS[i];
      }
    }
    // 0 means the tag belongs to no layout this mapper knows.
    return 0;
  }
}

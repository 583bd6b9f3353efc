/*
 * Fills the eight view fields of a FuelWidgetController, namely both spinners, header, day list,
 * today's price and change, widget container and loader. Each field is looked up by id in the
 * source view, and every lookup requires a view of the given type. unbind sets the same eight
 * fields to null, which the controller's null checks on spinnerStates and fuelLoader rely on after
 * teardown.
 */
package com.ixlevio.fuel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class FuelWidgetController_ViewBinding implements Unbinder {
  public FuelWidgetController target;

  public FuelWidgetController_ViewBinding(FuelWidgetController target, View source) {
    this.target = target;

    target.spinnerCommodities = Utils.findRequiredViewAsType(source, R.id.spinner_commodities, "field 'spinnerCommodities'", Spinner.class);
    target.widgetHeader = Utils.findRequiredViewAsType(source, R.id.widget_header, "field 'widgetHeader'", LinearLayout.class);
    target.spinnerStates = Utils.findRequiredViewAsType(source, R.id.spinner_states, "field 'spinnerStates'", Spinner.class);
    target.rvDailyFuelPrices = Utils.findRequiredViewAsType(source, R.id.rv_day_prices, "field 'rvDailyFuelPrices'", RecyclerView.class);
    target.todayPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_price, "field 'todayPrice'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.fuel_widget, "field 'cardView'", LinearLayout.class);
    target.fuelLoader = Utils.findRequiredViewAsType(source, R.id.fuel_loader, "field 'fuelLoader'", RelativeLayout.class);
    target.todayChange = Utils.findRequiredViewAsType(source, R.id.tv_today_change, "field 'todayChange'", TextView.class);
  }

  @Override
  public void unbind() {
    FuelWidgetController target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCommodities = null;
    target.widgetHeader = null;
    target.spinnerStates = null;
    target.rvDailyFuelPrices = null;
    target.todayPrice = null;
    target.cardView = null;
    target.fuelLoader = null;
    target.todayChange = null;
  }
}

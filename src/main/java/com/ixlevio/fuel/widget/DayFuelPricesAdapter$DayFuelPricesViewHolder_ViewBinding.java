/*
 * Fills the day-name, change and price text views of a DayFuelPricesViewHolder from its row view,
 * and each lookup requires a TextView at the given id. unbind sets the three fields back to null.
 */
package com.ixlevio.fuel.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class DayFuelPricesAdapter$DayFuelPricesViewHolder_ViewBinding implements Unbinder {
  public DayFuelPricesAdapter.DayFuelPricesViewHolder target;

  public DayFuelPricesAdapter$DayFuelPricesViewHolder_ViewBinding(
      DayFuelPricesAdapter.DayFuelPricesViewHolder target, View source) {
    this.target = target;

    target.dayName = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'dayName'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'change'", TextView.class);
    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'dayPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DayFuelPricesAdapter.DayFuelPricesViewHolder target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayName = null;
    target.change = null;
    target.dayPrice = null;
  }
}

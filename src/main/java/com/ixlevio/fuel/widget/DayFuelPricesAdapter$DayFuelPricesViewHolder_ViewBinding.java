package com.ixlevio.fuel.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import l.c.b;

public class DayFuelPricesAdapter$DayFuelPricesViewHolder_ViewBinding implements Unbinder {
  public DayFuelPricesAdapter.DayFuelPricesViewHolder target;

  public DayFuelPricesAdapter$DayFuelPricesViewHolder_ViewBinding(
      DayFuelPricesAdapter.DayFuelPricesViewHolder target, View source) {
    this.target = target;

    target.dayName = b.c(source, R.id.tv_day, "field 'dayName'", TextView.class);
    target.change = b.c(source, R.id.tv_change, "field 'change'", TextView.class);
    target.dayPrice = b.c(source, R.id.tv_day_price, "field 'dayPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DayFuelPricesAdapter.DayFuelPricesViewHolder target = this.target;
    // Unbinding twice throws. Afterwards the holder's three text views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayName = null;
    target.change = null;
    target.dayPrice = null;
  }
}

/*
 * Binds the twelve @BindView fields of MovementFilterController, four layouts with a distance and
 * a time TextView each, to views looked up by id under source, and nulls them on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type. The seven
 * fields without @BindView, such as context and clickListener, are neither set nor cleared here.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class MovementFilterController_ViewBinding implements Unbinder {
  public MovementFilterController target;

  public MovementFilterController_ViewBinding(MovementFilterController target, View source) {
    this.target = target;

    // Lookups run in declaration order, so a failing one leaves the earlier fields already
    // assigned.
    target.oneHour = Utils.findRequiredViewAsType(source, R.id.one_hour, "field 'oneHour'", LinearLayout.class);
    target.sixHour = Utils.findRequiredViewAsType(source, R.id.six_hour, "field 'sixHour'", LinearLayout.class);
    target.twelveHour = Utils.findRequiredViewAsType(source, R.id.twelve_hour, "field 'twelveHour'", LinearLayout.class);
    target.oneDay = Utils.findRequiredViewAsType(source, R.id.one_day, "field 'oneDay'", LinearLayout.class);
    target.oneHourDistance = Utils.findRequiredViewAsType(source, R.id.one_hour_distance, "field 'oneHourDistance'", TextView.class);
    target.sixHourDistance = Utils.findRequiredViewAsType(source, R.id.six_hour_distance, "field 'sixHourDistance'", TextView.class);
    target.twelveHourDistance = Utils.findRequiredViewAsType(source, R.id.twelve_hour_distance, "field 'twelveHourDistance'", TextView.class);
    target.oneDayDistance = Utils.findRequiredViewAsType(source, R.id.one_day_distance, "field 'oneDayDistance'", TextView.class);
    target.oneHourTime = Utils.findRequiredViewAsType(source, R.id.one_hour_time, "field 'oneHourTime'", TextView.class);
    target.sixHourTime = Utils.findRequiredViewAsType(source, R.id.six_hour_time, "field 'sixHourTime'", TextView.class);
    target.twelveHourTime = Utils.findRequiredViewAsType(source, R.id.twelve_hour_time, "field 'twelveHourTime'", TextView.class);
    target.oneDayTime = Utils.findRequiredViewAsType(source, R.id.one_day_time, "field 'oneDayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MovementFilterController target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the controller's other fields keep their values.
    target.oneHour = null;
    target.sixHour = null;
    target.twelveHour = null;
    target.oneDay = null;
    target.oneHourDistance = null;
    target.sixHourDistance = null;
    target.twelveHourDistance = null;
    target.oneDayDistance = null;
    target.oneHourTime = null;
    target.sixHourTime = null;
    target.twelveHourTime = null;
    target.oneDayTime = null;
  }
}

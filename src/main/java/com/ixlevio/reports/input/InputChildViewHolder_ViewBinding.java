/*
 * ButterKnife binding for InputChildViewHolder. It resolves the start, end and duration text views
 * from the row view and nulls them on unbind. Because it implements Unbinder directly, no base
 * binding runs.
 */
package com.ixlevio.reports.input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class InputChildViewHolder_ViewBinding implements Unbinder {
  public InputChildViewHolder target;

  public InputChildViewHolder_ViewBinding(InputChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    InputChildViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.duration = null;
  }
}

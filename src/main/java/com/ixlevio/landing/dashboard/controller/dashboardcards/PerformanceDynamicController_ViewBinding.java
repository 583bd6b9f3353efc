/*
 * ButterKnife binding that fills a PerformanceDynamicController's title, unit label, view-more
 * layout and RecyclerView from the card view. Each lookup throws, naming the field, when the id is
 * missing or the view has another type. unbind clears the target before the four fields, so a
 * second call throws "Bindings already cleared."
 */
package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PerformanceDynamicController_ViewBinding implements Unbinder {
  public PerformanceDynamicController target;

  public PerformanceDynamicController_ViewBinding(PerformanceDynamicController target,
      View source) {
    this.target = target;

    // title is resolved through butterknife.R, while the other three ids come from com.ixlevio.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.unit, "field 'unit'", TextView.class);
    target.viewMoreLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.view_more_layout, "field 'viewMoreLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.data_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformanceDynamicController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unit = null;
    target.viewMoreLayout = null;
    target.recyclerView = null;
  }
}

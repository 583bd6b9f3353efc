/*
 * ButterKnife binding for ChartAndListViewHolder: it runs the base holder's bindings first, then
 * looks up the expandable list, and on unbind clears that field before the base bindings.
 */
package com.ixlevio.reports.input;

import android.view.View;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoExpandableListView;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class ChartAndListViewHolder_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding {
  public ChartAndListViewHolder target;

  public ChartAndListViewHolder_ViewBinding(ChartAndListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not a LocoExpandableListView.
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.input_report_expand_lv, "field 'groupListView'", LocoExpandableListView.class);
  }

  @Override
  public void unbind() {
    ChartAndListViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupListView = null;

    super.unbind();
  }
}

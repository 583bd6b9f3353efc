/*
 * Keeps an expandable list of named groups in step with a chart. Selecting a chart value collapses
 * every group and opens the one named by the entry's data; clicking a group header toggles that
 * group and highlights or clears the matching bar. The three group fields are shared state. Each
 * value's hasMore flag in groupItems serves as that group's open marker, groupNames fixes the
 * group order, and groupPositions caches flat row positions. Subclasses must assign all three
 * before collapseAllGroups or updateGroupPositions run.
 */
package com.ixlevio.reports.input;

import android.util.SparseIntArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoExpandableListView;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.common.PagedList;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartAndListViewHolder extends SwipeRefreshBaseViewHolder
        implements OnChartValueSelectedListener {

    /**
     * Set for the length of a header click so that onValueSelected returns early if the chart's
     * highlight call reports back through this listener.
     */
    public boolean groupClicking;

    @BindView(R.id.input_report_expand_lv)
    public LocoExpandableListView groupListView;

    /**
     * Keyed by group name; a value's hasMore flag is read here as "this group is open".
     */
    public Map<String, ? extends PagedList> groupItems = new HashMap<>();
    public List<String> groupNames;
    /**
     * Group index to flat row index; it is never created here, so it must be assigned before the
     * first updateGroupPositions call.
     */
    public SparseIntArray groupPositions;

    public ChartAndListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (groupClicking) return;
        collapseAllGroups();
        // Flags the chosen group as open only after the collapse has cleared every flag, so it is
        // the only open one.
        groupItems.get(entry.getData()).setHasMore(true);
        int index = groupNames.indexOf(entry.getData());
        groupListView.expandGroup(index);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Clears every open flag, collapses each list group and rebuilds positions; does nothing
     * before groupNames is set.
     */
    public final void collapseAllGroups() {
        if (groupNames != null) {
            for (int i = 0; i < groupNames.size(); i++) {
                groupItems.get(groupNames.get(i)).setHasMore(false);
                groupListView.collapseGroup(i);
            }
            updateGroupPositions();
        }
    }

    // Maps each group index to its flat row position in the list.
    public void updateGroupPositions() {
        groupPositions.clear();
        int index = 0;
        int position = 0;
        // Example: A open with 3 items, then B and C closed gives A→0, B→4, C→5.
        for (String date : groupNames) {
            groupPositions.put(index, position);
            if (groupItems.get(date).hasMore()) {
                position = position + groupItems.get(date).getItems().size();
            }
            position++; // group header row
            index++;
        }
    }

    public void setChartListener(Chart chartListener) {
        groupListView.setOnGroupClickListener((expandableListView, view, integer, l) -> {
            groupClicking = true;
            int arraySize = groupPositions.size();
            // Only the first 12 groups have bars; with 5 groups, clicking header 1 highlights bar
            // 3.
            if (integer < 12 && chartListener != null) {
                // chart bars are ordered from the last group to the first
                int index = arraySize - 1 - integer;
                // A group that is already open is about to close, so the highlight is cleared with
                // x -1.
                if (groupItems.get(groupNames.get(integer)).hasMore()) {
                    chartListener.highlightValue(-1.0F, 0);

                } else {
                    chartListener.highlightValue((float) index, 0);
                }
            }
            // Read before collapseAllGroups, which resets every flag.
            boolean wasExpanded = groupItems.get(groupNames.get(integer)).hasMore();
            collapseAllGroups();
            groupItems.get(groupNames.get(integer)).setHasMore(!wasExpanded);
            // Recomputed after the toggle because collapseAllGroups computed positions with every
            // group closed.
            updateGroupPositions();
            groupClicking = false;
            // Returning false leaves the list's own expand handling in place; a group that was
            // already open has been collapsed above, so that click is consumed.
            return wasExpanded;
        });
    }
}

package com.ixlevio.common.widget.expandablelistview;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A group header of an expandable list: its date (the group's title) and duration lines. K is the
 * group key type, M the map of the groups' contents a subclass reads.
 */
public class BaseExpandableListViewHeader<K, M> {
    public final View itemView;
    public TextView date;
    public TextView duration;

    public BaseExpandableListViewHeader(View itemView) {
        this.itemView = itemView;
        date = itemView.findViewById(com.ixlevio.R.id.date);
        duration = itemView.findViewById(com.ixlevio.R.id.duration);
    }

    /** Shows the group's title; subclasses add what they read from the map. */
    public void bindHeader(String title, List<String> headerList, int headerPosition, M map, boolean isExpanded) {
        if (date != null) date.setText(headerList.get(headerPosition));
    }
}

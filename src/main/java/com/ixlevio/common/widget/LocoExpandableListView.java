/*
 * Plain ExpandableListView subclass with the constructors used from code and from XML layouts; it
 * adds no behaviour of its own.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** The app's expandable list. */
public class LocoExpandableListView extends ExpandableListView {
    public LocoExpandableListView(Context context) {
        super(context);
    }

    public LocoExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

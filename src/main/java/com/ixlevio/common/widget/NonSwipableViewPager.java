/*
 * Blocks swipe paging until setPagingEnabled(true) by refusing both to intercept and to handle
 * touches; pages can still change from code.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose pages change by swiping only while paging is enabled (off by default). */
public class NonSwipableViewPager extends ViewPager {
    private boolean pagingEnabled;

    public NonSwipableViewPager(Context context) {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With paging off, && short-circuits so ViewPager never sees the touch; the intercept
        // override keeps children's drags from becoming swipes.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}

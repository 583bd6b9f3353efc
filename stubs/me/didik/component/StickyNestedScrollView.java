/*
 * Stand-in for didikk's StickyNestedScrollView (JitPack only): a NestedScrollView; the header
 * that sticks while scrolling is not kept at the top.
 */
package me.didik.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StickyNestedScrollView extends NestedScrollView {

  public StickyNestedScrollView(Context context) {
    super(context);
  }

  public StickyNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

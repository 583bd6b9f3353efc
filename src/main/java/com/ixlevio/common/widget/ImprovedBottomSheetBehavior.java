package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom-sheet behavior the layouts name (app:layout_behavior); from() hands it back typed.
 */
public class ImprovedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  public ImprovedBottomSheetBehavior() {
  }

  public ImprovedBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Told when the sheet changes state or slides. */
  public abstract static class Callback extends BottomSheetBehavior.BottomSheetCallback {
  }

  /** The behavior of a view whose layout names this class as its layout_behavior. */
  @SuppressWarnings("unchecked")
  public static <V extends View> ImprovedBottomSheetBehavior<V> from(V view) {
    return (ImprovedBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
  }
}

/*
 * Base holder for popup display settings, kept in public fields that callers set directly. The
 * constructor fills the defaults.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class PopupConfig {
  public int width;
  public float cornerRadius;
  public Drawable background;
  public float shadowRadius;
  public Context context;
  public int gravity;
  public LifecycleOwner contentBuilder;
  public int offsetX;
  public int offsetY;
  public PopupAnimation animation;
  public boolean outsideTouchable;
  public OnDismissListener dismissListener;
  public View.OnClickListener clickListener;
  public int shadowColor;
  public float dimAmount;
  public boolean showArrow;
  public int arrowColor;
  public boolean focusable;
  public boolean dismissOnBack;

  /**
   * Defaults are a drop-down animation, a corner and shadow radius of 5, a black shadow, a dim
   * amount of 0.6 and a white arrow that is hidden. The popup is focusable and touchable outside,
   * does not dismiss on back, and has no listeners or background.
   */
  public PopupConfig() {
    outsideTouchable = true;
    contentBuilder = null;
    clickListener = null;
    dismissListener = null;
    animation = PopupAnimation.DROP_DOWN;
    width = -1;
    cornerRadius = 5f;
    shadowRadius = 5f;
    offsetX = 0;
    offsetY = 0;
    gravity = 0;
    background = null;
    shadowColor = Color.BLACK;
    dimAmount = 0.6f;
    showArrow = false;
    arrowColor = Color.WHITE;
    focusable = true;
    dismissOnBack = false;
  }
}

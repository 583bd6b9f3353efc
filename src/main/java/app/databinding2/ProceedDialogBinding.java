/*
 * Declares three typed views of a proceed dialog, a LinearLayout, a cancel text and a confirm
 * button, for a data binding subclass to supply through the constructor. It binds no values.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProceedDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final com.ixlevio.common.widget.LocoBrandColorTextView cancelText;
  @NonNull
  public final com.ixlevio.common.widget.LocoButton confirmButton;
  /**
   * rootLayout is whatever LinearLayout the subclass passes; the binding's actual root view is
   * passed separately as _root.
   */
  public ProceedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, com.ixlevio.common.widget.LocoBrandColorTextView cancelText,
      com.ixlevio.common.widget.LocoButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
  }
}

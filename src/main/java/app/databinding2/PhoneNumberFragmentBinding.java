/*
 * Declares the typed views of a phone number screen, including a nested phone number widget
 * binding, for a data binding subclass to supply. The constructor stores each view and registers
 * the widget binding as contained, so the widget's rebinds are tied to this binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneNumberFragmentBinding extends ViewDataBinding {
    @NonNull
    public final WidgetPhoneNumberBinding widgetPhoneNumber;
    @NonNull
    public final com.ixlevio.common.animation.indicators.LoadingIndicatorView loadingIndicator;
    @NonNull
    public final com.ixlevio.common.widget.LocoButton sendOtpButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
  /**
   * The widget binding is stored and registered before the other views are assigned, so at that
   * call loadingIndicator and the text fields are still null.
   */
  public PhoneNumberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WidgetPhoneNumberBinding widgetPhoneNumber, com.ixlevio.common.animation.indicators.LoadingIndicatorView loadingIndicator,
        com.ixlevio.common.widget.LocoButton sendOtpButton, TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetPhoneNumber = widgetPhoneNumber;
    // The field is assigned before setContainedBinding is called with it, so the call always sees
    // the stored binding.
    setContainedBinding(this.widgetPhoneNumber);
    this.loadingIndicator = loadingIndicator;
    this.sendOtpButton = sendOtpButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}

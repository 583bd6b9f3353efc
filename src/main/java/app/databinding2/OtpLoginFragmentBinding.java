/*
 * Declares thirteen typed view fields for an OTP login layout: contact actions, the number and OTP
 * entry views, a progress bar, resend and timer texts, and the card and layout around them. The
 * implementation class supplies each view through the constructor, which stores them once the
 * ViewDataBinding base is set up. No values are bound here.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OtpLoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionCall;
    @NonNull
    public final TextView actionCallValue;
    @NonNull
    public final TextView actionEmail;
    @NonNull
    public final TextView actionEmailValue;
    @NonNull
    public final TextView changeNumber;
    @NonNull
    public final com.ixlevio.common.widget.PinEntryEditText otpInput;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final androidx.cardview.widget.CardView loginBox;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final com.ixlevio.common.widget.LocoProgressBar progressBar;
    @NonNull
    public final TextView resendSms;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
  /**
   * Callers pass views by position, and many parameters share the type TextView, so a reordering
   * still compiles but puts views in the wrong fields.
   */
  public OtpLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionCall, TextView actionCallValue, TextView actionEmail,
        TextView actionEmailValue, TextView changeNumber,
        com.ixlevio.common.widget.PinEntryEditText otpInput, LinearLayout contentLayout,
        androidx.cardview.widget.CardView loginBox, TextView numberText,
        com.ixlevio.common.widget.LocoProgressBar progressBar, TextView resendSms, TextView titleText,
        TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCall = actionCall;
    this.actionCallValue = actionCallValue;
    this.actionEmail = actionEmail;
    this.actionEmailValue = actionEmailValue;
    this.changeNumber = changeNumber;
    this.otpInput = otpInput;
    this.contentLayout = contentLayout;
    this.loginBox = loginBox;
    this.numberText = numberText;
    this.progressBar = progressBar;
    this.resendSms = resendSms;
    this.titleText = titleText;
    this.timeText = timeText;
  }
}

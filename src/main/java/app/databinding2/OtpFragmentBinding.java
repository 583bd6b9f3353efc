/*
 * Holds seven views of the OTP layout as final fields. A subclass maps the layout and passes the
 * views in. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for fragment_enter_otp.
 */
public abstract class OtpFragmentBinding extends ViewDataBinding {
    public final android.widget.TextView changeNumber;
    public final com.ixlevio.common.widget.PinEntryEditText etOtp;
    public final android.widget.TextView numberText;
    public final com.ixlevio.common.animation.indicators.LoadingIndicatorView progressBar;
    public final android.widget.TextView resendSms;
    public final android.widget.TextView textView2;
    public final android.widget.TextView time;

    /**
     * Each view is stored exactly as passed, with no null check, so a null argument stays null in
     * its field.
     */
    public OtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView changeNumber, com.ixlevio.common.widget.PinEntryEditText etOtp, android.widget.TextView numberText, com.ixlevio.common.animation.indicators.LoadingIndicatorView progressBar, android.widget.TextView resendSms, android.widget.TextView textView2, android.widget.TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeNumber = changeNumber;
        this.etOtp = etOtp;
        this.numberText = numberText;
        this.progressBar = progressBar;
        this.resendSms = resendSms;
        this.textView2 = textView2;
        this.time = time;
    }

}

/*
 * Holds typed references to the views of a consent-agreement screen for a data-binding subclass to
 * fill. The constructor stores each view passed in and hands the included phone-number binding to
 * the ViewDataBinding base. Nothing here looks views up, so the concrete subclass that maps the
 * layout decides which view lands in which field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextViewBorderButton;
import com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView;

public abstract class ConsentAgreementBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final CardView cardView;
    public final WidgetPhoneNumberBinding phoneNumberLayout;
    public final LocoButton agreeButton;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView labelText;
    public final LinearLayout contentLayout;
    public final LoadingIndicatorView loadingIndicator;
    public final RelativeLayout headerLayout;
    public final ConsentAgreementsCustomTextView agreementTextView;
    public final LocoTextViewBorderButton declineButton;

    /**
     * Arguments are assigned by position, so a subclass must pass them in exactly this parameter
     * order. Views of the same type, such as the four TextViews or the two ImageViews, would still
     * compile if swapped but would land in the wrong fields.
     */
    public ConsentAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView bodyText, TextView footerText, CardView cardView, WidgetPhoneNumberBinding phoneNumberLayout, LocoButton agreeButton, ImageView leftImage, ImageView rightImage, TextView labelText, LinearLayout contentLayout, LoadingIndicatorView loadingIndicator, RelativeLayout headerLayout, ConsentAgreementsCustomTextView agreementTextView, LocoTextViewBorderButton declineButton) {
        // The base constructor must run before any field is set; every field is final and is
        // assigned once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.cardView = cardView;
        this.phoneNumberLayout = phoneNumberLayout;
        // Only the phone-number include is passed to setContainedBinding; every other argument is a
        // plain view.
        setContainedBinding(this.phoneNumberLayout);
        this.agreeButton = agreeButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.headerLayout = headerLayout;
        this.agreementTextView = agreementTextView;
        this.declineButton = declineButton;
    }
}

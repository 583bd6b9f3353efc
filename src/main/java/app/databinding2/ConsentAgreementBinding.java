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

/**
 * Data-binding base for the consent agreement screen. Fields carry no nullability annotations, and
 * the abstract class supplies no inflate or bind helpers.
 */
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
     * Arguments map one-to-one onto fields in declaration order, so reordering either list
     * silently swaps views of the same type, such as the five TextViews or two ImageViews.
     */
    public ConsentAgreementBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4, CardView cardView, WidgetPhoneNumberBinding widgetPhoneNumberBinding, LocoButton locoButton, ImageView imageView, ImageView imageView2, TextView textView5, LinearLayout linearLayout, LoadingIndicatorView loadingIndicatorView, RelativeLayout relativeLayout, ConsentAgreementsCustomTextView consentAgreementsCustomTextView, LocoTextViewBorderButton locoTextViewBorderButton) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.bodyText = textView3;
        this.footerText = textView4;
        this.cardView = cardView;
        this.phoneNumberLayout = widgetPhoneNumberBinding;
        // Only the phone-number include is passed to setContainedBinding; every other argument is a
        // plain view.
        setContainedBinding(this.phoneNumberLayout);
        this.agreeButton = locoButton;
        this.leftImage = imageView;
        this.rightImage = imageView2;
        this.labelText = textView5;
        this.contentLayout = linearLayout;
        this.loadingIndicator = loadingIndicatorView;
        this.headerLayout = relativeLayout;
        this.agreementTextView = consentAgreementsCustomTextView;
        this.declineButton = locoTextViewBorderButton;
    }
}

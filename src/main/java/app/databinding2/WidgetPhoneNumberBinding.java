package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for widget_phone_number: the country code picker and the number field inside
 * the phone widget's ConstraintLayout (cl_phone_no), which PhoneNumberController drives.
 */
public abstract class WidgetPhoneNumberBinding extends ViewDataBinding {
    public final ConstraintLayout phoneWidgetLayout;
    public final TextView phoneTitle;
    public final TextView countryCode;
    public final EditText phoneNumber;

    public WidgetPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout phoneWidgetLayout, TextView phoneTitle, TextView countryCode, EditText phoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneWidgetLayout = phoneWidgetLayout;
        this.phoneTitle = phoneTitle;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }
}

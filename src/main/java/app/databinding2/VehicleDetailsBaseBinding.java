/*
 * Abstract data binding base for the vehicle details screen that holds 24 view references. They
 * are section headings, label and value text pairs, a display name editor with its edit icon, a
 * save button and a bottom line. The constructor forwards the component, root and local field
 * count to ViewDataBinding, then stores each view as a final field; nothing here reads or writes
 * view contents. VehicleDetailsBinding supplies these views from its mapped binding slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;

public abstract class VehicleDetailsBaseBinding extends ViewDataBinding {

    public final View bottomLineView;
    /**
     * VehicleDetailsBinding passes slot 0, the layout root, here and clears its tag through this
     * field.
     */
    public final ConstraintLayout rootLayout;
    public final TextView deviceDetailsText;

    public final TextView deviceTypeText;

    public final TextView deviceTypeValueText;

    public final LocoTextInputEditText displayNameEditText;

    public final TextView displayNumberText;

    public final ImageView editDisplayNumberIcon;

    /**
     * This label and fuelCapacityValueText are one of eight label and value pairs.
     * VehicleDetailsBinding fills each pair from adjacent slots, label first, here slots 6 and 7,
     * and for subscription expiry slots 22 and 23.
     */
    public final TextView fuelCapacityText;

    public final TextView fuelCapacityValueText;

    public final TextView installationDateText;

    public final TextView installationDateValueText;

    public final TextView odometerReadingText;

    public final TextView odometerReadingValueText;

    public final TextView registrationNumberText;

    public final TextView registrationNumberValueText;

    public final LocoButton saveButton;

    public final TextView serialNumberText;

    public final TextView serialNumberValueText;

    public final TextView subscriptionDetailsText;

    public final TextView subscriptionExpiryText;

    public final TextView subscriptionExpiryValueText;

    public final TextView subscriptionStartDateText;

    public final TextView subscriptionStartDateValueText;

    /**
     * Parameters are positional and most share the TextView type, so reordering them still
     * compiles but binds swapped views unless the subclass call is changed to match.
     */
    public VehicleDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLineView, ConstraintLayout rootLayout, TextView deviceDetailsText, TextView deviceTypeText, TextView deviceTypeValueText, LocoTextInputEditText displayNameEditText, TextView displayNumberText, ImageView editDisplayNumberIcon, TextView fuelCapacityText, TextView fuelCapacityValueText, TextView installationDateText, TextView installationDateValueText, TextView odometerReadingText, TextView odometerReadingValueText, TextView registrationNumberText, TextView registrationNumberValueText, LocoButton saveButton, TextView serialNumberText, TextView serialNumberValueText, TextView subscriptionDetailsText, TextView subscriptionExpiryText, TextView subscriptionExpiryValueText, TextView subscriptionStartDateText, TextView subscriptionStartDateValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLineView = bottomLineView;
        this.rootLayout = rootLayout;
        this.deviceDetailsText = deviceDetailsText;
        this.deviceTypeText = deviceTypeText;
        this.deviceTypeValueText = deviceTypeValueText;
        this.displayNameEditText = displayNameEditText;
        this.displayNumberText = displayNumberText;
        this.editDisplayNumberIcon = editDisplayNumberIcon;
        this.fuelCapacityText = fuelCapacityText;
        this.fuelCapacityValueText = fuelCapacityValueText;
        this.installationDateText = installationDateText;
        this.installationDateValueText = installationDateValueText;
        this.odometerReadingText = odometerReadingText;
        this.odometerReadingValueText = odometerReadingValueText;
        this.registrationNumberText = registrationNumberText;
        this.registrationNumberValueText = registrationNumberValueText;
        this.saveButton = saveButton;
        this.serialNumberText = serialNumberText;
        this.serialNumberValueText = serialNumberValueText;
        this.subscriptionDetailsText = subscriptionDetailsText;
        this.subscriptionExpiryText = subscriptionExpiryText;
        this.subscriptionExpiryValueText = subscriptionExpiryValueText;
        this.subscriptionStartDateText = subscriptionStartDateText;
        this.subscriptionStartDateValueText = subscriptionStartDateValueText;
    }
}

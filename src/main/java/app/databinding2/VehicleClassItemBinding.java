/*
 * Plain view holder for one vehicle class item, built without ViewDataBinding: it keeps the
 * CardView root and five child views found by id. inflate() inflates the item layout, optionally
 * attaches it, and hands the root to bind(). bind() looks up each required child in turn and
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * getRoot() returns the card for the caller to place.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class VehicleClassItemBinding {
    public final androidx.cardview.widget.CardView rootView;

    public final AppCompatRadioButton radioButton;

    public final TextView vehicleClassTaltazoPriceText;

    public final ImageView vehicleClassIcon;

    public final TextView vehicleClassTitleText;

    public final ConstraintLayout vehicleItemLayout;

    public VehicleClassItemBinding(androidx.cardview.widget.CardView rootView, AppCompatRadioButton radioButton,
                                    TextView vehicleClassTaltazoPriceText, ImageView vehicleClassIcon,
                                    TextView vehicleClassTitleText, ConstraintLayout vehicleItemLayout) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.vehicleClassTaltazoPriceText = vehicleClassTaltazoPriceText;
        this.vehicleClassIcon = vehicleClassIcon;
        this.vehicleClassTitleText = vehicleClassTitleText;
        this.vehicleItemLayout = vehicleItemLayout;
    }

    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false and adds the view by hand, so the binding wraps
     * the item root. With attachToParent true, parent must not be null, since addView is called on
     * it.
     */
    public static VehicleClassItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_taltazo_vehicle_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VehicleClassItemBinding bind(View rootView) {
        // id is set before each lookup and left unchanged when one fails, so after a break it
        // holds the missing view's id. For example, a missing vehicle_class_iv leaves id at
        // R.id.vehicle_class_iv, and the message names that resource.
        int id;
        missingId: {
            id = R.id.radio_button;
            AppCompatRadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }
            id = R.id.vehicle_class_taltazo_price_tv;
            TextView vehicleClassTaltazoPriceText = rootView.findViewById(id);
            if (vehicleClassTaltazoPriceText == null) {
                break missingId;
            }

            id = R.id.vehicle_class_iv;
            ImageView vehicleClassIcon = rootView.findViewById(id);
            if (vehicleClassIcon == null) {
                break missingId;
            }

            id = R.id.vehicle_class_title_tv;
            TextView vehicleClassTitleText = rootView.findViewById(id);
            if (vehicleClassTitleText == null) {
                break missingId;
            }

            id = R.id.vehicle_item_cl;
            ConstraintLayout vehicleItemLayout = rootView.findViewById(id);
            if (vehicleItemLayout == null) {
                break missingId;
            }

            // rootView itself must be a CardView, or this cast throws ClassCastException after
            // every child was found.
            return new VehicleClassItemBinding((androidx.cardview.widget.CardView) rootView, radioButton, vehicleClassTaltazoPriceText,
                vehicleClassIcon, vehicleClassTitleText, vehicleItemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps one inflated vehicle-class row so callers reach its radio button, inner layout, image,
 * title and price views through final fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks each view up by id in a fixed order and builds the binding only when all
 * five are found. The first id that is not found stops the lookup and is reported by its resource
 * name. The root must itself be a LinearLayout, because bind casts it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * Binding for item_taltazo_vehicle_class: its root and the views the code reads, by id.
 */
public final class ItemTaltazoVehicleClassBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout vehicleItemLayout;

  @NonNull
  public final ImageView vehicleClassIv;

  @NonNull
  public final TextView vehicleClassTitleTv;

  @NonNull
  public final TextView vehicleClassTaltazoPriceTv;

  /**
   * Private so that instances only come from bind, which has already checked every view for null.
   */
  private ItemTaltazoVehicleClassBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull LinearLayout vehicleItemLayout, @NonNull ImageView vehicleClassIv, @NonNull TextView vehicleClassTitleTv, @NonNull TextView vehicleClassTaltazoPriceTv) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.vehicleItemLayout = vehicleItemLayout;
    this.vehicleClassIv = vehicleClassIv;
    this.vehicleClassTitleTv = vehicleClassTitleTv;
    this.vehicleClassTaltazoPriceTv = vehicleClassTaltazoPriceTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaltazoVehicleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaltazoVehicleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent still given so its layout params apply, and is
    // added by hand only when attachToParent is true. In that case parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_taltazo_vehicle_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaltazoVehicleClassBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that was not found. The return inside the block is the only way out
    // with a binding.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.vehicle_item_layout;
      LinearLayout vehicleItemLayout = rootView.findViewById(id);
      if (vehicleItemLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_class_iv;
      ImageView vehicleClassIv = rootView.findViewById(id);
      if (vehicleClassIv == null) {
        break missingId;
      }

      id = R.id.vehicle_class_title_tv;
      TextView vehicleClassTitleTv = rootView.findViewById(id);
      if (vehicleClassTitleTv == null) {
        break missingId;
      }

      id = R.id.vehicle_class_taltazo_price_tv;
      TextView vehicleClassTaltazoPriceTv = rootView.findViewById(id);
      if (vehicleClassTaltazoPriceTv == null) {
        break missingId;
      }

      return new ItemTaltazoVehicleClassBinding((LinearLayout) rootView, radioButton, vehicleItemLayout, vehicleClassIv, vehicleClassTitleTv, vehicleClassTaltazoPriceTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

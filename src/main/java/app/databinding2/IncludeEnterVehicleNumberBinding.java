/*
 * Binds the vehicle number entry row by looking up its input layout, edit text, edit icon and save
 * view by id under a LinearLayout root. inflate inflates the layout detached, adds the root to the
 * parent only when asked, and passes it to bind. The constructor is private, so bind is the only
 * way to build the object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;

/**
 * Binding for include_enter_vehicle_number: its root and the views the code reads, by id.
 */
public final class IncludeEnterVehicleNumberBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout vehicleNumberInputLayout;

  @NonNull
  public final TextInputEditText vehicleNumberEt;

  @NonNull
  public final ImageView editVehicleNumberIv;

  @NonNull
  public final TextView saveButton;

  private IncludeEnterVehicleNumberBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout vehicleNumberInputLayout, @NonNull TextInputEditText vehicleNumberEt, @NonNull ImageView editVehicleNumberIv, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.vehicleNumberInputLayout = vehicleNumberInputLayout;
    this.vehicleNumberEt = vehicleNumberEt;
    this.editVehicleNumberIv = editVehicleNumberIv;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEnterVehicleNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEnterVehicleNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind casts to LinearLayout; the
    // parent is still used for layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.include_enter_vehicle_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEnterVehicleNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found; the code after the block reads it to build the message.
    missingId: {
      id = R.id.vehicle_number_input_layout;
      // findViewById infers the target class from the assignment, so a view with this id but of
      // another class fails here with ClassCastException instead of returning null.
      TextInputLayout vehicleNumberInputLayout = rootView.findViewById(id);
      if (vehicleNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_number_et;
      TextInputEditText vehicleNumberEt = rootView.findViewById(id);
      if (vehicleNumberEt == null) {
        break missingId;
      }

      id = R.id.edit_vehicle_number_iv;
      ImageView editVehicleNumberIv = rootView.findViewById(id);
      if (editVehicleNumberIv == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new IncludeEnterVehicleNumberBinding((LinearLayout) rootView, vehicleNumberInputLayout, vehicleNumberEt, editVehicleNumberIv, saveButton);
    }
    // For example, if vehicle_number_et is absent, id holds that id at the break and the message
    // ends with its package:id/vehicle_number_et name. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the vehicle-class section title row. Inflation delegates to bind, which finds the single
 * title TextView by id and casts the root to LinearLayout. If the title view is absent, bind fails
 * with that id's resource name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * Binding for item_taltazo_vehicle_class_title: its root and the views the code reads, by id.
 */
public final class ItemTaltazoVehicleClassTitleBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vehicleClassTypeTitleTv;

  /**
   * Private so that bind, after its null check, is the only place instances are made.
   */
  private ItemTaltazoVehicleClassTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView vehicleClassTypeTitleTv) {
    this.rootView = rootView;
    this.vehicleClassTypeTitleTv = vehicleClassTypeTitleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaltazoVehicleClassTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaltazoVehicleClassTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_taltazo_vehicle_class_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaltazoVehicleClassTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return, so reaching the lines after it always
    // means the title view was not found.
    missingId: {
      id = R.id.vehicle_class_type_title_tv;
      TextView vehicleClassTypeTitleTv = rootView.findViewById(id);
      if (vehicleClassTypeTitleTv == null) {
        break missingId;
      }

      return new ItemTaltazoVehicleClassTitleBinding((LinearLayout) rootView, vehicleClassTypeTitleTv);
    }
    // The resource name is looked up only on this failure path, where id still holds the title
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

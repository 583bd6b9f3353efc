/*
 * Binds one OBD fuel report list row holding its date, fuel level and location text views; both
 * inflate overloads lead to bind, which hands the root to the private constructor for the id
 * lookups.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/** Binding for item_obd_fuel_report.xml: the views the code reads, found by id. */
public final class ItemObdFuelReportBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView date;
  @NonNull
  public final TextView fuelLevel;
  @NonNull
  public final TextView location;

  private ItemObdFuelReportBinding(@NonNull View rootView) {
    // The root must be a LinearLayout; lookups are not checked, so a missing id leaves its field
    // null.
    this.rootView = (LinearLayout) rootView;
    date = rootView.findViewById(R.id.date);
    fuelLevel = rootView.findViewById(R.id.fuel_level);
    location = rootView.findViewById(R.id.location);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObdFuelReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's own layout_width and layout_height are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdFuelReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate returning the row root, which bind needs.
    View root = inflater.inflate(R.layout.item_obd_fuel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdFuelReportBinding bind(@NonNull View rootView) {
    return new ItemObdFuelReportBinding(rootView);
  }
}

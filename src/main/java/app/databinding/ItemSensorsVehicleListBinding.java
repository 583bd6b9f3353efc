/*
 * Holds the views of one sensor chip: its inner layout, the name and value texts and the caution
 * icon. bind finds them in order and throws on the first missing id, and inflate creates the chip
 * unattached and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlevio.R;

/**
 * Binding for item_sensors_vehicle_list, one sensor chip of a vehicle row.
 */
public final class ItemSensorsVehicleListBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id under rootView and kept apart from it. Code that styles the chip uses this view,
   * not the root.
   */
  @NonNull
  public final LinearLayout sensorItemLayout;

  @NonNull
  public final TextView sensorNameTv;

  @NonNull
  public final TextView sensorValueTv;

  @NonNull
  public final ImageView sensorCautionIconIv;

  public ItemSensorsVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sensorItemLayout, @NonNull TextView sensorNameTv,
      @NonNull TextView sensorValueTv, @NonNull ImageView sensorCautionIconIv) {
    this.rootView = rootView;
    this.sensorItemLayout = sensorItemLayout;
    this.sensorNameTv = sensorNameTv;
    this.sensorValueTv = sensorValueTv;
    this.sensorCautionIconIv = sensorCautionIconIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorsVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to the row that shows it.
    return bind(inflater.inflate(R.layout.item_sensors_vehicle_list, null, false));
  }

  @NonNull
  public static ItemSensorsVehicleListBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw below reports the exact missing view.
    int id;
    // Any null lookup leaves this block early. Only the return inside it builds a binding.
    missingId: {
      id = R.id.sensor_item_layout;
      LinearLayout sensorItemLayout = rootView.findViewById(R.id.sensor_item_layout);
      if (sensorItemLayout == null) {
        break missingId;
      }

      id = R.id.sensor_name_tv;
      TextView sensorNameTv = rootView.findViewById(R.id.sensor_name_tv);
      if (sensorNameTv == null) {
        break missingId;
      }

      id = R.id.sensor_value_tv;
      TextView sensorValueTv = rootView.findViewById(R.id.sensor_value_tv);
      if (sensorValueTv == null) {
        break missingId;
      }

      id = R.id.sensor_caution_icon_iv;
      ImageView sensorCautionIconIv = rootView.findViewById(R.id.sensor_caution_icon_iv);
      if (sensorCautionIconIv == null) {
        break missingId;
      }

      // The root is cast only now, so a missing child is reported before a wrong root type.
      return new ItemSensorsVehicleListBinding((LinearLayout) rootView, sensorItemLayout,
          sensorNameTv, sensorValueTv, sensorCautionIconIv);
    }
    // For example, a chip without sensor_caution_icon_iv gets past the first three lookups, and
    // this names sensor_caution_icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

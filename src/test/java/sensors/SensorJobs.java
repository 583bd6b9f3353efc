package sensors;

import static support.TestViews.layout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

/** What the sensor tests share: reading the sensor rows. */
final class SensorJobs {

  private SensorJobs() {
  }

  /** The row of the sensor with that name. */
  static View row(RecyclerView list, String name) {
    layout(list, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (name.equals(((TextView) row.findViewById(R.id.sensor_name_tv)).getText().toString())) {
        return row;
      }
    }
    throw new AssertionError("no sensor row " + name);
  }

  static String rowText(RecyclerView list, String name) {
    return ((TextView) row(list, name).findViewById(R.id.sensor_value_tv)).getText().toString();
  }
}

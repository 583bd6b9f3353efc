/*
 * Holds the root of one "more" chip and its more_button text view. inflate builds it with no
 * parent, and bind checks that single id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlevio.R;

/**
 * Binding for item_more_sensor, the "more" chip after the first sensors of a vehicle row.
 */
public final class ItemMoreSensorBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreButton;

  public ItemMoreSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller adds the chip to its row.
    return bind(inflater.inflate(R.layout.item_more_sensor, null, false));
  }

  @NonNull
  public static ItemMoreSensorBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block: the id is named directly in the error.
    TextView moreButton = rootView.findViewById(R.id.more_button);
    if (moreButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.more_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the chip's root is not a LinearLayout.
    return new ItemMoreSensorBinding((LinearLayout) rootView, moreButton);
  }
}

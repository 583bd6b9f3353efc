/*
 * Binds one filter spinner row: inflate builds the row, adding it to parent only on request, and
 * bind wraps the root and reads its name text view by id.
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

/** Binding for item_filter_spinner.xml: the views the code reads, found by id. */
public final class ItemFilterSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView name;

  private ItemFilterSpinnerBinding(@NonNull View rootView) {
    // The root must be a LinearLayout, else the cast throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    name = rootView.findViewById(R.id.name);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so inflate returns the row's root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_filter_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSpinnerBinding bind(@NonNull View rootView) {
    // Also wraps a row inflated elsewhere, without inflating again.
    return new ItemFilterSpinnerBinding(rootView);
  }
}

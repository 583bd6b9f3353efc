/*
 * Binds one OBD spinner row: inflate builds it detached and attaches it on request, and bind reads
 * the name text view under the LinearLayout root.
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

/** Binding for item_obd_spinner_view.xml: the views the code reads, found by id. */
public final class ItemObdSpinnerViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView name;

  private ItemObdSpinnerViewBinding(@NonNull View rootView) {
    // Any root other than a LinearLayout throws ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    name = rootView.findViewById(R.id.name);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObdSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the row root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdSpinnerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding by hand after inflating keeps bind receiving the row root; inflating attached would
    // return parent.
    View root = inflater.inflate(R.layout.item_obd_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated row without inflating again.
   */
  @NonNull
  public static ItemObdSpinnerViewBinding bind(@NonNull View rootView) {
    return new ItemObdSpinnerViewBinding(rootView);
  }
}

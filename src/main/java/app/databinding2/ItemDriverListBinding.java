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
 * View binding of item_driver_list.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class ItemDriverListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout driverLayout;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverNumber;

  @NonNull
  public final TextView status;

  private ItemDriverListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout driverLayout, @NonNull TextView driverName, @NonNull TextView driverNumber, @NonNull TextView status) {
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.driverName = driverName;
    this.driverNumber = driverNumber;
    this.status = status;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemDriverListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driver_layout;
      LinearLayout driverLayout = rootView.findViewById(id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_number;
      TextView driverNumber = rootView.findViewById(id);
      if (driverNumber == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ItemDriverListBinding((LinearLayout) rootView, driverLayout, driverName, driverNumber, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the vehicle class screen's root LinearLayout, its RecyclerView, a loader LinearLayout and
 * a continue button, all looked up once by bind. Both inflate overloads end in bind, so a built
 * binding has every view.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

/**
 * Binding for fragment_taltazo_vehicle_class: its root and the views the code reads, by id.
 */
public final class FragmentFastagVehicleClassBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView vehicleListRecycler;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LocoButton continueButton;

  private FragmentFastagVehicleClassBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vehicleListRecycler, @NonNull LinearLayout llLoader, @NonNull LocoButton continueButton) {
    this.rootView = rootView;
    this.vehicleListRecycler = vehicleListRecycler;
    this.llLoader = llLoader;
    this.continueButton = continueButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastagVehicleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastagVehicleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag stays false here, so the inflater only borrows parent for layout params; attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taltazo_vehicle_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastagVehicleClassBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view in the order
    // recycler, loader, continue button; that id's resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.vehicle_list_recycler;
      RecyclerView vehicleListRecycler = rootView.findViewById(id);
      if (vehicleListRecycler == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = rootView.findViewById(id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LocoButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentFastagVehicleClassBinding((LinearLayout) rootView, vehicleListRecycler, llLoader, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

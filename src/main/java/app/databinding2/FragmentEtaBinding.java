/*
 * Inflates fragment_eta and holds its four text views under a LinearLayout root. inflate hands the
 * new root to bind, which looks each view up by id in a fixed order. The binding is built only
 * when all four are present; otherwise bind throws, naming the first absent id.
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
 * Binding for fragment_eta: the destination, the change-location action and the ETA time and
 * distance under the map.
 */
public final class FragmentEtaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeLocation;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView distance;

  private FragmentEtaBinding(@NonNull LinearLayout rootView, @NonNull TextView changeLocation,
      @NonNull TextView destination, @NonNull TextView time, @NonNull TextView distance) {
    this.rootView = rootView;
    this.changeLocation = changeLocation;
    this.destination = destination;
    this.time = time;
    this.distance = distance;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the optional addView below is what attaches it.
    View root = inflater.inflate(R.layout.fragment_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break reports the view that failed: with
    // change_location found but destination absent, the message names destination, and the later
    // ids are never searched.
    missingId: {
      id = R.id.change_location;
      TextView changeLocation = rootView.findViewById(id);
      if (changeLocation == null) {
        break missingId;
      }
      id = R.id.destination;
      TextView destination = rootView.findViewById(id);
      if (destination == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }
      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new FragmentEtaBinding((LinearLayout) rootView, changeLocation, destination, time, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

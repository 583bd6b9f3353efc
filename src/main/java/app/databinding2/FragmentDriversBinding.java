/*
 * Inflates fragment_drivers and wraps its root FrameLayout together with the binding of the
 * included add-driver FAB layout. inflate builds the view without attaching it, adds it to the
 * parent itself when asked, and hands the root to bind. bind looks the include up by id and throws
 * when it is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of fragment_drivers.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class FragmentDriversBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddDriverFabBinding addDriverFabLayout;

  private FragmentDriversBinding(@NonNull FrameLayout rootView, @NonNull AddDriverFabBinding addDriverFabLayout) {
    this.rootView = rootView;
    this.addDriverFabLayout = addDriverFabLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it, while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentDriversBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the throw below with id still holding
    // the id that was missing.
    missingId: {
      id = R.id.add_driver_fab_layout;
      View addDriverFabLayoutView = rootView.findViewById(id);
      if (addDriverFabLayoutView == null) {
        break missingId;
      }
      AddDriverFabBinding addDriverFabLayout = AddDriverFabBinding.bind(addDriverFabLayoutView);

      return new FragmentDriversBinding((FrameLayout) rootView, addDriverFabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

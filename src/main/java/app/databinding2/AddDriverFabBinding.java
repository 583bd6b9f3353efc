/*
 * Keeps the floating action button of partial_add_driver_fab together with its FrameLayout root.
 * inflate builds the hierarchy unattached, adds it to the parent when asked, and hands the new
 * root to bind, which looks up the one required id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;

/**
 * View binding of partial_add_driver_fab.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class AddDriverFabBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabButton;

  private AddDriverFabBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fabButton) {
    this.rootView = rootView;
    this.fabButton = fabButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDriverFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching inside inflate would return the parent instead of the layout root. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.partial_add_driver_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static AddDriverFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_button;
      FloatingActionButton fabButton = rootView.findViewById(id);
      if (fabButton == null) {
        break missingId;
      }

      // Casts the root, so a root of any type other than FrameLayout fails here.
      return new AddDriverFabBinding((FrameLayout) rootView, fabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties together the content_drivers layout: an included ID-card section with its own binding, the
 * driver RecyclerView and a LinearLayout. bind resolves the three ids in order, delegating the
 * included section to ContentDriverIdCardBinding.bind before moving on. It throws, naming the
 * first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.ixlevio.R;

/**
 * View binding of content_drivers.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class ContentDriversBinding {
  /**
   * Typed as plain View, so unlike the FrameLayout bindings no cast is made on the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentDriverIdCardBinding contentDriverIdCardLayout;

  @NonNull
  public final RecyclerView driverRecycler;

  @NonNull
  public final LinearLayout layout;

  private ContentDriversBinding(@NonNull View rootView, @NonNull ContentDriverIdCardBinding contentDriverIdCardLayout, @NonNull RecyclerView driverRecycler, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.contentDriverIdCardLayout = contentDriverIdCardLayout;
    this.driverRecycler = driverRecycler;
    this.layout = layout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDriversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ContentDriversBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_driver_id_card_layout;
      // The include is found as a plain view first, so a missing include is reported by its own id
      // before the nested binding is built.
      View contentDriverIdCardLayoutView = rootView.findViewById(id);
      if (contentDriverIdCardLayoutView == null) {
        break missingId;
      }
      ContentDriverIdCardBinding contentDriverIdCardLayout = ContentDriverIdCardBinding.bind(contentDriverIdCardLayoutView);

      // Reached only once the nested bind has returned, so an absent driver_recycler is reported
      // after the included section has been bound.
      id = R.id.driver_recycler;
      RecyclerView driverRecycler = rootView.findViewById(id);
      if (driverRecycler == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      return new ContentDriversBinding(rootView, contentDriverIdCardLayout, driverRecycler, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

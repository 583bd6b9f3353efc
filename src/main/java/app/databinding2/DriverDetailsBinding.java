/*
 * Holds the views of a driver details screen: a nested driver ID card binding, a RecyclerView and
 * a LinearLayout. bind finds each one by id under the root and hands the card's own lookups to
 * ContentDriverIdCardBinding.bind. It throws naming the first id it cannot find.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

public final class DriverDetailsBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ContentDriverIdCardBinding contentDriverIdCard;

  @NonNull
  public final RecyclerView driverRecycler;

  @NonNull
  public final LinearLayout layout;

  public DriverDetailsBinding(@NonNull View root,
      @NonNull ContentDriverIdCardBinding contentDriverIdCard,
      @NonNull RecyclerView driverRecycler, @NonNull LinearLayout layout) {
    this.root = root;
    this.contentDriverIdCard = contentDriverIdCard;
    this.driverRecycler = driverRecycler;
    this.layout = layout;
  }

  @NonNull
  public static DriverDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_driver_id_card_layout;
      View contentDriverIdCardLayout = rootView.findViewById(id);
      if (contentDriverIdCardLayout == null) {
        break missingId;
      }
      // A missing card child makes the nested bind throw its own exception, naming that child's
      // id. This runs before driver_recycler is looked up.
      ContentDriverIdCardBinding contentDriverIdCard = ContentDriverIdCardBinding.bind(contentDriverIdCardLayout);

      id = R.id.driver_recycler;
      RecyclerView driverRecycler = rootView.findViewById(id);
      if (driverRecycler == null) {
        break missingId;
      }

      id = com.quicktrack24.R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // root is kept as a plain View, so no cast is done and any root type is accepted.
      return new DriverDetailsBinding(rootView, contentDriverIdCard, driverRecycler, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a driver ID card layout whose root is a LinearLayout. The
 * static bind method looks up twelve child views by id under a given root, in a fixed order. It
 * either builds the holder from them plus the root, or throws as soon as one lookup fails. Only
 * final references are stored, so the holder reflects the tree it was built from and nothing more.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ixlevio.R;
import com.ixlevio.common.widget.DoubleTextView;
import com.ixlevio.common.widget.LocoButton;

public final class ContentDriverIdCardBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DoubleTextView adharNumberLayout;

  @NonNull
  public final DoubleTextView assignVehicleLayout;

  @NonNull
  public final LocoButton callDriverButton;

  @NonNull
  public final LinearLayout driverCallActionLayout;

  @NonNull
  public final TextView driverContact;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final DoubleTextView editDetailLayout;

  @NonNull
  public final CardView expiryReminder;

  @NonNull
  public final DoubleTextView guarantorNameLayout;

  @NonNull
  public final DoubleTextView guarantorNumberLayout;

  @NonNull
  public final DoubleTextView licenseLayout;

  @NonNull
  public final TextView verifyDriver;

  /**
   * Receives views already found by bind and checks none of them, so a direct caller must pass
   * non-null views itself.
   */
  public ContentDriverIdCardBinding(@NonNull LinearLayout rootLayout,
      @NonNull DoubleTextView adharNumberLayout, @NonNull DoubleTextView assignVehicleLayout,
      @NonNull LocoButton callDriverButton, @NonNull LinearLayout driverCallActionLayout,
      @NonNull TextView driverContact, @NonNull TextView driverName,
      @NonNull DoubleTextView editDetailLayout, @NonNull CardView expiryReminder,
      @NonNull DoubleTextView guarantorNameLayout, @NonNull DoubleTextView guarantorNumberLayout,
      @NonNull DoubleTextView licenseLayout, @NonNull TextView verifyDriver) {
    this.rootLayout = rootLayout;
    this.adharNumberLayout = adharNumberLayout;
    this.assignVehicleLayout = assignVehicleLayout;
    this.callDriverButton = callDriverButton;
    this.driverCallActionLayout = driverCallActionLayout;
    this.driverContact = driverContact;
    this.driverName = driverName;
    this.editDetailLayout = editDetailLayout;
    this.expiryReminder = expiryReminder;
    this.guarantorNameLayout = guarantorNameLayout;
    this.guarantorNumberLayout = guarantorNumberLayout;
    this.licenseLayout = licenseLayout;
    this.verifyDriver = verifyDriver;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return rootLayout;
  }

  @NonNull
  public static ContentDriverIdCardBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break.
    missingId: {
      id = R.id.adhar_number_layout;
      // findViewById searches rootView and all its descendants, so nested views such as those
      // inside driverCallActionLayout are found too.
      DoubleTextView adharNumberLayout = rootView.findViewById(id);
      if (adharNumberLayout == null) {
        break missingId;
      }

      id = R.id.assign_vehilce_layout;
      DoubleTextView assignVehicleLayout = rootView.findViewById(id);
      if (assignVehicleLayout == null) {
        break missingId;
      }

      id = R.id.button_call_driver;
      LocoButton callDriverButton = rootView.findViewById(id);
      if (callDriverButton == null) {
        break missingId;
      }

      id = R.id.driver_call_action_ll;
      LinearLayout driverCallActionLayout = rootView.findViewById(id);
      if (driverCallActionLayout == null) {
        break missingId;
      }

      id = R.id.driver_contact;
      TextView driverContact = rootView.findViewById(id);
      if (driverContact == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.edit_detail_layout;
      DoubleTextView editDetailLayout = rootView.findViewById(id);
      if (editDetailLayout == null) {
        break missingId;
      }

      id = R.id.expiry_reminder;
      CardView expiryReminder = rootView.findViewById(id);
      if (expiryReminder == null) {
        break missingId;
      }

      id = R.id.guarantor_name_layout;
      DoubleTextView guarantorNameLayout = rootView.findViewById(id);
      if (guarantorNameLayout == null) {
        break missingId;
      }

      id = R.id.guarantor_number_layout;
      DoubleTextView guarantorNumberLayout = rootView.findViewById(id);
      if (guarantorNumberLayout == null) {
        break missingId;
      }

      id = R.id.license_layout;
      DoubleTextView licenseLayout = rootView.findViewById(id);
      if (licenseLayout == null) {
        break missingId;
      }

      // This id is read from com.quicktrack24.R, while the others use com.ixlevio.R.
      id = com.quicktrack24.R.id.verify_driver;
      TextView verifyDriver = rootView.findViewById(id);
      if (verifyDriver == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException
      // here, after every lookup has succeeded.
      return new ContentDriverIdCardBinding((LinearLayout) rootView, adharNumberLayout,
          assignVehicleLayout, callDriverButton, driverCallActionLayout, driverContact, driverName,
          editDetailLayout, expiryReminder, guarantorNameLayout, guarantorNumberLayout,
          licenseLayout, verifyDriver);
    }
    // getResourceName gives the package:type/entry form of the id for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

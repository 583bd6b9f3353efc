/*
 * Finds and holds the views of the driver edit form: four text fields, two phone blocks and the
 * submit block. inflate builds the view tree and hands it to bind, which looks each view up in a
 * fixed order and wraps the included blocks in their own bindings. getRoot returns the ScrollView
 * that was bound.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of fragment_edit_drivers.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class FragmentEditDriversBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final EditText licenseText;

  @NonNull
  public final EditText guarantorText;

  @NonNull
  public final EditText assignedTo;

  /**
   * The driver and guarantor phone blocks share one binding type and differ only in the id they
   * were found under.
   */
  @NonNull
  public final PhoneLayoutBinding driverPhoneLayout;

  @NonNull
  public final PhoneLayoutBinding guarantorPhoneLayout;

  @NonNull
  public final SubmitButtonBinding submitLayout;

  private FragmentEditDriversBinding(@NonNull ScrollView rootView, @NonNull EditText nameText, @NonNull EditText licenseText, @NonNull EditText guarantorText, @NonNull EditText assignedTo, @NonNull PhoneLayoutBinding driverPhoneLayout, @NonNull PhoneLayoutBinding guarantorPhoneLayout, @NonNull SubmitButtonBinding submitLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.licenseText = licenseText;
    this.guarantorText = guarantorText;
    this.assignedTo = assignedTo;
    this.driverPhoneLayout = driverPhoneLayout;
    this.guarantorPhoneLayout = guarantorPhoneLayout;
    this.submitLayout = submitLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDriversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the view; addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentEditDriversBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step sets it before findViewById, so after a break it is
    // the id that was not found.
    int id;
    // Every null check leaves this block and skips the return, so the code after it runs only for
    // a missing view. Example: if license_text is absent, id is R.id.license_text when the block
    // is left.
    missingId: {
      id = R.id.name_text;
      EditText nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.license_text;
      EditText licenseText = rootView.findViewById(id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.guarantor_text;
      EditText guarantorText = rootView.findViewById(id);
      if (guarantorText == null) {
        break missingId;
      }

      id = R.id.assigned_to;
      EditText assignedTo = rootView.findViewById(id);
      if (assignedTo == null) {
        break missingId;
      }

      id = R.id.driver_phone_layout;
      View driverPhoneLayoutView = rootView.findViewById(id);
      if (driverPhoneLayoutView == null) {
        break missingId;
      }
      // PhoneLayoutBinding.bind only wraps the view and cannot fail, so the phone block's inner
      // views are not checked here.
      PhoneLayoutBinding driverPhoneLayout = PhoneLayoutBinding.bind(driverPhoneLayoutView);

      id = R.id.guarantor_phone_layout;
      View guarantorPhoneLayoutView = rootView.findViewById(id);
      if (guarantorPhoneLayoutView == null) {
        break missingId;
      }
      PhoneLayoutBinding guarantorPhoneLayout = PhoneLayoutBinding.bind(guarantorPhoneLayoutView);

      id = R.id.submit_layout;
      View submitLayoutView = rootView.findViewById(id);
      if (submitLayoutView == null) {
        break missingId;
      }
      // SubmitButtonBinding.bind checks submit_button inside the included view and throws its own
      // NullPointerException if it is absent.
      SubmitButtonBinding submitLayout = SubmitButtonBinding.bind(submitLayoutView);

      // The root must be a ScrollView, or the cast throws ClassCastException.
      return new FragmentEditDriversBinding((ScrollView) rootView, nameText, licenseText, guarantorText, assignedTo, driverPhoneLayout, guarantorPhoneLayout, submitLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

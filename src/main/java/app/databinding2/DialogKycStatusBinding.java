/*
 * Collects the heading, description, icon and two button views of dialog_kyc_status. bind resolves
 * each id through find, which throws on the first absent view, and passes the results to the
 * constructor. inflate builds the layout unattached, adds it to the parent on request and then
 * binds it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for dialog_kyc_status: the KYC status heading, description and icon.
 */
public final class DialogKycStatusBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View okButton;

  /**
   * Public and unchecked: only rootView is marked non-null, so direct callers must supply every
   * view themselves.
   */
  public DialogKycStatusBinding(@NonNull View rootView, TextView heading, TextView description, ImageView icon, View closeButton, View okButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.description = description;
    this.icon = icon;
    this.closeButton = closeButton;
    this.okButton = okButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKycStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kyc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycStatusBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so ids are searched in this order, and a missing icon
    // is reported only after heading and description were found.
    return new DialogKycStatusBinding(root,
        (TextView) find(root, R.id.heading),
        (TextView) find(root, R.id.description),
        (ImageView) find(root, R.id.icon),
        find(root, R.id.close_button),
        find(root, R.id.ok_button));
  }

  /**
   * Turns a missing view into an exception that names its id.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

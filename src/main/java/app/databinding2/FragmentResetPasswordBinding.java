/*
 * Inflates fragment_reset_password and keeps its password fields, show-password toggles, Save and
 * Cancel buttons, progress bar, back arrow and heading. bind looks each view up through find,
 * which throws on the first absent id, so a returned binding holds no null field. inflate creates
 * the view unattached, adds it to the parent only on request, and then binds it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for fragment_reset_password: the new password and its confirmation.
 */
public final class FragmentResetPasswordBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgShowPass;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView imgShowConfirmPass;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View backArrowIv;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final View resetPwdHeading;

  public FragmentResetPasswordBinding(@NonNull View rootView, ImageView imgShowPass, EditText password, ImageView imgShowConfirmPass, EditText confirmPassword, Button buttonSave, View progressBar, View backArrowIv, Button buttonCancel, View resetPwdHeading) {
    this.rootView = rootView;
    this.imgShowPass = imgShowPass;
    this.password = password;
    this.imgShowConfirmPass = imgShowConfirmPass;
    this.confirmPassword = confirmPassword;
    this.buttonSave = buttonSave;
    this.progressBar = progressBar;
    this.backArrowIv = backArrowIv;
    this.buttonCancel = buttonCancel;
    this.resetPwdHeading = resetPwdHeading;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given with attach false so the inflater can size the root from the parent's
    // layout params, while attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View root) {
    // Arguments run left to right, so with password and button_save both absent the exception
    // names password. A view of the wrong type makes its cast throw ClassCastException instead.
    return new FragmentResetPasswordBinding(root,
        (ImageView) find(root, R.id.img_show_pass),
        (EditText) find(root, R.id.password),
        (ImageView) find(root, R.id.img_show_confirm_pass),
        (EditText) find(root, R.id.confirm_password),
        (Button) find(root, R.id.button_save),
        find(root, R.id.progress_bar),
        find(root, R.id.back_arrow_iv),
        (Button) find(root, R.id.button_cancel),
        find(root, R.id.reset_pwd_heading));
  }

  /**
   * Returns the view with this id under root, or throws NullPointerException carrying the full
   * resource name of the id from getResourceName.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

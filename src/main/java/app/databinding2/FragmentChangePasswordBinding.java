/*
 * Holds the views of fragment_change_password, including the save button, a progress view, a back
 * view and a forgot-password text. Both inflate overloads end in bind, which looks up ten ids
 * through find and hands the views to the constructor. find stops at the first absent id with an
 * exception, so no binding is made from a partial layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for fragment_change_password: current, new and confirmed password with show/hide toggles.
 */
public final class FragmentChangePasswordBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView imgShowCurrentPass;

  @NonNull
  public final ImageView imgShowPassword;

  @NonNull
  public final ImageView imgShowConfirmPass;

  @NonNull
  public final EditText currPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View backButton;

  /**
   * Public and unchecked, so a caller building it by hand must pass each view; bind is the path
   * that checks all of them for null.
   */
  public FragmentChangePasswordBinding(@NonNull View rootView, TextView forgotPassword, ImageView imgShowCurrentPass, ImageView imgShowPassword, ImageView imgShowConfirmPass, EditText currPassword, EditText password, EditText confirmPassword, Button buttonSave, View progressBar, View backButton) {
    this.rootView = rootView;
    this.forgotPassword = forgotPassword;
    this.imgShowCurrentPass = imgShowCurrentPass;
    this.imgShowPassword = imgShowPassword;
    this.imgShowConfirmPass = imgShowConfirmPass;
    this.currPassword = currPassword;
    this.password = password;
    this.confirmPassword = confirmPassword;
    this.buttonSave = buttonSave;
    this.progressBar = progressBar;
    this.backButton = backButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent. attachToParent true
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View root) {
    // Each cast must match the view's real class or ClassCastException is thrown. For example, if
    // curr_password is absent, the four lookups before it succeed, find throws naming
    // curr_password, and the constructor never runs.
    return new FragmentChangePasswordBinding(root,
        (TextView) find(root, R.id.forgot_password),
        (ImageView) find(root, R.id.img_show_current_pass),
        (ImageView) find(root, R.id.img_show_password),
        (ImageView) find(root, R.id.img_show_confirm_pass),
        (EditText) find(root, R.id.curr_password),
        (EditText) find(root, R.id.password),
        (EditText) find(root, R.id.confirm_password),
        (Button) find(root, R.id.button_save),
        find(root, R.id.progress_bar),
        find(root, R.id.back_button));
  }

  /**
   * Reads the resource name only on failure, so successful lookups do no resource work.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

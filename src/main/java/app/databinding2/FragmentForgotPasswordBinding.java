/*
 * Inflates fragment_forgot_password and keeps references to its views, including the included
 * phone widget wrapped in PhoneLayoutBinding. bind resolves every view through find, which throws
 * as soon as an id is absent, so a returned binding has each field non-null. inflate builds the
 * view detached from the parent, attaches it only when asked and then binds it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for fragment_forgot_password: the phone widget or the e-mail field, and Continue.
 */
public final class FragmentForgotPasswordBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView proceedWithOther;

  @NonNull
  public final View backArrowIv;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final View progressBar;

  @NonNull
  public final PhoneLayoutBinding phoneLayout;

  @NonNull
  public final View inputLayout;

  @NonNull
  public final View forgotPwdHeading;

  public FragmentForgotPasswordBinding(@NonNull View rootView, TextView proceedWithOther, View backArrowIv, Button buttonContinue, EditText etEmail, View progressBar, PhoneLayoutBinding phoneLayout, View inputLayout, View forgotPwdHeading) {
    this.rootView = rootView;
    this.proceedWithOther = proceedWithOther;
    this.backArrowIv = backArrowIv;
    this.buttonContinue = buttonContinue;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.phoneLayout = phoneLayout;
    this.inputLayout = inputLayout;
    this.forgotPwdHeading = forgotPwdHeading;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View root) {
    // Java evaluates the arguments left to right, so when several ids are absent the exception
    // names the first one in this list, proceed_with_other before back_arrow_iv and so on. Each
    // cast throws ClassCastException if its view has another type.
    return new FragmentForgotPasswordBinding(root,
        (TextView) find(root, R.id.proceed_with_other),
        find(root, R.id.back_arrow_iv),
        (Button) find(root, R.id.button_continue),
        (EditText) find(root, R.id.et_email),
        find(root, R.id.progress_bar),
        new PhoneLayoutBinding(find(root, R.id.phone_layout)),
        find(root, R.id.input_layout),
        find(root, R.id.forgot_pwd_heading));
  }

  /**
   * Shared lookup for bind: returns the view with the given id anywhere under root, or throws
   * NullPointerException whose message carries the resource name of the id.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /** The included phone widget (widget_phone_number, whose root is cl_phone_no). */
  public static final class PhoneLayoutBinding {
    @NonNull
    public final View phoneWidgetLayout;

    /**
     * Holds the view found as phone_layout and nothing more; callers look inside it themselves.
     */
    PhoneLayoutBinding(@NonNull View phoneWidgetLayout) {
      this.phoneWidgetLayout = phoneWidgetLayout;
    }
  }
}

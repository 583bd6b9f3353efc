/*
 * Holds direct references to the OTP verification screen's views, found by id under one inflated
 * root. inflate inflates the layout detached, optionally adds the root to the parent, and passes
 * it to bind. bind looks up the eight ids through find and casts the views used as EditText,
 * Button or TextView before calling the constructor.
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
 * Binding for fragment_verify_account: the OTP sent to the masked phone, its timer and resend link.
 */
public final class FragmentVerifyAccountBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final View backArrowIv;

  @NonNull
  public final View verifyAccHeading;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView otpTimer;

  public FragmentVerifyAccountBinding(@NonNull View rootView, EditText etOtp, View backArrowIv, View verifyAccHeading, TextView identityText, Button buttonVerify, TextView resendText, View progressBar, TextView otpTimer) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.backArrowIv = backArrowIv;
    this.verifyAccHeading = verifyAccHeading;
    this.identityText = identityText;
    this.buttonVerify = buttonVerify;
    this.resendText = resendText;
    this.progressBar = progressBar;
    this.otpTimer = otpTimer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root. Attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyAccountBinding bind(@NonNull View root) {
    // The ids are checked in argument order and the first missing one ends binding; a view that is
    // present but of another class fails its cast.
    return new FragmentVerifyAccountBinding(root,
        (EditText) find(root, R.id.et_otp),
        find(root, R.id.back_arrow_iv),
        find(root, R.id.verify_acc_heading),
        (TextView) find(root, R.id.identity_text),
        (Button) find(root, R.id.button_verify),
        (TextView) find(root, R.id.resend_text),
        find(root, R.id.progress_bar),
        (TextView) find(root, R.id.otp_timer));
  }

  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      // The message carries the id's package:type/entry resource name rather than the raw number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

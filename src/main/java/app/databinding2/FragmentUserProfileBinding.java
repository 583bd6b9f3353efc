/*
 * Holds direct references to the profile screen's views, found by id under one inflated root.
 * inflate inflates the layout without attaching it, adds it to the parent by hand when asked, then
 * hands the root to bind. bind looks up each id through find and passes the results to the
 * constructor, cast where a text or image view is needed. A missing id stops binding with a
 * NullPointerException, so callers get either a fully filled object or none.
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
 * Binding for fragment_user_profile: the user's profile, phone, timezone, KYC and settings rows.
 */
public final class FragmentUserProfileBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View vTimezoneClickArea;

  @NonNull
  public final TextView version;

  @NonNull
  public final View llTimezoneClickArea;

  @NonNull
  public final View llLogout;

  @NonNull
  public final View selectLanguage;

  @NonNull
  public final ImageView ivDropLanguage;

  @NonNull
  public final View selectIconLayout;

  @NonNull
  public final View ivChangePassword;

  @NonNull
  public final View rlEditPhoto;

  @NonNull
  public final View rlPhoneNumber;

  @NonNull
  public final ImageView ivTimezoneArrow;

  @NonNull
  public final View progressLayout;

  @NonNull
  public final TextView inputUsername;

  @NonNull
  public final TextView tvUserTimezone;

  @NonNull
  public final TextView inputName;

  @NonNull
  public final TextView loginId;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView verifyStatus;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final View kycLine;

  @NonNull
  public final View updateKycLayout;

  @NonNull
  public final TextView verifyStatusKyc;

  /**
   * Stores the references without checking them; only bind checks each one for null, so code
   * calling this constructor directly must pass non-null views.
   */
  public FragmentUserProfileBinding(@NonNull View rootView, View vTimezoneClickArea, TextView version, View llTimezoneClickArea, View llLogout, View selectLanguage, ImageView ivDropLanguage, View selectIconLayout, View ivChangePassword, View rlEditPhoto, View rlPhoneNumber, ImageView ivTimezoneArrow, View progressLayout, TextView inputUsername, TextView tvUserTimezone, TextView inputName, TextView loginId, TextView companyName, TextView verifyStatus, TextView inputPhone, View kycLine, View updateKycLayout, TextView verifyStatusKyc) {
    this.rootView = rootView;
    this.vTimezoneClickArea = vTimezoneClickArea;
    this.version = version;
    this.llTimezoneClickArea = llTimezoneClickArea;
    this.llLogout = llLogout;
    this.selectLanguage = selectLanguage;
    this.ivDropLanguage = ivDropLanguage;
    this.selectIconLayout = selectIconLayout;
    this.ivChangePassword = ivChangePassword;
    this.rlEditPhoto = rlEditPhoto;
    this.rlPhoneNumber = rlPhoneNumber;
    this.ivTimezoneArrow = ivTimezoneArrow;
    this.progressLayout = progressLayout;
    this.inputUsername = inputUsername;
    this.tvUserTimezone = tvUserTimezone;
    this.inputName = inputName;
    this.loginId = loginId;
    this.companyName = companyName;
    this.verifyStatus = verifyStatus;
    this.inputPhone = inputPhone;
    this.kycLine = kycLine;
    this.updateKycLayout = updateKycLayout;
    this.verifyStatusKyc = verifyStatusKyc;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent to build layout params, and it makes
    // the call return the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so the first missing id in this order is the one
    // reported. For example, if version is absent, v_timezone_click_area is found, then find
    // throws for version and no later id is looked up. A view of the wrong class fails its cast
    // with a ClassCastException instead.
    return new FragmentUserProfileBinding(root,
        find(root, R.id.v_timezone_click_area),
        (TextView) find(root, R.id.version),
        find(root, R.id.ll_timezone_click_area),
        find(root, R.id.ll_logout),
        find(root, R.id.select_language),
        (ImageView) find(root, R.id.iv_drop_language),
        find(root, R.id.select_icon_layout),
        find(root, R.id.iv_change_password),
        find(root, R.id.rl_edit_photo),
        find(root, R.id.rl_phone_number),
        (ImageView) find(root, R.id.iv_timezone_arrow),
        find(root, R.id.progress_layout),
        (TextView) find(root, R.id.input_username),
        (TextView) find(root, R.id.tv_user_timezone),
        (TextView) find(root, R.id.input_name),
        (TextView) find(root, R.id.login_id),
        (TextView) find(root, R.id.company_name),
        (TextView) find(root, R.id.verify_status),
        (TextView) find(root, R.id.input_phone),
        find(root, R.id.kyc_line),
        find(root, R.id.update_kyc_layout),
        (TextView) find(root, R.id.verify_status_kyc));
  }

  private static View find(View root, int id) {
    // findViewById checks the root itself as well as its descendants, so an id set on the root
    // view also matches.
    View view = root.findViewById(id);
    if (view == null) {
      // getResourceName gives the id's full name in package:type/entry form, so the message names
      // the id rather than its number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

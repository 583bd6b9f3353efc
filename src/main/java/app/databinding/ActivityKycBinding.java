/*
 * Holds typed references to the views of the activity_kyc layout, looked up by id once so callers
 * never search the tree themselves. Instances come only from bind: inflate turns the layout into
 * views and passes the root on, and bind finds each id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find. The constructor also wraps the
 * kyc_loader row in its own LayoutKycLoaderBinding, so kycLoaderView and kycLoader hold the same
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoCustomCheckBox;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

/**
 * Binding for activity_kyc: its root and the views the code reads, by id.
 */
public final class ActivityKycBinding {
  /**
   * The view given to bind, cast to LinearLayout only after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LocoButton kycSubmit;

  @NonNull
  public final LinearLayout kycFieldLoaderLl;

  @NonNull
  public final LinearLayout kycFormLayout;

  @NonNull
  public final TextView panFrontSample;

  @NonNull
  public final TextView aadharBackSample;

  @NonNull
  public final TextView aadharFrontSample;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final AppCompatSpinner kycSpinnerStates;

  @NonNull
  public final TextView kycStateSpinnerError;

  @NonNull
  public final TextView panImageFragError;

  @NonNull
  public final TextView aadharFrontImageFragError;

  @NonNull
  public final TextView aadharBackImageFragError;

  @NonNull
  public final LocoCustomCheckBox kycCheckbox;

  /**
   * Each form field comes as a pair of views found separately: a LocoTextInputLayout named with
   * "Et" and a LocoTextInputEditText named with "Text". Code must use the right one of the pair.
   */
  @NonNull
  public final LocoTextInputLayout kycFirstNameEt;

  @NonNull
  public final LocoTextInputEditText kycFirstNameText;

  @NonNull
  public final LocoTextInputLayout kycLastNameEt;

  @NonNull
  public final LocoTextInputEditText kycLastNameText;

  @NonNull
  public final LocoTextInputLayout kycPanNumberEt;

  @NonNull
  public final LocoTextInputEditText kycPanNumberText;

  @NonNull
  public final LocoTextInputLayout kycEmailIdEt;

  @NonNull
  public final LocoTextInputEditText kycEmailIdText;

  @NonNull
  public final LocoTextInputLayout kycAdhaarNumberEt;

  @NonNull
  public final LocoTextInputEditText kycAdhaarNumberText;

  @NonNull
  public final LocoTextInputLayout kycAddressLine1Et;

  @NonNull
  public final LocoTextInputEditText kycAddressLine1Text;

  @NonNull
  public final LocoTextInputLayout kycAddressLine2Et;

  @NonNull
  public final LocoTextInputEditText kycAddressLine2Text;

  @NonNull
  public final LocoTextInputLayout kycPinCodeEt;

  @NonNull
  public final LocoTextInputEditText kycPinCodeText;

  @NonNull
  public final LocoTextInputLayout kycCityEt;

  @NonNull
  public final LocoTextInputEditText kycCityText;

  /**
   * The root of the loader row. kycLoader wraps this same object.
   */
  @NonNull
  public final LinearLayout kycLoaderView;

  /**
   * Not looked up by bind but built in the constructor from kycLoaderView, so it exists whenever
   * kycLoaderView was found.
   */
  @NonNull
  public final LayoutKycLoaderBinding kycLoader;

  /**
   * Private, so only bind creates instances, and every argument has already passed its null check.
   * The argument order must match the call in bind exactly, because several arguments share a type
   * and a swap would still compile.
   */
  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull LocoButton kycSubmit, @NonNull LinearLayout kycFieldLoaderLl, @NonNull LinearLayout kycFormLayout, @NonNull TextView panFrontSample, @NonNull TextView aadharBackSample, @NonNull TextView aadharFrontSample, @NonNull TextView noticeTv, @NonNull AppCompatSpinner kycSpinnerStates, @NonNull TextView kycStateSpinnerError, @NonNull TextView panImageFragError, @NonNull TextView aadharFrontImageFragError, @NonNull TextView aadharBackImageFragError, @NonNull LocoCustomCheckBox kycCheckbox, @NonNull LocoTextInputLayout kycFirstNameEt, @NonNull LocoTextInputEditText kycFirstNameText, @NonNull LocoTextInputLayout kycLastNameEt, @NonNull LocoTextInputEditText kycLastNameText, @NonNull LocoTextInputLayout kycPanNumberEt, @NonNull LocoTextInputEditText kycPanNumberText, @NonNull LocoTextInputLayout kycEmailIdEt, @NonNull LocoTextInputEditText kycEmailIdText, @NonNull LocoTextInputLayout kycAdhaarNumberEt, @NonNull LocoTextInputEditText kycAdhaarNumberText, @NonNull LocoTextInputLayout kycAddressLine1Et, @NonNull LocoTextInputEditText kycAddressLine1Text, @NonNull LocoTextInputLayout kycAddressLine2Et, @NonNull LocoTextInputEditText kycAddressLine2Text, @NonNull LocoTextInputLayout kycPinCodeEt, @NonNull LocoTextInputEditText kycPinCodeText, @NonNull LocoTextInputLayout kycCityEt, @NonNull LocoTextInputEditText kycCityText, @NonNull LinearLayout kycLoaderView) {
    this.rootView = rootView;
    this.kycSubmit = kycSubmit;
    this.kycFieldLoaderLl = kycFieldLoaderLl;
    this.kycFormLayout = kycFormLayout;
    this.panFrontSample = panFrontSample;
    this.aadharBackSample = aadharBackSample;
    this.aadharFrontSample = aadharFrontSample;
    this.noticeTv = noticeTv;
    this.kycSpinnerStates = kycSpinnerStates;
    this.kycStateSpinnerError = kycStateSpinnerError;
    this.panImageFragError = panImageFragError;
    this.aadharFrontImageFragError = aadharFrontImageFragError;
    this.aadharBackImageFragError = aadharBackImageFragError;
    this.kycCheckbox = kycCheckbox;
    this.kycFirstNameEt = kycFirstNameEt;
    this.kycFirstNameText = kycFirstNameText;
    this.kycLastNameEt = kycLastNameEt;
    this.kycLastNameText = kycLastNameText;
    this.kycPanNumberEt = kycPanNumberEt;
    this.kycPanNumberText = kycPanNumberText;
    this.kycEmailIdEt = kycEmailIdEt;
    this.kycEmailIdText = kycEmailIdText;
    this.kycAdhaarNumberEt = kycAdhaarNumberEt;
    this.kycAdhaarNumberText = kycAdhaarNumberText;
    this.kycAddressLine1Et = kycAddressLine1Et;
    this.kycAddressLine1Text = kycAddressLine1Text;
    this.kycAddressLine2Et = kycAddressLine2Et;
    this.kycAddressLine2Text = kycAddressLine2Text;
    this.kycPinCodeEt = kycPinCodeEt;
    this.kycPinCodeText = kycPinCodeText;
    this.kycCityEt = kycCityEt;
    this.kycCityText = kycCityText;
    this.kycLoaderView = kycLoaderView;
    // LayoutKycLoaderBinding.bind only casts the view. Its root, its llLoader and kycLoaderView
    // are therefore the one LinearLayout.
    this.kycLoader = LayoutKycLoaderBinding.bind(kycLoaderView);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached. The caller adds the root where it belongs,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and the explicit addView below does the attaching, so bind receives the layout's own root
    // rather than the parent. A true attachToParent needs a non-null parent, or addView is called
    // on null.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and check happens in bind, so both inflate paths fail the same way on a
    // missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the throw after it and skips the return.
    // Reaching the constructor call means every view was found.
    missingId: {
      id = R.id.kyc_submit;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view of another class with this id throws ClassCastException instead of
      // breaking out.
      LocoButton kycSubmit = rootView.findViewById(id);
      if (kycSubmit == null) {
        break missingId;
      }

      id = R.id.kyc_field_loader_ll;
      LinearLayout kycFieldLoaderLl = rootView.findViewById(id);
      if (kycFieldLoaderLl == null) {
        break missingId;
      }

      id = R.id.kyc_form_layout;
      LinearLayout kycFormLayout = rootView.findViewById(id);
      if (kycFormLayout == null) {
        break missingId;
      }

      id = R.id.pan_front_sample;
      TextView panFrontSample = rootView.findViewById(id);
      if (panFrontSample == null) {
        break missingId;
      }

      id = R.id.aadhar_back_sample;
      TextView aadharBackSample = rootView.findViewById(id);
      if (aadharBackSample == null) {
        break missingId;
      }

      id = R.id.aadhar_front_sample;
      TextView aadharFrontSample = rootView.findViewById(id);
      if (aadharFrontSample == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.kyc_spinner_states;
      AppCompatSpinner kycSpinnerStates = rootView.findViewById(id);
      if (kycSpinnerStates == null) {
        break missingId;
      }

      id = R.id.kyc_state_spinner_error;
      TextView kycStateSpinnerError = rootView.findViewById(id);
      if (kycStateSpinnerError == null) {
        break missingId;
      }

      id = R.id.pan_image_frag_error;
      TextView panImageFragError = rootView.findViewById(id);
      if (panImageFragError == null) {
        break missingId;
      }

      id = R.id.aadhar_front_image_frag_error;
      TextView aadharFrontImageFragError = rootView.findViewById(id);
      if (aadharFrontImageFragError == null) {
        break missingId;
      }

      id = R.id.aadhar_back_image_frag_error;
      TextView aadharBackImageFragError = rootView.findViewById(id);
      if (aadharBackImageFragError == null) {
        break missingId;
      }

      id = R.id.kyc_checkbox;
      LocoCustomCheckBox kycCheckbox = rootView.findViewById(id);
      if (kycCheckbox == null) {
        break missingId;
      }

      id = R.id.kyc_first_name_et;
      LocoTextInputLayout kycFirstNameEt = rootView.findViewById(id);
      if (kycFirstNameEt == null) {
        break missingId;
      }

      id = R.id.kyc_first_name_text;
      LocoTextInputEditText kycFirstNameText = rootView.findViewById(id);
      if (kycFirstNameText == null) {
        break missingId;
      }

      id = R.id.kyc_last_name_et;
      LocoTextInputLayout kycLastNameEt = rootView.findViewById(id);
      if (kycLastNameEt == null) {
        break missingId;
      }

      id = R.id.kyc_last_name_text;
      LocoTextInputEditText kycLastNameText = rootView.findViewById(id);
      if (kycLastNameText == null) {
        break missingId;
      }

      id = R.id.kyc_pan_number_et;
      LocoTextInputLayout kycPanNumberEt = rootView.findViewById(id);
      if (kycPanNumberEt == null) {
        break missingId;
      }

      id = R.id.kyc_pan_number_text;
      LocoTextInputEditText kycPanNumberText = rootView.findViewById(id);
      if (kycPanNumberText == null) {
        break missingId;
      }

      id = R.id.kyc_email_id_et;
      LocoTextInputLayout kycEmailIdEt = rootView.findViewById(id);
      if (kycEmailIdEt == null) {
        break missingId;
      }

      id = R.id.kyc_email_id_text;
      LocoTextInputEditText kycEmailIdText = rootView.findViewById(id);
      if (kycEmailIdText == null) {
        break missingId;
      }

      id = R.id.kyc_adhaar_number_et;
      LocoTextInputLayout kycAdhaarNumberEt = rootView.findViewById(id);
      if (kycAdhaarNumberEt == null) {
        break missingId;
      }

      id = R.id.kyc_adhaar_number_text;
      LocoTextInputEditText kycAdhaarNumberText = rootView.findViewById(id);
      if (kycAdhaarNumberText == null) {
        break missingId;
      }

      id = R.id.kyc_address_line1_et;
      LocoTextInputLayout kycAddressLine1Et = rootView.findViewById(id);
      if (kycAddressLine1Et == null) {
        break missingId;
      }

      id = R.id.kyc_address_line1_text;
      LocoTextInputEditText kycAddressLine1Text = rootView.findViewById(id);
      if (kycAddressLine1Text == null) {
        break missingId;
      }

      id = R.id.kyc_address_line2_et;
      LocoTextInputLayout kycAddressLine2Et = rootView.findViewById(id);
      if (kycAddressLine2Et == null) {
        break missingId;
      }

      id = R.id.kyc_address_line2_text;
      LocoTextInputEditText kycAddressLine2Text = rootView.findViewById(id);
      if (kycAddressLine2Text == null) {
        break missingId;
      }

      id = R.id.kyc_pin_code_et;
      LocoTextInputLayout kycPinCodeEt = rootView.findViewById(id);
      if (kycPinCodeEt == null) {
        break missingId;
      }

      id = R.id.kyc_pin_code_text;
      LocoTextInputEditText kycPinCodeText = rootView.findViewById(id);
      if (kycPinCodeText == null) {
        break missingId;
      }

      id = R.id.kyc_city_et;
      LocoTextInputLayout kycCityEt = rootView.findViewById(id);
      if (kycCityEt == null) {
        break missingId;
      }

      id = R.id.kyc_city_text;
      LocoTextInputEditText kycCityText = rootView.findViewById(id);
      if (kycCityText == null) {
        break missingId;
      }

      // The loader row is found as a plain LinearLayout. Its own binding is created in the
      // constructor.
      id = R.id.kyc_loader;
      LinearLayout kycLoaderView = rootView.findViewById(id);
      if (kycLoaderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though all
      // children were found.
      return new ActivityKycBinding((LinearLayout) rootView, kycSubmit, kycFieldLoaderLl, kycFormLayout, panFrontSample, aadharBackSample, aadharFrontSample, noticeTv, kycSpinnerStates, kycStateSpinnerError, panImageFragError, aadharFrontImageFragError, aadharBackImageFragError, kycCheckbox, kycFirstNameEt, kycFirstNameText, kycLastNameEt, kycLastNameText, kycPanNumberEt, kycPanNumberText, kycEmailIdEt, kycEmailIdText, kycAdhaarNumberEt, kycAdhaarNumberText, kycAddressLine1Et, kycAddressLine1Text, kycAddressLine2Et, kycAddressLine2Text, kycPinCodeEt, kycPinCodeText, kycCityEt, kycCityText, kycLoaderView);
    }
    // getResourceName returns the full "package:type/entry" name. For example, if kyc_city_text is
    // absent, id still holds R.id.kyc_city_text and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

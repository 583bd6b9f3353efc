/*
 * Holds typed references to the views of add_delivery_address, found once by id so callers skip
 * repeated lookups. Both inflate overloads end in bind, which looks up nine required ids in a
 * fixed order and either builds the binding or throws for the first id that is absent. The
 * constructor also wraps the progress overlay frame in a ProgressView, so progressView.root and
 * progressViewRoot name the same FrameLayout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;

/**
 * Binding for add_delivery_address: its root and the views the code reads, by id.
 */
public final class AddDeliveryAddressBinding {
  /** The progress overlay. */
  public static final class ProgressView {
    @NonNull
    public final FrameLayout root;

    /**
     * Package-private, so only this binding creates the wrapper around the overlay frame.
     */
    ProgressView(@NonNull FrameLayout root) {
      this.root = root;
    }
  }

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LocoTextInputEditText etHouseNo;

  @NonNull
  public final LocoTextInputEditText etArea;

  @NonNull
  public final LocoTextInputEditText etCity;

  @NonNull
  public final TextInputLayout inputPincode;

  @NonNull
  public final LocoTextInputEditText etPincode;

  @NonNull
  public final AppCompatSpinner spinnerStates;

  @NonNull
  public final LocoButton addAddressButton;

  @NonNull
  public final FrameLayout progressViewRoot;

  private AddDeliveryAddressBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull LocoTextInputEditText etHouseNo, @NonNull LocoTextInputEditText etArea, @NonNull LocoTextInputEditText etCity, @NonNull TextInputLayout inputPincode, @NonNull LocoTextInputEditText etPincode, @NonNull AppCompatSpinner spinnerStates, @NonNull LocoButton addAddressButton, @NonNull FrameLayout progressViewRoot) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etHouseNo = etHouseNo;
    this.etArea = etArea;
    this.etCity = etCity;
    this.inputPincode = inputPincode;
    this.etPincode = etPincode;
    this.spinnerStates = spinnerStates;
    this.addAddressButton = addAddressButton;
    this.progressViewRoot = progressViewRoot;
    // Built from the same frame stored just above, not from a second lookup.
    this.progressView = new ProgressView(progressViewRoot);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML attributes, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.add_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view not found. For example, if et_city is absent the search stops there, the
    // message names et_city, and later ids are never checked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_house_no;
      LocoTextInputEditText etHouseNo = rootView.findViewById(id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_area;
      LocoTextInputEditText etArea = rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_city;
      LocoTextInputEditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.input_pincode;
      TextInputLayout inputPincode = rootView.findViewById(id);
      if (inputPincode == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      LocoTextInputEditText etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.spinner_states;
      AppCompatSpinner spinnerStates = rootView.findViewById(id);
      if (spinnerStates == null) {
        break missingId;
      }

      id = R.id.add_address_button;
      LocoButton addAddressButton = rootView.findViewById(id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressViewRoot = rootView.findViewById(id);
      if (progressViewRoot == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new AddDeliveryAddressBinding((FrameLayout) rootView, btnClose, etHouseNo, etArea, etCity, inputPincode, etPincode, spinnerStates, addAddressButton, progressViewRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

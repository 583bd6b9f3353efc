/*
 * Copies each view that the controller declares with @BindView out of the inflated source view
 * into the matching public field, and clears those fields again on unbind. ButterKnife.bind(this,
 * rootView) in the controller builds this class and returns it as the Unbinder held in the
 * controller's unbinder field. release() then calls its unbind(). Because the controller's fields
 * are public, the binding writes them directly.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;
import com.quicktrack24.R;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Fills each bound field of ApplyTaltazoController from source. vehicle_number and progress_bar
 * come from com.quicktrack24.R and the rest from com.ixlevio.R, matching the ids in the
 * controller's annotations.
 */
public class ApplyTaltazoController_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks this binding as used up.
   */
  public ApplyTaltazoController target;

  public ApplyTaltazoController_ViewBinding(ApplyTaltazoController target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field's type. A missing view
    // or a wrong type fails with an exception naming the field, so the layout must contain all
    // seventeen views.
    target.atvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'atvVehicleNumber'", AutoCompleteTextView.class);
    target.etHouseNumber = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.et_house_no, "field 'etHouseNumber'", LocoTextInputEditText.class);
    target.inputHouseNo = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_house_no, "field 'inputHouseNo'", LocoTextInputLayout.class);
    target.etArea = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.et_area, "field 'etArea'", LocoTextInputEditText.class);
    target.inputArea = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_area, "field 'inputArea'", LocoTextInputLayout.class);
    target.etCity = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.et_city, "field 'etCity'", LocoTextInputEditText.class);
    target.inputCity = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_city, "field 'inputCity'", LocoTextInputLayout.class);
    target.etState = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.et_state, "field 'etState'", LocoTextInputEditText.class);
    target.inputState = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_state, "field 'inputState'", LocoTextInputLayout.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.et_pincode, "field 'etPinCode'", LocoTextInputEditText.class);
    target.inputPincode = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.input_pincode, "field 'inputPincode'", LocoTextInputLayout.class);
    target.cbLastSavedAddress = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.cb_last_saved_address, "field 'cbLastSavedAddress'", AppCompatCheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.attachment_recycler, "field 'recyclerView'", RecyclerView.class);
    target.spinnerTaltazoTag = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.spinner_taltazo_tag, "field 'spinnerTaltazoTag'", AppCompatSpinner.class);
    target.addTaltazo = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.add_taltazo, "field 'addTaltazo'", Button.class);
    target.knowVehicleType = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.know_vehicle_type, "field 'knowVehicleType'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ApplyTaltazoController target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every bound field of the controller is null, so its view-touching methods
    // must not run until it is bound again.
    target.atvVehicleNumber = null;
    target.etHouseNumber = null;
    target.inputHouseNo = null;
    target.etArea = null;
    target.inputArea = null;
    target.etCity = null;
    target.inputCity = null;
    target.etState = null;
    target.inputState = null;
    target.etPinCode = null;
    target.inputPincode = null;
    target.cbLastSavedAddress = null;
    target.recyclerView = null;
    target.spinnerTaltazoTag = null;
    target.addTaltazo = null;
    target.knowVehicleType = null;
    target.progressBar = null;
  }
}

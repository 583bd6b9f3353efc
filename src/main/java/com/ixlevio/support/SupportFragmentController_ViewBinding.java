/*
 * Looks up the support screen's two text inputs, the submit and call buttons and the
 * vehicle-number autocomplete in a given root view, and stores them in the target's fields. unbind
 * later sets those fields back to null. The constructor must run before unbind, and unbind may run
 * only once: a second call finds target already null and throws.
 */
package com.ixlevio.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.LocoTextInputEditText;

import butterknife.internal.Utils;

public final class SupportFragmentController_ViewBinding implements Unbinder {
  public SupportFragmentController target;

  public SupportFragmentController_ViewBinding(SupportFragmentController target, View source) {
    this.target = target;

    // Each lookup throws if source does not contain the id or the view found is not of the stated
    // class; the quoted string names the field in that error.
    target.whatText = Utils.findRequiredViewAsType(source, R.id.what_text, "field 'whatText'", LocoTextInputEditText.class);
    target.whereText = Utils.findRequiredViewAsType(source, R.id.where_text, "field 'whereText'", LocoTextInputEditText.class);
    // This id comes from com.quicktrack24.R, while the other ids here come from com.ixlevio.R.
    target.submitButton = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.single_button, "field 'submitButton'", AppCompatButton.class);
    target.callUsButton = Utils.findRequiredViewAsType(source, R.id.button_white, "field 'callUsButton'", AppCompatButton.class);
    target.vehicleNumberAutoComplete = Utils.findRequiredViewAsType(source, R.id.input_txt, "field 'vehicleNumberAutoComplete'", LocoAutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    SupportFragmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatText = null;
    target.whereText = null;
    target.submitButton = null;
    target.callUsButton = null;
    target.vehicleNumberAutoComplete = null;
  }
}

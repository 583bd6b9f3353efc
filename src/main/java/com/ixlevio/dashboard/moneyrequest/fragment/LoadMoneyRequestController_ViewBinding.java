/*
 * Butter Knife view binding for LoadMoneyRequestController. The constructor looks up each required
 * view in source by id and stores it in the matching controller field, failing if a view is
 * missing or has the wrong type. unbind sets those fields and the target to null, and a second
 * call throws IllegalStateException.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.common.widget.LocoTextInputEditText;
import com.quicktrack24.R;

import butterknife.internal.Utils;

public class LoadMoneyRequestController_ViewBinding implements Unbinder {
  public LoadMoneyRequestController target;

  public LoadMoneyRequestController_ViewBinding(LoadMoneyRequestController target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be found or
    // cast.
    target.referenceNumber = Utils.findRequiredViewAsType(source, R.id.refrence_number, "field 'referenceNumber'", LocoTextInputEditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", LocoTextInputEditText.class);
    target.transactionDate = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.transacted_date, "field 'transactionDate'", LocoTextInputEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.mode, "field 'spinner'", Spinner.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.single_button, "field 'submitButton'", Button.class);
    target.viewMoreLink = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.view_more_link, "field 'viewMoreLink'", TextView.class);
    target.topFormLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.top_form_layout, "field 'topFormLayout'", RelativeLayout.class);
    target.accountDetailsLl = Utils.findRequiredViewAsType(source, R.id.accountDetailsLl, "field 'accountDetailsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadMoneyRequestController target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released only from the controller's fields. The controller's listeners stay
    // attached to the views.
    target.referenceNumber = null;
    target.amount = null;
    target.transactionDate = null;
    target.spinner = null;
    target.submitButton = null;
    target.viewMoreLink = null;
    target.topFormLayout = null;
    target.accountDetailsLl = null;
  }
}

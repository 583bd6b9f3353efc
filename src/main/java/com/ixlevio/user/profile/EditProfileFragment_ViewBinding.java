/*
 * Fills an edit-profile fragment's name and email inputs, its company-name and login-id texts and
 * its save button from a root view, and sets them to null on unbind.
 */
package com.ixlevio.user.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public final class EditProfileFragment_ViewBinding implements Unbinder {
  public EditProfileFragment target;

  /**
   * The ids for userEmail and saveButton come from com.quicktrack24.R. The other ids come from
   * com.ixlevio.R.
   */
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // name and userEmail are EditText while companyName and loginId are TextView, so only the
    // first two are typed as editable fields.
    target.name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'name'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.loginId = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'loginId'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.input_username, "field 'userEmail'", EditText.class);
    // single_button is the same id the support screen binds as its submit button; here it is typed
    // as an AppCompatButton and stored as saveButton.
    target.saveButton = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.single_button, "field 'saveButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.companyName = null;
    target.loginId = null;
    target.userEmail = null;
    target.saveButton = null;
  }
}

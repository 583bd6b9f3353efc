/*
 * Looks up eleven login screen views in one root view and stores them on the fragment. They are
 * the username and password inputs, a show-password container and its image, forgot-password text,
 * the login button, call and email actions with their value texts, and an open-mobile-number text.
 * unbind sets all eleven to null and throws if it is called a second time.
 */
package com.ixlevio.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

import butterknife.internal.Utils;

public final class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", LocoTextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LocoTextInputEditText.class);
    // showPassword is bound as a RelativeLayout and imageShowPass as a separate ImageView, so
    // changing either view's type in the layout breaks its lookup.
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", RelativeLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", AppCompatTextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.actionCall = Utils.findRequiredViewAsType(source, R.id.action_call, "field 'actionCall'", TextView.class);
    target.actionEmail = Utils.findRequiredViewAsType(source, R.id.action_email, "field 'actionEmail'", TextView.class);
    target.imageShowPass = Utils.findRequiredViewAsType(source, R.id.img_show_pass, "field 'imageShowPass'", ImageView.class);
    // Field names and ids differ for the two value texts (tvNumberValue reads action_call_value),
    // so search by id, not by field name, when editing the layout.
    target.tvNumberValue = Utils.findRequiredViewAsType(source, R.id.action_call_value, "field 'tvNumberValue'", TextView.class);
    target.tvEmailValue = Utils.findRequiredViewAsType(source, R.id.action_email_value, "field 'tvEmailValue'", TextView.class);
    target.openMobileLogin = Utils.findRequiredViewAsType(source, R.id.open_mobile_number, "field 'openMobileLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; every field set in the constructor
    // needs a matching null here.
    target.username = null;
    target.password = null;
    target.showPassword = null;
    target.forgotPassword = null;
    target.login = null;
    target.actionCall = null;
    target.actionEmail = null;
    target.imageShowPass = null;
    target.tvNumberValue = null;
    target.tvEmailValue = null;
    target.openMobileLogin = null;
  }
}

/*
 * Butter Knife binding for ServiceReminderDialog: the constructor finds fifteen views in the
 * dialog's view by id and assigns them to the dialog's fields, and unbind sets those fields back
 * to null. The constructor must run before the dialog touches any of these fields, and unbind may
 * follow at most once.
 */
package com.ixlevio.reminder.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.common.widget.LocoAppCompatEditText;

/** The views of dialog_service_reminder bound into ServiceReminderDialog's fields. */
public class ServiceReminderDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and that null is how a second unbind is detected.
   */
  public ServiceReminderDialog target;

  public ServiceReminderDialog_ViewBinding(ServiceReminderDialog target, View source) {
    this.target = target;

    // The title id comes from the imported butterknife.R, while every other id below is taken from
    // com.ixlevio.R. A missing view, or one of another type, throws an exception naming the quoted
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.title_et, "field 'titleEt'", LocoAppCompatEditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.title_text, "field 'titleLayout'", LinearLayout.class);
    target.expiryTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.when_tv, "field 'expiryTv'", TextView.class);
    target.expiryEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.when_et, "field 'expiryEt'", LocoAppCompatEditText.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.description_et, "field 'descriptionEt'", LocoAppCompatEditText.class);
    target.cancelButtonTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'cancelButtonTv'", TextView.class);
    target.cancelButtonLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
    // The edit button's label and container are bound from the button_add_money ids.
    target.editTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'editTv'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'editButton'", LinearLayout.class);
    // The engine-hours and distance fields are bound from the on_hrs and kms ids.
    target.ignitionTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.on_hrs_tv, "field 'ignitionTv'", TextView.class);
    target.ignitionEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.on_hrs_et, "field 'ignitionEt'", LocoAppCompatEditText.class);
    target.kmsTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.kms_tv, "field 'kmsTv'", TextView.class);
    target.kmsEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.kms_et, "field 'kmsEt'", LocoAppCompatEditText.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the dialog's fields are still nulled
    // through it.
    ServiceReminderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no reference to the bound views, so any later read of these
    // fields yields null.
    target.title = null;
    target.titleEt = null;
    target.titleLayout = null;
    target.expiryTv = null;
    target.expiryEt = null;
    target.descriptionTv = null;
    target.descriptionEt = null;
    target.cancelButtonTv = null;
    target.cancelButtonLayout = null;
    target.editTv = null;
    target.editButton = null;
    target.ignitionTv = null;
    target.ignitionEt = null;
    target.kmsTv = null;
    target.kmsEt = null;
  }
}

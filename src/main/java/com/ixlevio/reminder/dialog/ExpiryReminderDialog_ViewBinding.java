package com.ixlevio.reminder.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.common.widget.LocoAppCompatEditText;

/**
 * Binds twelve views of the expiry reminder dialog to its public fields and clears them on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming the
 * quoted field if the view is missing or is not the expected type. The title view's id comes from
 * the imported butterknife.R, and the other eleven ids come from com.ixlevio.R.
 */
public class ExpiryReminderDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog; set to null on unbind, so a second unbind can be detected.
   */
  public ExpiryReminderDialog target;

  /**
   * Assigns the dialog's view fields from the inflated source view, so the dialog's code can use
   * them directly after this constructor returns.
   */
  public ExpiryReminderDialog_ViewBinding(ExpiryReminderDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.title_et, "field 'titleEt'", LocoAppCompatEditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.title_text, "field 'titleLayout'", LinearLayout.class);
    target.expiryTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.when_tv, "field 'expiryTv'", TextView.class);
    target.expiryEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.when_et, "field 'expiryEt'", LocoAppCompatEditText.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.description_et, "field 'descriptionEt'", LocoAppCompatEditText.class);
    target.reminderTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.reminder_tv, "field 'reminderTv'", TextView.class);
    target.cancelButtonTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'cancelButtonTv'", TextView.class);
    target.cancelButtonLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
    target.editTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'editTv'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'editButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpiryReminderDialog target = this.target;
    // A second unbind fails here rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the dialog's references to its views. Any later access to
    // them through the dialog would then hit null.
    target.title = null;
    target.titleEt = null;
    target.titleLayout = null;
    target.expiryTv = null;
    target.expiryEt = null;
    target.descriptionTv = null;
    target.descriptionEt = null;
    target.reminderTv = null;
    target.cancelButtonTv = null;
    target.cancelButtonLayout = null;
    target.editTv = null;
    target.editButton = null;
  }
}

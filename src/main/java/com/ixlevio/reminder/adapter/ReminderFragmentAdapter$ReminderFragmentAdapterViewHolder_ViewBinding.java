/*
 * Binds the five row views of a reminder list item to its view holder and later clears them. The
 * constructor looks each view up by id in the inflated row and casts it to the field's type.
 * Utils.findRequiredViewAsType throws an exception naming the quoted field if a view is missing or
 * has the wrong type. unbind works only once.
 */
package com.ixlevio.reminder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

public class ReminderFragmentAdapter$ReminderFragmentAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder; set to null by unbind, which is how a second unbind is detected.
   */
  public ReminderFragmentAdapter.ReminderFragmentAdapterViewHolder target;

  public ReminderFragmentAdapter$ReminderFragmentAdapterViewHolder_ViewBinding(
      ReminderFragmentAdapter.ReminderFragmentAdapterViewHolder target, View source) {
    this.target = target;

    target.reminderIconView = Utils.findRequiredViewAsType(source, R.id.reminder_icon, "field 'reminderIconView'", ImageView.class);
    target.reminderTitle = Utils.findRequiredViewAsType(source, R.id.reminder_title, "field 'reminderTitle'", TextView.class);
    target.reminderExpiry = Utils.findRequiredViewAsType(source, R.id.reminder_expiry, "field 'reminderExpiry'", TextView.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", LinearLayout.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReminderFragmentAdapter.ReminderFragmentAdapterViewHolder target = this.target;
    // A repeated unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row views.
    target.reminderIconView = null;
    target.reminderTitle = null;
    target.reminderExpiry = null;
    target.deleteIcon = null;
    target.body = null;
  }
}

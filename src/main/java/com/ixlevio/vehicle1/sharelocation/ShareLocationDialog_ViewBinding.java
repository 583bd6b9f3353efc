/*
 * Binds the nine views of ShareLocationDialog to its fields and clears them again on unbind. The
 * date field and progress bar ids come from the imported R class, and the other seven come from
 * the fully qualified R class of the other package. Each lookup throws, with a message naming the
 * field, if the view is missing or has the wrong type. So a layout that lacks any of these ids
 * fails at bind time, not later on use. unbind nulls every field and drops the target.
 */
package com.ixlevio.vehicle1.sharelocation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quicktrack24.R;

public class ShareLocationDialog_ViewBinding implements Unbinder {
  public ShareLocationDialog target;

  public ShareLocationDialog_ViewBinding(ShareLocationDialog target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    // The quoted field name appears in the exception if the lookup fails.
    target.dateEt = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateEt'", EditText.class);
    target.generateLinkButton = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.generate_link, "field 'generateLinkButton'", Button.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.link_layout, "field 'linkLayout'", LinearLayout.class);
    target.linkTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.link_text, "field 'linkTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.buttonLayoutLeft = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_ll, "field 'buttonLayoutLeft'", LinearLayout.class);
    target.buttonLeftTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_cancel_tv, "field 'buttonLeftTv'", TextView.class);
    // This is the right button, which the dialog uses first as cancel and later as copy.
    target.buttonLayoutRight = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_ll, "field 'buttonLayoutRight'", LinearLayout.class);
    target.buttonRightTv = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.button_add_money_tv, "field 'buttonRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareLocationDialog target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the dialog from holding on to views from a layout that is gone.
    target.dateEt = null;
    target.generateLinkButton = null;
    target.linkLayout = null;
    target.linkTv = null;
    target.progressBar = null;
    target.buttonLayoutLeft = null;
    target.buttonLeftTv = null;
    target.buttonLayoutRight = null;
    target.buttonRightTv = null;
  }
}

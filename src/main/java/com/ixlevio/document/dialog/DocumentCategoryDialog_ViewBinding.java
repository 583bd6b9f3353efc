/*
 * Connects DocumentCategoryDialog's five view fields to their views in a given view tree, and
 * clears them on unbind. The constructor does all lookups at once, so a layout lacking any of the
 * five ids fails when binding starts rather than on first use.
 */
package com.ixlevio.document.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

public class DocumentCategoryDialog_ViewBinding implements Unbinder {
  public DocumentCategoryDialog target;

  public DocumentCategoryDialog_ViewBinding(DocumentCategoryDialog target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", LocoTextInputEditText.class);
    target.cancelButtonTv = Utils.findRequiredViewAsType(source, R.id.button_cancel_tv, "field 'cancelButtonTv'", TextView.class);
    target.cancelButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_cancel_ll, "field 'cancelButtonLayout'", LinearLayout.class);
    target.addMoneyButtonTv = Utils.findRequiredViewAsType(source, R.id.button_add_money_tv, "field 'addMoneyButtonTv'", TextView.class);
    target.addMoneyButtonLL = Utils.findRequiredViewAsType(source, R.id.button_add_money_ll, "field 'addMoneyButtonLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentCategoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of clearing twice.
    this.target = null;

    // Nulling the fields lets the dialog drop its references to the old view tree.
    target.categoryName = null;
    target.cancelButtonTv = null;
    target.cancelButtonLayout = null;
    target.addMoneyButtonTv = null;
    target.addMoneyButtonLL = null;
  }
}

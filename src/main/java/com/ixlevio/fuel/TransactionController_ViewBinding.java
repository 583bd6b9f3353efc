/*
 * Fills the four view fields of a TransactionController by looking up each id in the source view,
 * and each lookup requires a view of the stated type. unbind hands the fields back as null, so
 * that no later code reaches views that have been released.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class TransactionController_ViewBinding implements Unbinder {
  public TransactionController target;

  public TransactionController_ViewBinding(TransactionController target, View source) {
    this.target = target;

    target.noTransactions = Utils.findRequiredViewAsType(source, R.id.main_line, "field 'noTransactions'", TextView.class);
    target.blockGetCertificate = Utils.findRequiredViewAsType(source, R.id.get_taltazo_certricate, "field 'blockGetCertificate'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvTransactions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionController target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTransactions = null;
    target.blockGetCertificate = null;
    target.progressBar = null;
    target.rvTransactions = null;
  }
}

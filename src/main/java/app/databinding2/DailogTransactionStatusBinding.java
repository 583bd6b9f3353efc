/*
 * Gives typed access to the icon, texts and two action views of dailog_transaction_status on top
 * of ViewDataBinding, but binds no variables and observes nothing. The constructor looks each view
 * up by id under root and then registers this binding on root. The overrides report nothing
 * pending and do no work, so the base class never has anything to rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for dailog_transaction_status, the payment status tray: its views by id, no variables.
 */
public class DailogTransactionStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvStatusMsg;

  @NonNull
  public final TextView tvTrasactionId;

  @NonNull
  public final TextView btnCallSupport;

  @NonNull
  public final TextView btnViewPassbook;

  public DailogTransactionStatusBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local observable fields, matching the onFieldChange override that returns false.
    super(bindingComponent, root, 0);
    // These lookups are not checked, so each field is set only when root's subtree holds that id.
    ivStatusIcon = root.findViewById(R.id.iv_status_icon);
    tvTransactionStatus = root.findViewById(R.id.tv_transaction_status);
    tvPaymentAmount = root.findViewById(R.id.tv_payment_amount);
    tvTransactionDate = root.findViewById(R.id.tv_transaction_date);
    tvStatusMsg = root.findViewById(R.id.tv_status_msg);
    tvTrasactionId = root.findViewById(R.id.tv_trasaction_id);
    btnCallSupport = root.findViewById(R.id.btn_call_support);
    btnViewPassbook = root.findViewById(R.id.btn_view_passbook);
    root.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static DailogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_transaction_status, parent, attachToParent);
    // Constructs directly with a null component instead of going through DataBindingUtil.
    return new DailogTransactionStatusBinding(null, root);
  }

  /**
   * Nothing to mark dirty, so requestRebind is not called.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

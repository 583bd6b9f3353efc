/*
 * Data binding for fragment_number_login, built by plain findViewById lookups in the constructor
 * rather than through mapBindings. It has no variables, and every binding override does nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for fragment_number_login: the Next button and its progress bar, the contact links and
 * the login-id button. The phone widget (cl_phone_no) is driven by PhoneNumberController.
 */
public class FragmentNumberLoginBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final Button nextButton;
  public final TextView actionCallValue;
  public final TextView actionEmailValue;
  public final Button loginIdButton;

  public FragmentNumberLoginBinding(View root) {
    super(null, root, 0);
    // findViewById returns null for an id the root does not contain, and no check follows, so each
    // of these fields is null in that case.
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.nextButton = root.findViewById(R.id.next_button);
    this.actionCallValue = root.findViewById(R.id.action_call_value);
    this.actionEmailValue = root.findViewById(R.id.action_email_value);
    this.loginIdButton = root.findViewById(R.id.login_id_button);
  }

  /** The layout mapper's form. */
  public FragmentNumberLoginBinding(androidx.databinding.DataBindingComponent component, View root) {
    // The component argument is dropped; the binding always passes null as its component to the
    // base class.
    this(root);
  }

  public static FragmentNumberLoginBinding bind(View root) {
    // Creates a fresh binding over the same views on each call.
    return new FragmentNumberLoginBinding(root);
  }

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

/*
 * Data binding for fragment_limit_active that binds nothing: the constructor registers zero local
 * fields and ties the binding to the root, and every override is a no-op or reports no change.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for fragment_limit_active. It has no variables; the fragment reads its views by id.
 */
public class FragmentLimitActiveBinding extends ViewDataBinding {

  public FragmentLimitActiveBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Clears the root's tag before setRootTag stores this binding on it, so DataBindingUtil can
    // find the binding from the view.
    root.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static FragmentLimitActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_limit_active, root, attachToRoot);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings has no work to run.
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

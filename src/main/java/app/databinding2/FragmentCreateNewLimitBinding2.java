/*
 * Completes the abstract binding for fragment_create_new_limit with nothing to track: zero local
 * fields, no dirty state, and binding steps that do nothing, so the binding only ties itself to
 * the root view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper builds for fragment_create_new_limit: no variables to bind.
 */
public class FragmentCreateNewLimitBinding2 extends FragmentCreateNewLimitBinding {

  public FragmentCreateNewLimitBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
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

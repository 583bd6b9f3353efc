package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for fragment_create_new_limit. It has no variables; the fragment reads its views by id.
 */
public class FragmentCreateNewLimitBinding extends ViewDataBinding {

  public FragmentCreateNewLimitBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @NonNull
  public static FragmentCreateNewLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(R.layout.fragment_create_new_limit, root, attachToRoot));
  }

  @NonNull
  public static FragmentCreateNewLimitBinding bind(@NonNull View view) {
    return new FragmentCreateNewLimitBinding(null, view);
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

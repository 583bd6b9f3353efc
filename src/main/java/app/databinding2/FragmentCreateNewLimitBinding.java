package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for fragment_create_new_limit. It has no variables; the fragment reads its views by id.
 * FragmentCreateNewLimitBinding2 is the class the layout mapper builds.
 */
public abstract class FragmentCreateNewLimitBinding extends ViewDataBinding {

  protected FragmentCreateNewLimitBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentCreateNewLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_create_new_limit, root, attachToRoot);
  }
}

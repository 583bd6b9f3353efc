/*
 * Holds an activity and a view model on a data binding that has no bound expressions. The setters
 * only store the fields: invalidateAll does nothing, hasPendingBindings always returns false and
 * executeBindings is empty, so setting a new view model schedules no rebind and changes no view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel;

/**
 * Binding for activity_vehicle_icon_detail. It holds the screen and its view model; the screen
 * reads and fills its views by id.
 */
public class ImageSelectorHost extends ViewDataBinding {

  @Nullable
  protected android.app.Activity mHost;

  @Nullable
  protected VehicleIconDetailsActivityViewModel mViewModel;

  public ImageSelectorHost(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The root's tag is cleared first so that setRootTag can store this binding on it for later
    // lookups from the view.
    root.setTag(null);
    setRootTag(root);
  }

  public void setHost(@Nullable android.app.Activity host) {
    this.mHost = host;
  }

  @Nullable
  public android.app.Activity getHost() {
    return mHost;
  }

  public void setViewModel(@Nullable VehicleIconDetailsActivityViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public VehicleIconDetailsActivityViewModel getViewModel() {
    return mViewModel;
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

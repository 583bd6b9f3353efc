/*
 * Binds one saved address row by looking up its views by id straight from the root, with no slot
 * mapping, variables or observers, so every rebind hook does nothing. inflate passes the attach
 * flag on to the inflater and wraps the returned view with a null binding component.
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
 * Binding for item_delivery_address, one saved delivery address: its views by id, no variables.
 */
public class ItemDeliveryAddressBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final View ivCheckbox;

  @NonNull
  public final ImageView editAddressIv;

  public ItemDeliveryAddressBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each lookup searches the root and its descendants, and the result is typed by its
    // assignment, so a view of another class throws ClassCastException here.
    separator = root.findViewById(R.id.separator);
    addressTv = root.findViewById(R.id.address_tv);
    ivCheckbox = root.findViewById(R.id.iv_checkbox);
    editAddressIv = root.findViewById(R.id.edit_address_iv);
    // Stores this binding on the root view's tag so the library can find it from the view.
    setRootTag(root);
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_address, parent, attachToParent);
    return new ItemDeliveryAddressBinding(null, root);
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

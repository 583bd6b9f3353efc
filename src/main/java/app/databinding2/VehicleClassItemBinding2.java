/*
 * Declares the icon and title views of a vehicle class item for a data binding subclass to supply
 * through the constructor. It holds no other state.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleClassItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView vehicleClassIcon;
    @NonNull
    public final TextView vehicleClassTitle;
  /**
   * Both views are stored after super returns, without null checks.
   */
  public VehicleClassItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView vehicleClassIcon, TextView vehicleClassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleClassIcon = vehicleClassIcon;
    this.vehicleClassTitle = vehicleClassTitle;
  }
}

/*
 * Data-binding mapper for five layouts. getLayoutId turns a root tag into a layout id, and
 * getDataBinder turns that id into its binding class over the inflated view. An unknown tag gives
 * 0, and an unknown id gives null.
 */
package app.taltazo.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

import app.databinding2.ActivityBuyTaltazoNewBinding;
import app.databinding2.CameraGalleryBinding;
import app.databinding2.DailogTransactionStatusBinding;
import app.databinding2.FragmentCreateNewLimitBinding2;
import app.databinding2.FragmentLimitActiveBinding;

/**
 * Maps the data-binding layouts of the wallet and TaltaZo screens to their binding classes. A
 * layout's root carries the tag "layout/<name>_0"; other layouts are left to other mappers.
 */
public class WalletBindingMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_limit_active) {
      return new FragmentLimitActiveBinding(component, view);
    } else if (layoutId == R.layout.fragment_create_new_limit) {
      return new FragmentCreateNewLimitBinding2(component, view);
    } else if (layoutId == R.layout.activity_buy_taltazo_new) {
      return new ActivityBuyTaltazoNewBinding(component, view);
    } else if (layoutId == R.layout.dialog_image_picker) {
      return new CameraGalleryBinding(component, view);
    } else if (layoutId == R.layout.dailog_transaction_status) {
      return new DailogTransactionStatusBinding(component, view);
    }
    // Any layout id not listed above gets no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only single-root layouts are handled. An array of any other length, including an empty one,
    // gives null.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is mapped to the empty string, so it reaches default instead of making the string
    // switch throw a NullPointerException.
    switch (tag == null ? "" : tag) {
      case "layout/fragment_limit_active_0":
        return R.layout.fragment_limit_active;
      case "layout/fragment_create_new_limit_0":
        return R.layout.fragment_create_new_limit;
      case "layout/activity_buy_taltazo_new_0":
        return R.layout.activity_buy_taltazo_new;
      case "layout/dialog_image_picker_0":
        return R.layout.dialog_image_picker;
      case "layout/dailog_transaction_status_0":
        return R.layout.dailog_transaction_status;
      default:
        // 0 is never a valid Android resource id, so it stands for "no layout known here".
        return 0;
    }
  }
}

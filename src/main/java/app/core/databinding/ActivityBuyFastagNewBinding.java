package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity;

/**
 * Binding of the buy-TaltaZo screen (activity_buy_taltazo_new): its one variable is the activity.
 * ActivityBuyTaltazoNewBinding is the class the layout's mapper builds.
 */
public abstract class ActivityBuyFastagNewBinding extends ViewDataBinding {

  protected BuyTaltazoNewActivity mActivity;

  protected ActivityBuyFastagNewBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public BuyTaltazoNewActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(BuyTaltazoNewActivity activity);
}

/*
 * A subclass of ActivityBuyFastagNewBinding that updates no views: setActivity only stores the
 * activity. The data-binding hooks report no pending work and run nothing. Passing 0 to the
 * superclass constructor declares no observed fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.core.databinding.ActivityBuyFastagNewBinding;

import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity;

/**
 * The binding the layout mapper builds for activity_buy_taltazo_new.
 */
public class ActivityBuyTaltazoNewBinding extends ActivityBuyFastagNewBinding {

  public ActivityBuyTaltazoNewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Clears the root's tag, then setRootTag stores this binding on the root so the view maps back
    // to it.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void setActivity(BuyTaltazoNewActivity activity) {
    // No rebind is requested, so a new activity changes no view.
    mActivity = activity;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // With nothing ever pending, executePendingBindings has no work.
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

/*
 * Shows a vehicle's settings screen, whose only bound view is the mobilizer layout driven by a
 * MobilizerController. setupComponents reads the vehicle id from the arguments and injects
 * vehicle-scoped dependencies. Once the view is inflated, a controller is created for that layout
 * and id. The controller and view bindings are released in onDestroy, and the vehicle component is
 * released earlier in onDestroyView.
 */
package com.ixlevio.vehicle1.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.vehicle1.immoblise.MobilizerController;

import app.di3.ComponentFactory;
import app.ui.base.BaseFragment;

public class VehicleSettingFragment extends BaseFragment {
  public Unbinder unbinder;
  @BindView(R.id.parent_mobilizer) public RelativeLayout mobilizerLayout;
  /**
   * Stays 0 until loadVehicleSettings reads it from the arguments.
   */
  public long vehicleId = 0;
  public MobilizerController mobilizerController;

  public static VehicleSettingFragment newInstance(long vehicleId) {
    VehicleSettingFragment vehicleSettingFragment = new VehicleSettingFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("vehicle_id", vehicleId);

    vehicleSettingFragment.setArguments(bundle);
    return vehicleSettingFragment;
  }

  @Override public String getScreenName() {
    return "Vehicle_item_settings";
  }

  @Override public void bindButterKnife(View view) {
    unbinder = ButterKnife.bind(this, view);
  }

  public final void loadVehicleSettings() {
    // Falls back to 0 when the argument is absent. The id also selects which vehicle component
    // injects this fragment.
    vehicleId = getArguments().getLong("vehicle_id", 0);
    ComponentFactory.getInstance().getVehicleComponent(vehicleId, getContext()).inject(this);
  }

  @Override public void onDestroy() {
    // Both null checks cover a destroy that happens before the controller was created or the views
    // were bound.
    if (mobilizerController != null) {
      mobilizerController.release();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ComponentFactory.getInstance().releaseVehicleComponent();
  }

  @Override public int setViewId() {
    return R.layout.fragment_user_settings;
  }

  @Override public void onFragmentViewInflated() {
    // A re-inflated view replaces the controller, so the old one is released first rather than
    // left attached to the previous layout.
    if (mobilizerController != null) {
      mobilizerController.release();
    }
    // Uses whatever vehicleId holds at this point, which is 0 if loadVehicleSettings has not run
    // yet.
    mobilizerController = new MobilizerController(mobilizerLayout, vehicleId);
  }

  @Override public void setupComponents() {
    loadVehicleSettings();
  }
}

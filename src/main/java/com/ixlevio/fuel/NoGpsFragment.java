/*
 * Shows a placeholder screen and reports whether the current vehicle is unavailable. It reads a
 * vehicle id LiveData from an activity-scoped VehicleDetailViewModel, and for each id it posts
 * VehicleManager's answer to the view model's visibility flag. MutableError events received
 * between onStart and onStop turn that observation on for the message "no_gps_fragment" and off
 * for any other non-empty message.
 */
package com.ixlevio.fuel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import androidx.lifecycle.ViewModelProvider;

import app.error2.MutableError;
import app.ui.base.BaseFragment;
import app.vehicle.manager.VehicleManager;
import app.vehicle.detail.VehicleDetailViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoGpsFragment extends BaseFragment {

  public VehicleDetailViewModel viewModel;
  public LiveData<Long> vehicleIdLiveData;

  @BindView(R.id.placeholder) public LinearLayout placeholder;

  public static Fragment newInstance(long vehicleId) {
    NoGpsFragment noGpsFragment = new NoGpsFragment();
    Bundle args = new Bundle();
    args.putLong("vehicle_id", vehicleId);
    noGpsFragment.setArguments(args);
    // Before attachment getActivity() is null, so this call finds no view model and returns
    // without observing; reset is the other path shown that starts observing.
    noGpsFragment.observeVehicleId();
    return noGpsFragment;
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void bindButterKnife(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  public void setupComponents() {}

  public final void loadViewModel() {
    // The activity scope gives every fragment of that activity the same view model instance. Each
    // field is filled once and then reused.
    if (getActivity() != null && viewModel == null) {
      viewModel =
          new ViewModelProvider(getActivity()).get(VehicleDetailViewModel.class);
    }
    if (vehicleIdLiveData == null && viewModel != null) {
      vehicleIdLiveData = viewModel.getVehicleIdLiveData();
    }
  }

  public final void observeVehicleId() {
    loadViewModel();
    if (vehicleIdLiveData == null) return;
    // With this fragment as owner, values arrive only while it is started, and the observer is
    // dropped when the fragment is destroyed. postValue delivers on the main thread and keeps only
    // the latest pending value.
    vehicleIdLiveData.observe(
        NoGpsFragment.this,
        vehicleId -> {
          boolean vehicleUnavailable = VehicleManager.getInstance().isVehicleUnavailable(vehicleId);
          viewModel.getVisibilityFlag().postValue(vehicleUnavailable);
        });
  }

  @Override
  public void onFragmentViewInflated() {
    placeholder.setBackgroundResource(R.drawable.bg_map_tiles);
  }

  @Override
  public int setViewId() {
    return R.layout.no_gps_fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Releases only when EventBus.getDefault().isRegistered(this) holds, pairing with the call made in onStart.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe
  public void reset(MutableError error) {
    String message = error.getMessage();
    if (TextUtils.isEmpty(message)) return;
    if (message.equalsIgnoreCase("no_gps_fragment")) {
      // hasObservers counts observers from any owner of this shared LiveData, not only this
      // fragment.
      if (vehicleIdLiveData == null || !vehicleIdLiveData.hasObservers()) {
        observeVehicleId();
      }
    } else {
      if (vehicleIdLiveData != null && vehicleIdLiveData.hasObservers()) {
        vehicleIdLiveData.removeObservers(this);
      }
    }
  }
}

package com.ixlevio.fuel;

import android.widget.TextView;

import com.ixlevio.R;

import app.provider.ActivityNavigator;
import app.ui.base.BaseFragment;

/** The dashboard host's "apply for GPS" tab: what the offer is and a call to the sales line. */
public class ApplyGpsFragment extends BaseFragment {

  public static ApplyGpsFragment newInstance() {
    return new ApplyGpsFragment();
  }

  @Override
  public String getScreenName() {
    return "Apply_Gps_Fragment";
  }

  @Override
  public void setupComponents() {}

  @Override
  public int setViewId() {
    return R.layout.fragment_apply_gps;
  }

  @Override
  public void onFragmentViewInflated() {
    TextView call = rootView.findViewById(R.id.apply_gps_call);
    call.setOnClickListener(
        v -> new ActivityNavigator().openDialer(requireContext(), getString(R.string.offer_service_phone)));
  }
}

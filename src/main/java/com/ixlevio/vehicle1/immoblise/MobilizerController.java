/*
 * Drives a switch that puts one vehicle into a mobilized or an immobilized state and keeps it in
 * step with the reported mobilizer status. The constructor binds views, registers on the EventBus,
 * injects mobilizerService, attaches the switch listener and queues a repeating status poller on
 * handler. Toggling the switch sends a request; success events ask for fresh status at once, and
 * each status result resets the switch without firing the listener, shows or hides the progress
 * bar and decides whether polling continues. release must be called to stop the poller, unbind the
 * views and leave the EventBus.
 */
package com.ixlevio.vehicle1.immoblise;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.vehicle1.immoblise.model.Data;

import javax.inject.Inject;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.obbelor.request.MobilizerRequester;
import app.obbelor.request.MobilizerEvent;
import app.provider.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobilizerController {
  @Inject public MobilizerRequester mobilizerService;
  public ActivityNavigator tracker;
  /**
   * Created with the looper of the thread that builds the controller; the poller runs there.
   */
  public Handler handler = new Handler();
  public Runnable statusPoller;
  /**
   * Starts true so the first poll sends a request. applyStatus turns it off when the status is 0,
   * and any switch toggle turns it back on.
   */
  public boolean pollingEnabled = true;
  public long vehicleId;
  public Context context;

  public Unbinder unbinder;
  @BindView(R.id.mobilizer_message_bar) public LinearLayout messageBar;
  @BindView(R.id.message) public TextView message;
  @BindView(R.id.switch_mobility) public SwitchCompat switchMobility;

  public CompoundButton.OnCheckedChangeListener switchListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Polling restarts so the status is fetched until the new request settles. Checked sends
          // immobilization, unchecked sends mobilization.
          pollingEnabled = true;
          if (isChecked) {
            mobilizerService.requestImmobilization(vehicleId);
          } else {
            mobilizerService.requestMobilization(vehicleId);
          }
        }
      };

  public MobilizerController(View root, long vehicleId) {
    this.vehicleId = vehicleId;
    // Binding comes before setupSwitchListener, which needs switchMobility.
    this.unbinder = ButterKnife.bind(this, root);
    this.context = root.getContext();
    registerEventBus();
    // The poller's first run uses mobilizerService, but that run is only queued below, after this
    // injection.
    ComponentFactory.getInstance().getComponent().inject(this);
    setupSwitchListener();
    createPoller();
    // Posted rather than run directly, so the first status request happens on a later pass of the
    // handler's loop.
    handler.post(statusPoller);
  }

  // Requests the mobilizer status every 15 seconds while polling is enabled.
  public final void createPoller() {
    statusPoller = new Runnable() {
      @Override public void run() {
        if (pollingEnabled) {
          mobilizerService.requestMobilizerStatus(vehicleId);
        }
        // Reschedules even when polling is off, so requests resume on the next tick after
        // pollingEnabled becomes true; only release stops the loop.
        handler.postDelayed(this, 15 * 1000);
      }
    };
  }

  public final void unregisterEventBus() {
    EventBus.getDefault().unregister(this);
  }

  public final void registerEventBus() {
    EventBus.getDefault().register(this);
  }

  public final void setupSwitchListener() {
    switchMobility.setOnCheckedChangeListener(switchListener);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMobilizerMain(MobilizerEvent mobilizerEvent) {
    switch (mobilizerEvent.getMessage()) {
      case "on_mob_req_success":
        // Asks for status right away rather than waiting up to 15 seconds for the poller.
        mobilizerService.requestMobilizerStatus(vehicleId);
        Toast.makeText(context, R.string.mob_req_sent, Toast.LENGTH_LONG).show();
        break;
      case "on_mob_req_failure":
        // Failure events carry the error text as their object.
        String errMsg = (String) mobilizerEvent.getObject();
        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
        break;
      case "on_immob_req_success":
        mobilizerService.requestMobilizerStatus(vehicleId);
        Toast.makeText(context, R.string.immob_req_sent, Toast.LENGTH_LONG).show();
        break;
      case "on_immob_req_failure":
        errMsg = (String) mobilizerEvent.getObject();
        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
        break;
      case "get_mobilizer_status_success":
        Data data = (Data) mobilizerEvent.getObject();
        applyStatus(data);
        break;
    }
  }

  public final void applyStatus(Data data) {
    updateSwitchState(data);
    // A null status counts as 0, which hides progress and stops polling. Values other than 0, 1 or
    // 2 change nothing and leave the previous progress and polling state.
    int requestStatus = data.getMobilizationRequestStatus() == null ? 0 : data.getMobilizationRequestStatus();
    switch (requestStatus) {
      case 0:
        hideProgress();
        pollingEnabled = false;
        break;
      case 1:
        showMobilizeProgress();
        pollingEnabled = true;
        break;
      case 2:
        showObbelorProgress();
        pollingEnabled = true;
        break;
    }
  }

  public final void updateSwitchState(Data data) {
    // The listener is detached while the state is set, so this programmatic change does not send a
    // new request; it is attached again afterwards.
    switchMobility.setOnCheckedChangeListener(null);
    // Only mobilized == 0 unchecks the switch; null or any other value checks it.
    if (data.getMobilized() != null && data.getMobilized() == 0) {
      switchMobility.setChecked(false);
      AnalyticsEvents.logEvent("Veh_Settings_Lock_Off");
    } else {
      switchMobility.setChecked(true);
      AnalyticsEvents.logEvent("Veh_Settings_Lock_On");
    }
    switchMobility.setOnCheckedChangeListener(switchListener);
  }

  public final void showMobilizeProgress() {
    // The switch stays disabled until a status of 0 calls hideProgress.
    switchMobility.setEnabled(false);
    messageBar.setVisibility(View.VISIBLE);
    message.setText(R.string.mob_req_in_progress);
  }

  public final void showObbelorProgress() {
    switchMobility.setEnabled(false);
    messageBar.setVisibility(View.VISIBLE);
    message.setText(R.string.immob_req_in_progress);
  }

  public final void hideProgress() {
    messageBar.setVisibility(View.GONE);
    switchMobility.setEnabled(true);
  }

  public void release() {
    if (statusPoller != null) {
      handler.removeCallbacks(statusPoller);
    }
    // A second release would make unbind throw, because the binding clears its target on the first
    // call.
    this.unbinder.unbind();
    unregisterEventBus();
  }
}

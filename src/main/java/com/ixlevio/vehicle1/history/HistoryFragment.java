/*
 * Shows a vehicle's recorded route on a Google map, with a playback card, a recenter button and a
 * bottom sheet. setupController binds the views, reads the vehicle id from the arguments, injects
 * dependencies and builds a HistoryController; the fragment then waits on EventBus for a
 * PassbookEvent. A received PolylineList triggers an async map request, and the ready callback
 * draws the route and its markers through the player controller and adds the map-config child
 * once. Bus registrations follow onStart and onStop, with the controller's bus registered in
 * onResume, and onDestroyView swaps in fresh player and renderer objects.
 */
package com.ixlevio.vehicle1.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;
import com.ixlevio.common.widget.TouchSupportMapFragment;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.vehicle1.passbook.PassbookController;

import java.util.List;

import app.dashboard.features.InAppNotifTracker;
import app.util.MapHelper;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.ui.base.MapHolder;
import app.ui.base.TrackingFragment;
import app.core.manager.RatingManager;
import app.di3.ComponentFactory;
import app.history.error.PassbookEvent;
import app.history.coordinate.CoordinateInfoDialog;
import app.history.coordinate.HistoryMapRenderer;
import app.history.coordinate.MarkerTag;
import app.location.inject.MapConfigFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends TrackingFragment implements MapHolder {

  /**
   * Set by HistoryFragment_ViewBinding in setupController and nulled by unbind in onDestroyView,
   * so these views are valid only between those two calls.
   */
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.bottom_sheet_ll) LinearLayout bottomSheet;
  @BindView(R.id.player_card) View playerView;
  @BindView(R.id.recenter_fab) FloatingActionButton recenterMapFloatingButton;
  /**
   * Looked up only in setupMap, so it stays null until history data has arrived; onDestroyView
   * clears it again.
   */
  TouchSupportMapFragment mapFragment;
  Unbinder unbinder;
  private HistoryController historyController;
  /**
   * Also a lifecycle observer of this fragment; onDestroyView replaces the instance rather than
   * resetting it.
   */
  private HistoryPlayerController playerController = new HistoryPlayerController();
  private Polyline historyPolyline;
  private String coordinateDialogTag = "coordinate_dialog";
  public MapHelper markerHelper;
  private HistoryMapRenderer routeRenderer = new HistoryMapRenderer();
  public Handler handler;
  private PolylineList polylineList;
  private GoogleMap googleMap;
  private long startTimeMillis;
  /**
   * Set by the first history payload and read only by unregisterAndStop to decide whether to log
   * the rating event.
   */
  private boolean historyReceived = false;
  private Long vehicleId;
  /**
   * Created with the fragment and reused across view recreations; the isAdded check keeps it from
   * being added twice.
   */
  private MapConfigFragment tripInfoFragment = MapConfigFragment.newInstance();

  private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
    @Override public void onMapReady(final GoogleMap googleMap) {
      // The drawing and child setup run as a task posted to handler, not inside the callback
      // itself.
      handler.post(() -> {

        drawHistoryOnMap(googleMap);

        // Any finger-down on the map collapses the trip-info FAB.
        mapFragment.setTouchListener(motionEvent -> {
          if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            tripInfoFragment.collapseFab();
          }
          return true;
        });
        // Once the child is attached, later map-ready calls skip both adding it and installing the
        // back-key listener again.
        if (!tripInfoFragment.isAdded()) {
          FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
          transaction.add(R.id.map_config_container, tripInfoFragment);
          transaction.commit();
          installBackKeyListener();
        }
      });
    }
  };

  @Override public GoogleMap getMap() {
    return googleMap;
  }

  /**
   * Builds the per-vehicle component for the current vehicleId and injects this fragment; this
   * method sends no request of its own.
   */
  private void fetchHistory() {
    ComponentFactory.getInstance().forVehicle(vehicleId, getContext()).inject(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each child fragment gets the same result, so children that start activities for a result
    // receive it through this parent.
    for (final Fragment fragment : getChildFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before any view exists, so the player follows the fragment's lifecycle rather
    // than the view's.
    getLifecycle().addObserver(playerController);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    return setupUI(inflater, container, R.layout.fragment_vehicle_history);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The player's bus registration made in registerAndStart is undone only here; onStop merely
    // stops playback.
    if (playerController != null) {
      playerController.unregisterEventBus();
    }
  }

  /**
   * After this, playerController and routeRenderer are fresh, so a recreated view plays again.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    markerHelper = null;
    mapFragment = null;
    googleMap = null;
    // A second unbind on the same Unbinder throws, so this must run exactly once per created view.
    unbinder.unbind();
    // The old player is torn down and detached before the new one is attached, so one player
    // observes the lifecycle at a time.
    playerController.onDestroy();
    getLifecycle().removeObserver(playerController);
    playerController = new HistoryPlayerController();
    getLifecycle().addObserver(playerController);
    routeRenderer = new HistoryMapRenderer();
    // With the controller gone, the null checks in onResume and unregisterAndStop skip it until
    // setupController builds a new one.
    historyController = null;
    ComponentFactory.getInstance().release();
  }

  @Override public String getScreenName() {
    return "History";
  }

  @Override public String getEventTag() {
    return "History";
  }

  @Override public void initSearch(final SearchView searchView) {

  }

  @Override public void onMenuItemActionCollapse() {

  }

  @Override public void onMenuItemActionExpand() {

  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onHistoryEventReceived(
      final PassbookEvent passbookEvent) {
    // Entries typed HISTORY or LIVE_DATA return here; a null type or any other type reaches the
    // switch.
    if (isHistoryOrLiveScreen(passbookEvent.getPassbookEntry())) {
      return;
    }
    switch (passbookEvent.getMessage()) {
      // The player card is hidden while the new route is prepared, and a ready player drops its
      // current selection; drawHistoryOnMap shows the card again once points exist.
      case "history_data_received":
        historyReceived = true;
        playerView.setVisibility(View.GONE);
        if (playerController != null && playerController.isReady()) {
          playerController.deselect();
        }
        // The payload must be a PolylineList here, otherwise the cast throws.
        polylineList = (PolylineList) passbookEvent.getObject();
        showNoMovementsMessage();
        // setupMap only requests the map; drawing happens later in mapReadyCallback.
        setupMap();
        progressBar.setVisibility(View.GONE);
        break;
      case "history_data_not_received":
        // For a failure the payload is the message String shown in the toast.
        ToastUtils.showShortToast((String) passbookEvent.getObject());
        playerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        break;
      case "show_coordinate_info_dialog":
        showCoordinateInfoDialog((CoordinateInfoDialog) passbookEvent.getObject());
        break;
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // historyController stays null when no valid vehicle id was read, and then no bus is
    // registered here.
    if (historyController != null) {
      historyController.registerBus();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Start of the visit measured by the one-minute check in unregisterAndStop.
    startTimeMillis = System.currentTimeMillis();
    registerAndStart();
  }

  @Override public void onStop() {
    super.onStop();
    unregisterAndStop();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (InAppNotifTracker.instance.shouldShowOnScreen(6)) {
      showInAppNotif(R.id.inAppNotifContainer, "History");
    } else {
      dismissInAppIfFinished();
    }
    DatePickerFragment datePickerFragment =
        (DatePickerFragment) getChildFragmentManager().findFragmentById(R.id.date_time_picker);
    // The picker is optional in the layout; when present it is set to the HISTORY report type.
    if (datePickerFragment != null) {
      datePickerFragment.setHost(DatePickerFragment.ReportType.HISTORY);
    }
  }

  public void startPlayback() {
    // Only expands the bottom sheet; historyController must already exist.
    historyController.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  private void setupMap() {

    mapFragment = (TouchSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    // The cast assumes R.id.map holds a TouchSupportMapFragment; the callback can fire after this
    // method returns.
    mapFragment.getMapAsync(mapReadyCallback);
  }

  private boolean loadVehicleFromArguments() {
    // Missing arguments show an error toast; arguments without vehicle_id fall back to -1 and
    // return false with no toast. Example: newInstance(42) stores 42, so injection runs and true
    // is returned.
    if (getArguments() != null) {
      vehicleId = getArguments().getLong("vehicle_id", -1);
      if (vehicleId != -1) {
        fetchHistory();
        return true;
      }
    } else {
      ToastUtils.showShortToast(getResources().getString(R.string.some_err_occ));
    }
    return false;
  }

  private void registerAndStart() {
    // EventBus throws when an already registered subscriber registers again, and onStart can run
    // many times per instance, so registration is checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    if (playerController != null) {
      playerController.registerEventBus();
    }
    if (routeRenderer != null) {
      routeRenderer.registerEventBus();
    }
  }

  @Override public void setupController(View view) {
    super.setupController(view);
    // Views are bound before HistoryController is built from the same root view.
    unbinder = ButterKnife.bind(this, view);
    if (loadVehicleFromArguments()) {
      historyController =
          new HistoryController(vehicleId, view, getChildFragmentManager(), getViewLifecycleOwner());
    }
  }

  private void installBackKeyListener() {
    // Key events reach only a focused view, so the root is made focusable in touch mode and given
    // focus before the listener is set.
    final View view = getView();
    if (view != null) view.setFocusableInTouchMode(true);
    if (view != null) view.requestFocus();
    if (view != null) view.setOnKeyListener((v, keyCode, event) -> {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) {
          case KeyEvent.KEYCODE_BACK:
            // Back first collapses an expanded bottom sheet before leaving the screen
            if (historyController.getBottomSheetBehavior().getState()
                == BottomSheetBehavior.STATE_EXPANDED) {
              historyController.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
              // Returning true consumes back; the else branch returns false so the host still
              // handles back after the FAB collapses.
              return true;
            } else {
              tripInfoFragment.collapseFab();
              return false;
            }
        }
      }
      return false;
    });
  }

  private void showNoMovementsMessage() {
    // Null and empty movements are treated alike: the player card is hidden and a short toast is
    // shown.
    if (polylineList.getMovements() == null || polylineList.getMovements().isEmpty()) {
      playerView.setVisibility(View.GONE);
      Toast.makeText(getContext(), getString(R.string.no_loc_avl), Toast.LENGTH_SHORT).show();
    }
  }

  private void unregisterAndStop() {
    // Example: with data received, onStop 90 seconds after onStart logs LANDING; at 40 seconds, or
    // without data, nothing is logged.
    if (historyReceived && (System.currentTimeMillis() - startTimeMillis) > DateUtils.ONE_MINUTE_MILLIS) {
      RatingManager.RatingHelper.logEvent("LANDING");
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (historyController != null) {
      historyController.unregisterBus();
    }
    if (playerController != null) {
      // Playback stops on every onStop, while the player's bus registration lasts until onDestroy.
      playerController.stopPlayback();
    }
    if (routeRenderer != null) {
      routeRenderer.unregisterEventBus();
    }
  }

  public static Fragment newInstance(long vehicleId) {
    // The id travels in the arguments bundle under the key that loadVehicleFromArguments reads
    // back.
    Fragment fragment = new HistoryFragment();
    Bundle args = new Bundle();
    args.putLong("vehicle_id", vehicleId);
    fragment.setArguments(args);
    return fragment;
  }

  public void drawHistoryOnMap(final GoogleMap googleMap) {
    // The map is cleared before each draw so a new history does not stack on an earlier route.
    googleMap.getUiSettings().setCompassEnabled(false);
    this.googleMap = googleMap;
    googleMap.clear();
    // The renderer is attached even when there are no movements to draw.
    routeRenderer.attachMap(googleMap, bottomSheet, vehicleId);
    if (polylineList != null
        && polylineList.getMovements() != null
        && !polylineList.getMovements().isEmpty()
        && googleMap != null) {
      // The player is started with the view, map and data before its toLatLngs converts the
      // movements into the points used for the line and markers.
      playerController.start(getView(), googleMap, polylineList, vehicleId);
      List<LatLng> polylinePoints = playerController.toLatLngs(polylineList.getMovements());
      if (!polylinePoints.isEmpty()) {
        playerView.setVisibility(View.VISIBLE);
        historyPolyline = playerController.drawPolyline(polylinePoints, googleMap);
        playerController.setPolyline(historyPolyline);
        // Recenter is offered only when a polyline was drawn; each click repeats the initial zoom
        // to that route.
        if (historyPolyline != null) {
          recenterMapFloatingButton.show();
          markerHelper.zoomToPolyline(historyPolyline, googleMap);
          recenterMapFloatingButton.setOnClickListener(
              view -> markerHelper.zoomToPolyline(historyPolyline, googleMap));
        }
        // The last point gets the red end icon with tag ("end_tag", 2). The first point gets the
        // green start icon with tag ("start_tag", 1).
        Marker start = markerHelper.addMarkerWithIcon(polylinePoints.get(polylinePoints.size() - 1),
            R.drawable.ic_trip_end_red, googleMap);
        Marker end = markerHelper.addMarkerWithIcon(polylinePoints.get(0),
            R.drawable.ic_trip_start_green, googleMap);
        // Tags are set only on markers the helper actually returned.
        if (start != null) {
          start.setTag(new MarkerTag("end_tag", 2));
        }
        if (end != null) {
          end.setTag(new MarkerTag("start_tag", 1));
        }
      }
    }
  }

  private void showCoordinateInfoDialog(CoordinateInfoDialog coordinateInfoDialog) {
    // The fixed tag names the dialog inside the child fragment manager.
    coordinateInfoDialog.show(getChildFragmentManager(), coordinateDialogTag);
  }

  private boolean isHistoryOrLiveScreen(PassbookController.PassbookType passbookType) {
    if (passbookType == null) {
      return false;
    }
    return (passbookType == PassbookController.PassbookType.HISTORY)
        || passbookType == PassbookController.PassbookType.LIVE_DATA;
  }

  @Override public void onTrackingChanged(long newTrackingVehicleId, boolean isMQTTConnected) {
    // Switching vehicles re-injects for the new id first, then the controller, if present, shows
    // that vehicle.
    vehicleId = newTrackingVehicleId;
    fetchHistory();
    if (historyController != null) historyController.showForVehicle(vehicleId);
  }
}

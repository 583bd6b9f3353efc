/*
 * Keeps a vehicle's driver panel in step with EventBus messages: a vehicle update or a fetched
 * driver shows the name and phone number, a missing driver shows the empty layout, and a failed
 * driver fetch hides the whole bar. Selecting a driver becomes a remove or change call on
 * changeDriverPresenter, and a successful change shows the progress bar and fetches the new
 * driver. The view fields are filled by DriverController_ViewBinding, and the handlers run on the
 * main thread once this object is registered with EventBus; vehicleId and changeDriverPresenter
 * must be set before a selection arrives.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.initlializer.notify.DriverManagerNotifier;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import app.analytics.AnalyticsEvents;
import app.data.manager.DriverManager;
import app.util.ToastUtils;
import app.driver.data.DriverDataManager;
import app.drivers.events.DriverEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverController {

    @BindView(R.id.without_driver)
    public LinearLayout withoutDriverLayout;

    @BindView(R.id.with_driver)
    public LinearLayout withDriverLayout;

    @BindView(R.id.driver_name)
    public TextView driverName;

    @BindView(R.id.change_driver)
    public LinearLayout changeDriverLayout;

    @BindView(R.id.call_driver)
    public LinearLayout callDriverLayout;

    @BindView(R.id.call_text)
    public TextView callText;

    @BindView(R.id.name_box)
    public LinearLayout nameBox;

    @BindView(R.id.driver_bar)
    public RelativeLayout driverBar;

    @BindView(R.id.progress_bar_for_driver)
    public ProgressBar progressBar;

    /**
     * Used as the target vehicle only when a driver is picked while no driver model is loaded.
     */
    public Long vehicleId;

    public DriverDataManager changeDriverPresenter;

    /**
     * Last driver looked up or received; updateDriver sets it back to null when its lookup misses.
     */
    public DriverModel driver;

    /**
     * Id of the current driver; showWithoutDriverLayout sets it to 0, not the -1 used for
     * unassigning.
     */
    public Long driverId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVehicleInitData(DataManagerEvent event) {
        // Only the single-vehicle success message is handled; its object must then be a Vehicle,
        // whose getDriver() supplies the driver id.
        switch (event.getMessage()) {
            case "data_single_vehicle_updated_success":
                updateDriver(((Vehicle) event.getObject()).getDriver());
        }
    }

    /**
     * A null id shows the empty layout; an id that DriverManager cannot resolve leaves the views
     * as they were.
     */
    public final void updateDriver(Long driverId) {
        if (driverId != null) {
            driver = DriverManager.getInstance().getItemFromId(driverId);
            if (driver != null)
                showDriverInfo();
        } else
            showWithoutDriverLayout();

    }

    /**
     * Requires driver to be non-null; every caller checks it or sets it first.
     */
    public final void showDriverInfo() {
        showWithDriverLayout();
        this.driverName.setText(driver.getName());
        this.callText.setText(driver.getPhoneNumber());
    }

    public final void showWithDriverLayout() {
        withoutDriverLayout.setVisibility(View.GONE);
        withDriverLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Also resets driverId to 0.
     */
    public final void showWithoutDriverLayout() {
        progressBar.setVisibility(View.GONE);
        withoutDriverLayout.setVisibility(View.VISIBLE);
        withDriverLayout.setVisibility(View.GONE);
        driverId = 0L;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriversEvent(DriverManagerNotifier event) {
        switch (event.getMessage()) {
            case "notify_single_driver_updated_success":
                driver = (DriverModel) event.getObject();
                // The unique id is a string and must parse as a decimal long, else Long.parseLong
                // throws NumberFormatException.
                driverId = Long.parseLong(driver.getUniqueId());
                showDriverInfo();
                break;
            case "notify_single_driver_updated_failure":
                hideDriverBar();
                break;
        }
    }

    public final void hideDriverBar() {
        this.driverBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDriverModel(DriverEvent event) {
        switch (event.getMessage()) {
            case "Select_driver": {
                // This local shadows the driverId field, which this case leaves unchanged.
                Long driverId = (Long) event.getObject();
                // -1 stands for unassigning the current driver
                if (driverId == -1) {
                    // Unassigning needs a loaded driver, whose vehicle and id go into the remove
                    // request; with none loaded the selection does nothing.
                    if(driver!=null)
                        changeDriverPresenter.removeDriver(driver.getVehicleId(), new ChangeDriverRequest(Long.parseLong(driver.getUniqueId())));
                } else {
                    AnalyticsEvents.logEvent("Veh_Passbook_Change_Driver");
                    // Prefer the loaded driver's vehicle; fall back to the vehicleId field when no
                    // driver is loaded yet.
                    if(driver!=null)
                        changeDriverPresenter.changeDriver(driver.getVehicleId(), new ChangeDriverRequest((Long) event.getObject()));
                    else
                        changeDriverPresenter.changeDriver(vehicleId, new ChangeDriverRequest((Long) event.getObject()));
                }
                break;
            }
            case "remove_driver_success": {
                showWithoutDriverLayout();
                break;
            }
            case "remove_driver_failure": {
                // On failure the event object carries the text shown in the toast.
                ToastUtils.showShortToast((String) event.getObject());
                break;
            }
            case "change_vehicle_success": {
                // The spinner stays visible until showWithDriverLayout or showWithoutDriverLayout
                // hides it.
                progressBar.setVisibility(View.VISIBLE);
                driverId = (Long) event.getObject();
                changeDriverPresenter.fetchDriver(driverId);
                break;
            }

        }
    }


}

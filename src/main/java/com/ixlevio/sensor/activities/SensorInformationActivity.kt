/*
 * Shows a vehicle's sensor readings in a grid, with a view model keyed by the vehicle id from the
 * intent. Two LiveData flags act as a gate: the sensor list is parsed into the adapter and the
 * loader hidden only once both lastUpdatedLiveData and sensorDataLiveData are false. A swipe
 * refresh sets both flags to true and fetches again. Time on screen is measured from onStart to
 * onStop and reported through the view model.
 */
package com.ixlevio.sensor.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsConstants
import app.ui.base.BaseActivity
import app.core.Outcome
import app.databinding2.SensorInformationBinding
import app.util.ToastUtils
import app.theme.ViewUtils
import app.vehicle.viewmodel.VehicleViewModelFactory
import com.ixlevio.R
import com.ixlevio.sensor.SensorUtil
import m.k.r0.analytics.AnalyticsTracker
import com.ixlevio.sensor.viewmodels.SensorInformationViewModel
import dialogs.InfoDialog
import kotlinx.android.synthetic.main.activity_sensor_information.*
import org.json.JSONObject

class SensorInformationActivity : BaseActivity() ,  SwipeRefreshLayout.OnRefreshListener{
    private val viewModel: SensorInformationViewModel by viewModels {
        // If the extra is missing, the factory receives 0.
        VehicleViewModelFactory(intent.getLongExtra("vehicle_id", 0L))
    }
    private var screenStartTime:Long = 0

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SensorInformationBinding>(
            this,
            R.layout.activity_sensor_information
        )
        binding.lifecycleOwner = this

        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        // Returning early stops the observers and the fetch from being set up for a screen that is
        // already finishing.
        if (viewModel.vehicle == null) {
            ToastUtils.showErrorToast()
            finish()
            return
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        setupToolbar(getString(R.string.more_information), true)
        observeDataUpdates()
        observeLoader()
        observeSensorIconClick()
        setupRecyclerView()
        fetchSensorDetails(true)
        showVehicleNumber()
        viewModel.setSensorAdapterFragmentManager(supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        // This is reset on every start, so each visible period is reported separately.
        screenStartTime=System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        viewModel.fireScreenEvent(screenStartTime)
    }

    private fun observeSensorIconClick() {
        viewModel.sensorIconClickedLiveData.observe(this) {
            // The comparison with true treats both null and false as no click.
            if (it == true) {
                showSensorInfoDialog()
            }
        }
    }

    private fun observeDataUpdates() {
        // Each observer reads the other flag's current value, so whichever flag changes last
        // triggers the check.
        viewModel.lastUpdatedLiveData.observe(this) {
            onLoadStateChanged(it, viewModel.sensorDataLiveData.value)
        }
        viewModel.sensorDataLiveData.observe(this) {
            onLoadStateChanged(viewModel.lastUpdatedLiveData.value, it)
        }
    }

    override fun onRefresh() {
        AnalyticsTracker.trackEvent(
            AnalyticsConstants.EntityTypes.sensorInformation
        )
        // Setting both flags to true re-arms the gate. The observers then fire but do nothing,
        // because onLoadStateChanged acts only when both flags are false.
        viewModel.lastUpdatedLiveData.value = true
        viewModel.sensorDataLiveData.value = true
        ViewUtils.hide(last_updated_tv)
        fetchSensorDetails(false)
    }

    private fun setupRecyclerView() {
        // Zero is used as the item count before any data exists. The layout manager is replaced
        // once sensors are parsed.
        sensor_data_rv.layoutManager = viewModel.getGridLayoutManager(0)
        sensor_data_rv.adapter = viewModel.vehicleSensorAdapter
        sensor_data_rv.itemAnimator = DefaultItemAnimator()
    }

    private fun showVehicleNumber() {
        vehicle_display_number_tv.text = viewModel.vehicle?.vehicleNumber
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this) { booleanValue ->
            ViewUtils.setVisibility(ll_loader, booleanValue == true)
            // Any value other than true, including null, stops the swipe spinner.
            if (booleanValue != true)
                swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showSensorInfoDialog() {
        val sensorData = viewModel.sensorData
        if (sensorData != null) {
            // The dialog and its analytics event happen only when both the name and the
            // description are non-null.
            sensorData.sensorName?.let { sensorName ->
                sensorData.description?.let { sensorDescription ->
                    InfoDialog(
                        sensorName,
                        sensorDescription
                    ).show(supportFragmentManager, "sensor_info_dialog")
                    viewModel.fireInfoIconCLickEvent(sensorName)
                }
            }

        }
    }

    private fun fetchSensorDetails(refresh: Boolean) {
        last_updated_tv.text = getString(R.string.refreshing)
        // When fetchSensorsDetails returns null, no observer is attached and the text stays on
        // "refreshing".
        viewModel.fetchSensorsDetails(refresh)?.observe(this) {
            ViewUtils.show(last_updated_tv)
            viewModel.sensorJSONObject = it
            // Only the sensor flag is cleared here. Parsing waits until lastUpdatedLiveData is
            // also false.
            viewModel.sensorDataLiveData.value = false
        }
    }

    private fun onSensorDataFetched(sensorDetails: Outcome<JSONObject>?) {
        sensorDetails?.run {
            // An error takes precedence over a value.
            if (error != null) {
                ToastUtils.showNetworkIssueToast()
            } else if (value != null) {
                val sensorList = SensorUtil.parseSensors(value!!)
                // The grid is rebuilt from the parsed count. For example, five sensors lead to
                // getGridLayoutManager(5).
                val layoutManager = viewModel.getGridLayoutManager(sensorList.size)
                sensor_data_rv.layoutManager = layoutManager
                viewModel.vehicleSensorAdapter.updateSensors(sensorList)
            }
        }
    }

    private fun onLoadStateChanged(
        isLoaded: Boolean?,
        isSensorJSONParsed: Boolean?
    ) {
        // Null counts as not ready. The flags must both be exactly false, for example false and
        // false, but not false and null.
        if (isLoaded == false && isSensorJSONParsed == false) {
            viewModel.showLoaderLiveData.value = false
            onSensorDataFetched(viewModel.sensorJSONObject)
            showVehicleNumber()
        }
    }
}

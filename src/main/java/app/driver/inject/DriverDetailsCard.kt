/*
 * Fills a driver detail card from a DriverModel and turns taps on the card into EventBus
 * DriverEvent posts, logging analytics events for the call, change-vehicle and edit taps.
 * setDriver stores the driver and rebinds every field, including a vehicle row that looks the
 * vehicle up in VehicleManager. Listeners are set once in init and read the stored driver when
 * tapped, so they act on whatever driver setDriver last received. Vehicle-change and edit taps
 * check driver write permission on each tap; call and verify taps do not.
 */
package app.driver.inject

import android.view.View
import app.analytics.AnalyticsEvents
import app.data.manager.PermissionDataManager
import app.databinding2.ContentDriverIdCardBinding
import app.di3.ComponentFactory
import app.drivers.events.DriverEvent
import app.provider.ActivityNavigator
import app.util.ThemeHelper
import app.util.ToastUtils
import app.vehicle.manager.VehicleManager
import com.ixlevio.R
import com.ixlevio.drivers.model.base.DriverModel
import org.greenrobot.eventbus.EventBus

class DriverDetailsCard(val binding: ContentDriverIdCardBinding) {

    lateinit var activityNavigator: ActivityNavigator
    private var driver: DriverModel? = null
    private val context = binding.root.context

    init {
        // activityNavigator is lateinit and has no value until this call; reading it earlier would
        // throw UninitializedPropertyAccessException.
        ComponentFactory.getInstance()
            .cardInjector.inject(this)
        setListeners()
        binding.driverCallActionLayout.setBackgroundColor(ThemeHelper.getTintedColor(R.color.ice_blue))
    }

    /**
     * Chooses one of three states: no vehicleId shows unassigned with an assign action; a
     * vehicleId that VehicleManager can't resolve shows no vehicle, keeps the change text's space
     * but invisible, and turns off clicks; a resolved vehicle shows its number with a change
     * action.
     */
    private fun bindVehicle(driver: DriverModel?) {
        binding.assignVehicleLayout.apply {
            // The card is reused across drivers, so clickability is reset first; otherwise a
            // previous driver's unresolved vehicle would leave the row disabled.
            isClickable = true
            if (driver?.vehicleId != null) {
                val vehicle = VehicleManager.getInstance().getItemFromId(driver.vehicleId)
                if (vehicle != null) {
                    topText = vehicle.vehicleNumber
                    downText = context.getString(R.string.change_vehicle)
                    setDownTextVisibility(View.VISIBLE)
                } else {
                    topText = context.getString(R.string.no_vehicle)
                    downText = context.getString(R.string.change_vehicle)
                    setDownTextVisibility(View.INVISIBLE)
                    isClickable = false
                }
            } else {
                setDownTextVisibility(View.VISIBLE)
                topText = context.getString(R.string.unassigned)
                downText = context.getString(R.string.assign_vehicle)
            }
        }
    }

    /**
     * With a null driver every field receives null and the vehicle row falls into the unassigned
     * state.
     */
    fun bindDriver() {
        binding.driverName.text = driver?.name
        binding.driverContact.text = driver?.phoneNumber
        binding.adharNumberLayout.topText = driver?.adharNumber
        binding.licenseLayout.topText = driver?.licenseNumber
        binding.guarantorNameLayout.topText = driver?.guarantorName
        binding.guarantorNumberLayout.topText = driver?.guarantorPhoneNumebr
        bindVehicle(driver)
    }

    fun setDriver(driver: DriverModel?) {
        this.driver = driver
        bindDriver()
    }

    private fun callDriver() {
        // The card does not dial; it posts the number, which is null when no driver is set, for a
        // subscriber to handle.
        EventBus.getDefault().post(DriverEvent("make_a_call", driver?.phoneNumber))
        AnalyticsEvents.logEvent("Manage_Drivers_Call_Driver")
    }

    private fun setListeners() {
        binding.callDriverButton.setOnClickListener { callDriver() }
        binding.driverCallActionLayout.setOnClickListener { callDriver() }
        binding.assignVehicleLayout.setOnClickListener {
            AnalyticsEvents.logEvent("Manage_Drivers_Change_Vehicle")
            // Checked per tap rather than at setup, so the current permission always applies.
            if (PermissionDataManager.hasDriverWritePermission()) {
                EventBus.getDefault()
                    .post(DriverEvent("open_select_vehicle", driver?.vehicleId))
            } else ToastUtils.showShortToast(context.resources.getString(R.string.you_do_not_have_permission))
        }
        binding.editDetailLayout.setOnClickListener {
            AnalyticsEvents.logEvent("Manage_Drivers_Edit")
            if (PermissionDataManager.hasDriverWritePermission()) {
                // Edit carries the whole driver, while vehicle selection above carries only its
                // vehicleId.
                EventBus.getDefault().post(DriverEvent("open_add_driver", driver))
            } else ToastUtils.showShortToast(context.resources.getString(R.string.you_do_not_have_permission))
        }
        binding.verifyDriver.setOnClickListener {
            // Not permission-gated, unlike the edit and vehicle taps.
            EventBus.getDefault().post(DriverEvent("open_verify_vehicle", driver))
        }
    }
}

/*
 * Drives the add/edit driver form. On construction it takes the starting vehicle id from the
 * optional DriverModel, registers through ViewUtils, gets its DriverDataManager injected, fills
 * the fields and wires the listeners. Submit validates the name and both phone controllers, then
 * sends a DriverCreateRequest to createDriver when there is no model, or to updateDriver when
 * editing. Tapping or focusing the vehicle field posts a DriverEvent, and a finalised
 * VehicleNameListEvent replaces vehicleId and the shown number. The owner must call unregisterBus
 * when the view goes away.
 */
package app.driver.inject.view

import android.content.Context
import app.analytics.AnalyticsEvents
import app.theme.ViewUtils
import app.di3.ComponentFactory
import app.util.ToastUtils
import app.main.databinding.FragmentEditDriversBinding
import app.driver.data.DriverDataManager
import app.drivers.events.DriverEvent
import app.vehicle.manager.VehicleManager
import app.vehicle.event.VehicleNameListEvent
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverFormPresenter(
    private val binding: FragmentEditDriversBinding,
    private val driverModel: DriverModel?,
    private val driverPhoneController: PhoneNumberController,
    private val guarantorPhoneController: PhoneNumberController
) {
    @Inject
    lateinit var httpApiService: DriverDataManager

    /**
     * Starts as the model's vehicle id, which is null for a new driver, and is replaced by each
     * finalised selection event; buildRequest and postVehicleSelection read its current value.
     */
    private var vehicleId: Long? = null
    private val context: Context

    init {
        context = binding.root.context
        vehicleId = driverModel?.vehicleId

        ViewUtils.register(this)
        // Injection runs before the listeners are set, so a submit click always finds
        // httpApiService initialised.
        val component = ComponentFactory.getInstance().getPresenterComponent()
        component.inject(this)

        populateFields(driverModel)
        bindListeners()
    }

    private fun bindListeners() {
        binding.submitLayout.submitButton.setOnClickListener {
            if (validateInput()) {
                if (driverModel == null) {
                    httpApiService.createDriver(buildRequest())
                    AnalyticsEvents.logEvent("Manage_Drivers_New")
                } else {
                    // uniqueId is parsed as a Long, and a missing or non-numeric id gives null
                    // instead of throwing.
                    httpApiService.updateDriver(driverModel.uniqueId?.toLongOrNull(),buildRequest())
                    AnalyticsEvents.logEvent("Manage_Drivers_Edit_Driver_save")
                }
            }
        }

        binding.assignedTo.setOnClickListener { postVehicleSelection() }

        binding.assignedTo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                postVehicleSelection()
            }
        }
    }

    private fun populateFields(model: DriverModel?) {
        model?.let {
            binding.nameText.setText(model.name)
            binding.licenseText.setText(model.licenseNumber)
            binding.guarantorText.setText(model.guarantorName)
            // A vehicle id that VehicleManager does not know disables the field instead of showing
            // a number, so its click listener no longer fires.
            if (model.vehicleId != null) {
                if (VehicleManager.getInstance().getItemFromId(model.vehicleId) != null) {
                    binding.assignedTo.setText(VehicleManager.getInstance().getItemFromId(model.vehicleId).vehicleNumber)
                } else {
                    binding.assignedTo.isEnabled = false
                }
            }
        }
    }

    private fun buildRequest(): DriverCreateRequest {
        return DriverCreateRequest().apply {
            name = binding.nameText.text.toString()
            // The Triple's second element holds the country code and its third the number; the
            // driver passes false and the guarantor true, the same flags validateInput uses.
            var phoneResult = driverPhoneController.getPhoneDetails(false)
            phoneNumber = phoneResult.third
            driverCountryCode = phoneResult.second?.country_code
            guarantorName = binding.guarantorText.text.toString()
            phoneResult = guarantorPhoneController.getPhoneDetails(true)
            guarantorPhoneNumber = phoneResult.third
            guarantorCountryCode = phoneResult.second?.country_code
            licenseNumber = binding.licenseText.text.toString()
            vehicleId = this@DriverFormPresenter.vehicleId
        }
    }

    private fun validateInput(): Boolean {
        // Checks stop at the first failure and show one toast, e.g. an empty name reports only the
        // name message even if both phones are also invalid.
        when {
            binding.nameText.text.toString().isEmpty() -> {
                ToastUtils.showLongToast(context.getString(R.string.enter_driver_name))
                return false
            }
            !driverPhoneController.getPhoneDetails(false).first -> {
                ToastUtils.showLongToast(context.getString(R.string.enter_driver_phone))
                return false
            }
            !guarantorPhoneController.getPhoneDetails(true).first -> {
                ToastUtils.showLongToast(context.getString(R.string.enter_guarantor_phone))
                return false
            }
            else -> return true
        }
    }

    private fun postVehicleSelection() {
        // A new driver starts selection with no preselected vehicle; when editing, the current
        // vehicleId travels as the event object.
        if (driverModel == null) {
            //post first time select vehicle event
            EventBus.getDefault().post(DriverEvent("select_vehicle_for_first_time"))
        } else {
            //post select vehicle event with the current vehicle
            EventBus.getDefault().post(DriverEvent("select_vehicle_not_for_first_time", vehicleId))
        }
    }

    fun unregisterBus() {
        ViewUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(vehicleNameListEventBus: VehicleNameListEvent) {
        // Only this message is handled; its object becomes the new vehicle id, and VehicleManager
        // supplies the number to show.
        if (vehicleNameListEventBus.message == "vehicle_name_finalised_for_crud") {
            vehicleId = vehicleNameListEventBus.`object` as Long?
            binding.assignedTo.setText(VehicleManager.getInstance().getItemFromId(vehicleId).vehicleNumber)
        }
    }
}

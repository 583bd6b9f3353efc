/*
 * Shows one vehicle's details screen: its icon, editable display name, device and subscription
 * data, and fuel capacity. onCreate binds the layout and reads the vehicle id and icon from the
 * intent. It then sets up the icon strip and subscribes to the view model's LiveData for the
 * loader, icon changes, device details and vehicle icon. Each request's observer clears the shared
 * showLoader flag and writes results back into the view model, which holds vehicleIcon,
 * deviceDetails and the icon list. Icon picks arrive as IconEvent messages, pass through a
 * confirmation dialog and end in observeIconChange. Leaving the screen returns the icon kind and
 * display name to the caller.
 */
package com.ixlevio.vehicle1.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.sensor.SensorUtil
import m.k.r0.sensor.SensorRepository
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.VehicleIcon
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import dialogs.CheckboxDialog
import com.ixlevio.common.dialogs.confirm.ConfirmCallback
import com.ixlevio.common.dialogs.confirm.ConfirmDialog
import app.analytics.EntityTypes
import app.core.Outcome
import app.dateformat.DateFormats
import app.di3.ComponentFactory
import app.icon.adapter.IconAdapter
import app.icon.event.IconEvent
import app.icon.model.IconInfo
import app.theme.ViewUtils
import app.theme.setBrandBackgroundTint
import app.ui.base.BaseActivity
import app.databinding2.ImageSelectorHost
import app.util.KeyboardUtils
import app.util.ToastUtils
import app.util.brandColorOr
import app.vehicle.analytics.VehicleDetailEventLogger
import app.vehicle.viewmodel.VehicleViewModelFactory
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_vehicle_icon_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class VehicleIconDetailActivity : BaseActivity() {
    private val logTag = "VehicleIconDetailActivity"
    /**
     * Icon picked from the strip by the latest IconEvent; it is compared against the view model's
     * currentIconUiData to decide whether to ask for confirmation.
     */
    private var selectedIconUiData: IconInfo? = null
    /**
     * Icon whose change request is in flight; observeIconChange copies it into currentIconUiData
     * only once iconChangeData emits a successful result.
     */
    private var appliedIconUiData: IconInfo? = null
    /**
     * Position of the last confirmed icon, used to restore the strip when a change is declined; it
     * starts at 0 to match the adapter's initial selection in setupIconList.
     */
    private var selectedIndex: Int = 0
    /**
     * Set in onStart and handed to fireScreenEvent in onStop, so each visible period is reported
     * once.
     */
    private var screenStartTime = 0L

    @Inject
    lateinit var sensorsRepository: SensorRepository

    /**
     * The vehicle id comes from the intent and falls back to 0 when the extra is missing.
     */
    private val viewModel: VehicleIconDetailsActivityViewModel
            by viewModels { VehicleViewModelFactory(intent.getLongExtra(VEHICLE_ID, 0)) }

    init {
        // Injection runs in the constructor, so sensorsRepository is set before onCreate and
        // before any fuel capacity click can use it.
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ImageSelectorHost =
            DataBindingUtil.setContentView(this, R.layout.activity_vehicle_icon_detail)
        binding.host = this
        binding.viewModel = viewModel

        // A missing extra or one of another Parcelable type yields null, and the view model's
        // vehicleIcon is then left as it was.
        val vehicleIcon: VehicleIcon? =
            intent.getParcelableExtra<Parcelable>(VEHICLE_ICON_DETAILS) as? VehicleIcon

        vehicleIcon?.let { viewModel.vehicleIcon = it }

        // The toolbar is only set up here when the intent carried a display number;
        // setDisplayNameTitle later overwrites the title once device details load.
        vehicleIcon?.displayNumber?.let {
            val title = getString(R.string.details_vehicle_display_name, it)
            setupToolbar(title, true)
        }

        // setupIconList must run before observeVehicleIcon because that observer calls setItems on
        // the adapter it creates.
        setupClickListeners()
        setupIconList()
        observeLoader()
        observeIconChange()
        observeDeviceDetails()
        observeVehicleIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        ComponentFactory.getInstance().release()
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(main_ll, this)

        // Unsaved name edits get a confirmation first; otherwise the screen closes and reports its
        // current values.
        if (isEditingDisplayName()) {
            showDiscardDialog()
        } else {
            finishWithResult()
        }
    }

    override fun onStart() {
        super.onStart()
        screenStartTime = System.currentTimeMillis()
        // Registered in onStart and unregistered in onStop so the two calls stay paired each time
        // the screen is shown or hidden.
        ViewUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.fireScreenEvent(screenTime = screenStartTime)
        ViewUtils.unregister(this)
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(selectIconEventBus: IconEvent) {
        // Other IconEvent messages are ignored; for this one the event payload must be an Int
        // position into viewModel.iconList.
        if (selectIconEventBus.message == EVENT_ICON_UI_SELECTED) {
            val position: Int = selectIconEventBus.`object` as Int
            selectedIconUiData = viewModel.iconList[position]
            icons_recycler_view.scrollToPosition(position)
            // Null only when no icon is selected; the resulting type is passed as the value of the
            // tap analytics event.
            val iconType = selectedIconUiData?.let {
                val typeIndex = it.typeIndex
                viewModel.iconFactory.getIconById(typeIndex).type
            }

            val entityEventDetailTapped = EntityTypes.eventDetailTapped()
            val entityEventTypeIcon = EntityTypes.eventTypeIcon()
            VehicleDetailEventLogger.trackEventWithKey(entityEventDetailTapped, entityEventTypeIcon, iconType)

            selectedIconUiData?.let { iconUiData ->
                if (viewModel.currentIconUiData?.typeIndex != iconUiData.typeIndex) {
                    showChangeIconDialog(position)
                }
            }
        }
    }

    private fun finishWithResult() {
        // Either extra can be null when the icon or device details never loaded; the caller
        // receives RESULT_OK in every case.
        val data: Intent =
            Intent().putExtra(
                VehicleDetailActivity.VEHICLE_ICON_KIND_EXTRA,
                viewModel.vehicleIcon?.iconKind
            ).putExtra(
                VehicleDetailActivity.VEHICLE_DISPLAY_NAME_EXTRA,
                viewModel.deviceDetails?.displayNumber
            )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun showChangeIconDialog(position: Int) {
        //show dialog to get confirmation from user.
        val message: String = getString(R.string.sure_change_the_vehicle_icon)
        val info: String = getString(R.string.apply_to_all_vehicles)
        val accept: String = getString(R.string.yes_text)
        val reject: String = getString(R.string.cancel_caps)
        // Both callbacks receive a Boolean. In the first, true changes only this vehicle's icon,
        // while false scrolls back to the last confirmed position, reselects it and reloads the
        // list. In the second, true updates the icon factory and changes every vehicle's icon.
        CheckboxDialog(message, info, accept, reject,
            {
                if (it) {
                    selectedIconUiData?.let {
                        // selectedIndex and appliedIconUiData are set before the request so
                        // observeIconChange can record the new icon when the response arrives.
                        selectedIndex = position
                        appliedIconUiData = it
                        changeVehicleIconById(it)
                    }
                } else {
                    viewModel.selectIconAdapter?.run {
                        icons_recycler_view.scrollToPosition(this@VehicleIconDetailActivity.selectedIndex)
                        setSelectedIndex(this@VehicleIconDetailActivity.selectedIndex)
                        setItems(viewModel.iconList)
                    }
                }
            },
            {
                if (it) {
                    selectedIconUiData?.let {
                        selectedIndex = position
                        appliedIconUiData = it
                        viewModel.iconFactory.updateIcon(it.typeIndex)
                        changeAllVehicleIcon(it)
                    }
                }
            }
        ).show(supportFragmentManager, "vehicle_icon_change_dialog")
    }

    private fun observeDeviceDetails() {
        // The loader is cleared on every response; on error a toast is shown and cached details
        // stay unchanged, while on success they are stored, the title is updated and the fields
        // are filled.
        viewModel.fetchDeviceDetailsData()?.observe(this, Observer {
            logTag
            viewModel.showLoader.value = false
            if (it.error != null) {
                ToastUtils.showNetworkIssueToast()
                return@Observer
            }
            it?.getOrNull()?.let { data ->
                viewModel.deviceDetails = data
                data.displayNumber?.let {
                    setDisplayNameTitle(it)
                }
                bindDeviceDetails(data)
            }
        })
    }

    private fun bindDeviceDetails(deviceDetails: DeviceDetails) {
        // A null display number clears the field; the optional fields below are only written when
        // non-null, so they keep their layout text otherwise.
        display_name_et.setText(Editable.Factory.getInstance().newEditable(deviceDetails.displayNumber ?: ""))
        odometer_reading_tv.text = deviceDetails.odometerReading.toString()
        deviceDetails.number?.let { registration_number_tv.text = it }
        deviceDetails.deviceType?.let { device_type_tv.text = it }
        deviceDetails.serialNumber?.let { serial_number_tv.text = it }
        // Both timestamps go through helpers that return an empty string for null and the no_value
        // text for 0.
        installation_date_tv.text = formatInstallationTs(deviceDetails.installatedTS)
        subscription_start_date_tv.text = formatSubscriptionTs(deviceDetails.subscriptionStartingTs)
        subscription_expiry_tv.text = formatSubscriptionTs(deviceDetails.subscriptionExpiresTs)
    }

    private fun showDiscardDialog() {
        // onCancel closes the screen and drops the typed name; onConfirm leaves the field in edit
        // mode.
        ConfirmDialog(this,
            "",
            getString(R.string.discard_vehicle_name_change),
            getString(R.string.yes_text),
            getString(R.string.no_text),
            object : ConfirmCallback {
                override fun onConfirm() {
                    //Do nothing User want to change name.
                    logTag
                }

                override fun onCancel() = finishWithResult()
            },
            false
        )

    }

    private fun changeAllVehicleIcon(iconUiData: IconInfo) {
        // The response is forwarded into iconChangeData so observeIconChange updates the icon kind
        // for both the single and the all-vehicles path.
        viewModel.changeAllVehicleIcon(iconUiData.typeIndex).observe(this, Observer {
            logTag
            viewModel.showLoader.value = false
            viewModel.iconChangeData.value = it
        })
    }

    private fun changeVehicleIconById(iconUiData: IconInfo) {
        viewModel.changeVehicleIconById(iconUiData.typeIndex)?.observe(this, Observer {
            logTag
            viewModel.showLoader.value = false
            viewModel.iconChangeData.value = it
        })
    }

    private fun changeVehicleDisplayNumber(updatedDisplayNumber: String) {

        // Only a successful result updates the cached details, the text field and the toolbar; a
        // failure just hides the loader, leaving the typed text in the field.
        viewModel.changeVehicleDisplayNumber(updatedDisplayNumber)?.observe(this, Observer {
            logTag
            viewModel.showLoader.value = false
            it?.getOrNull()?.let { newDisplayNumber ->
                viewModel.deviceDetails?.displayNumber = newDisplayNumber
                display_name_et.setText(Editable.Factory.getInstance().newEditable(newDisplayNumber))
                setDisplayNameTitle(newDisplayNumber)
            }
        })
    }

    private fun setDisplayNameTitle(displayName: String) {
        toolbar?.title = getString(R.string.details_vehicle_display_name, displayName)
    }


    private fun setupIconList() {

        viewModel.createIconList()
        // The adapter starts with position 0 selected, matching selectedIndex's initial value.
        viewModel.selectIconAdapter = IconAdapter(
            this,
            viewModel.iconList,
            0,
            VehicleIconDetailsActivityViewModel.Section.VEHICLE_ICON
        )

        val manager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        icons_recycler_view.layoutManager = manager

        icons_recycler_view.adapter = viewModel.selectIconAdapter
        icons_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            // At the left edge dot 0 is lit; otherwise the lit dot is the last visible position
            // minus one, e.g. last visible item 4 lights dot 3.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (recyclerView.canScrollHorizontally(-1))
                    updateDots(manager.findLastVisibleItemPosition() - 1)
                else updateDots(0)
            }
        })

        createDots()

    }

    /**
     * Every dot is reset to gray and then only the one at the given index is set to teal and
     * tinted; an index with no child view returns null, so nothing is lit.
     */
    private fun updateDots(currentLastVisibleItemPosition: Int) {
        (0 until dots_linear_layout.childCount).forEach {
            dots_linear_layout.getChildAt(it).findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
                .setImageResource(R.drawable.bg_shape_dot_gray)
        }
        dots_linear_layout.getChildAt(currentLastVisibleItemPosition)
            ?.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
            ?.setImageResource(R.drawable.bg_shape_dot_teal)

        dots_linear_layout.getChildAt(currentLastVisibleItemPosition)
            ?.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
            ?.drawable?.let { drawable ->
                drawable.setBrandBackgroundTint()
            }
    }

    private fun createDots() {
        (1 until viewModel.iconFactory.getIcons().size).forEach {
            val dotViewLayout = layoutInflater.inflate(
                R.layout.layout_vehicle_icon_dots,
                RelativeLayout(this),
                false
            )
            dotViewLayout.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
                .setImageResource(R.drawable.bg_shape_dot_gray)
            dots_linear_layout.addView(dotViewLayout)
        }
        // Lights the first dot to match the strip's starting scroll position.
        updateDots(0)
    }

    private fun setupClickListeners() {
        // Edit mode enables the field and shows save_button, the two conditions
        // isEditingDisplayName checks; the cursor is placed after the last character.
        edit_display_number_iv.setOnClickListener {
            display_name_et.isEnabled = true

            KeyboardUtils.focusAndShowKeyboard(this, display_name_et)

            display_name_et.requestFocus()
            display_name_et.setSelection(display_name_et.length())
            bottom_line_view.setBackgroundColor(ContextCompat.getColor(this, R.color.textlink_blue).brandColorOr())

            ViewUtils.hide(edit_display_number_iv)
            ViewUtils.show(save_button)

            VehicleDetailEventLogger.trackScreenEvent(EntityTypes.eventEditDisplayName())
        }

        // Save reverses edit mode before sending the text, so a back press during the request
        // closes without the discard dialog.
        save_button.setOnClickListener {
            KeyboardUtils.hideKeyboard(display_name_et, this)

            display_name_et.isEnabled = false
            ViewUtils.show(edit_display_number_iv)
            bottom_line_view.background = ContextCompat.getDrawable(this, R.color.border)
            ViewUtils.hide(save_button)


            changeVehicleDisplayNumber(
                display_name_et.text.toString()
            )
            VehicleDetailEventLogger.trackScreenEvent(EntityTypes.eventSaveDisplayName())
        }
    }

    private fun observeVehicleIcon() {
        viewModel.fetchVehicleIconData()?.let {
            val observer = VehicleIconObserver()
            // Only attach once so repeated refreshes do not stack observers.
            if (!it.hasObservers()) {
                it.observe(this, observer)
            }
        }
    }

    /**
     * On error a toast is shown and the cached icon is kept; on success the icon is stored, the
     * list is rebuilt and pushed to the adapter, and the fuel capacity row is filled.
     */
    inner class VehicleIconObserver : Observer<Outcome<VehicleIcon>> {
        override fun onChanged(it: Outcome<VehicleIcon>) {
            logTag
            viewModel.showLoader.value = false

            val error = it.error
            if (error != null) {
                ToastUtils.showNetworkIssueToast()
                return
            }

            it.getOrNull()?.let { vehicleIcon ->
                viewModel.vehicleIcon = vehicleIcon
                viewModel.createIconList()
                viewModel.selectIconAdapter?.setItems(viewModel.iconList)
                // When the capacity value converts to a Double the row shows it with its unit and
                // is not clickable; otherwise it shows a prompt in link color that opens the add
                // capacity dialog.
                if (vehicleIcon.fuelCapacity?.value?.toDouble() != null) {
                    fuel_capacity_tv.text = vehicleIcon.fuelCapacity?.valueWithUnit
                    fuel_capacity_tv.setTextColor(ContextCompat.getColor(this@VehicleIconDetailActivity, R.color.black))
                    fuel_capacity_tv.setOnClickListener(null)
                } else {
                    fuel_capacity_tv.text = getString(R.string.add_fuel_capacity_title)
                    fuel_capacity_tv.setTextColor(
                        ContextCompat.getColor(
                            this@VehicleIconDetailActivity,
                            R.color.dark_sky_blue
                        )
                    )
                    fuel_capacity_tv.setOnClickListener {

                        // Without a vehicle id the click does nothing.
                        vehicleIcon.id?.toLong()?.let { id ->
                            SensorUtil.showAddCapacityDialog(
                                context = this@VehicleIconDetailActivity,
                                entityId = id,
                                fragmentManager = supportFragmentManager,
                                sensorsRepository = sensorsRepository,
                                source = SOURCE_OBD_SENSORS,
                                addCapacityCallback = { isSuccess, errorMessage, sensorValue ->
                                    CoroutineScope(Dispatchers.Main).launch {
                                        when {
                                            isSuccess -> {
                                                String.format(
                                                    ViewUtils.getString(
                                                        this,
                                                        R.string.fuel_capacity_success
                                                    ), sensorValue
                                                ).apply {
                                                    ToastUtils.showShortToast(this)
                                                }
                                                // Calls fetchVehicleIconData again; the hasObservers
                                                // check keeps a LiveData that already has an
                                                // observer from getting a second one.
                                                observeVehicleIcon()
                                            }
                                            else -> ToastUtils.showShortToast(errorMessage)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeIconChange() {
        viewModel.iconChangeData.observe(this, Observer {

            logTag
            // Only successful results update the icon kind and currentIconUiData; a failure keeps
            // the previous icon as current, so picking the same new icon again still asks for
            // confirmation.
            it?.getOrNull()?.let { iconKind ->
                viewModel.vehicleIcon?.iconKind = iconKind
                viewModel.currentIconUiData = appliedIconUiData
            }
        })
    }

    private fun observeLoader() {
        viewModel.showLoader.observe(this, Observer {
            logTag
            // Every request observer sets showLoader to false on its response, which hides this
            // progress view.
            ViewUtils.setVisible(progress_view, it)
        })
    }


    private fun formatInstallationTs(installatedTS: Long?): String {
        // null gives an empty string, 0 gives the no_value text, and any other value is converted
        // and formatted as time and date.
        installatedTS?.let {
            if (it == 0L)
                return getString(R.string.no_value)

            val date = Date(TimeUnit.MILLISECONDS.toMicros(it))
            return DateFormats.formatTimeDate().format(date)
        }
        return ""
    }

    private fun formatSubscriptionTs(subscriptionTs: Long?): String {
        // Same handling as formatInstallationTs, but formatted with the long date pattern.
        subscriptionTs?.let {
            if (it == 0L)
                return getString(R.string.no_value)

            val date = Date(TimeUnit.MILLISECONDS.toMicros(it))
            return DateFormats.formatDateLong().format(date)
        }
        return ""
    }

    private fun isEditingDisplayName(): Boolean {
        // Both conditions are set together by the edit click and cleared together by the save
        // click.
        return display_name_et.isEnabled && save_button.visibility == View.VISIBLE
    }

    fun finish(view: View) {
    }

    companion object {
        private const val EVENT_ICON_UI_SELECTED = "icon_selected_event"
        private const val VEHICLE_ID = "vehicle_id"
        private const val VEHICLE_ICON_DETAILS = "vehicle_icon_details"
        private const val SOURCE_OBD_SENSORS = "source_obd_sensors"
    }
}

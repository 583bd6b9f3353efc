/*
 * Runs a panel, inflated from a layout, that shows the selected vehicle's driver and active duty
 * company and routes taps to picking, calling, changing or removing a driver and to duty actions.
 * onVehicleSelected loads the vehicle's driver and company from VehicleManager and DriverManager,
 * and updateDriverViews and updateDutyViews then choose which view groups to show from that state
 * and the permission config. Driver changes finish asynchronously: their results arrive as
 * EventBus events in onGetDriverModel and onDriversEvent, which update driverId and driver and
 * redraw. The controller must be added as a lifecycle observer, so that registerEventBus runs on
 * ON_CREATE and unregisterEventBus on ON_DESTROY; without it no events arrive and the
 * ConsignerWidget's start and stop calls never happen.
 */
package com.ixlevio.vehicle1.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.data.manager.DriverManager
import app.data.manager.PermissionManager as PermissionDataManager
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.util.ToastUtils
import app.driver.data.DriverDataManager
import app.drivers.events.DriverEvent
import app.vehicle.manager.VehicleManager
import app.fleet.repository.FleetRepository
import app.vehicle.analytics.MixpanelEventLogger
import app.core.vehicle.duty.ConsignerWidget
import app.duty.callback.CompanySelectCallback
import com.ixlevio.R
import com.ixlevio.common.widget.LocoImageButton
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import com.ixlevio.vehicle1.duty.model.Company
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverConsignerController(private val inflater: LayoutInflater) :
    LifecycleObserver {


    /**
     * Set by the inject call in init and used for fetchDriver, changeDriver and removeDriver, so
     * it is ready before any bus event can reach this object.
     */
    @Inject
    lateinit var driversHttpApiService: DriverDataManager
    private var sessionHelper: FleetRepository? = null
    private var driver: DriverModel? = null
    /**
     * Set only in onVehicleSelected, and true only when there is a driver id and DriverManager
     * resolved a model for it. The event handlers call showDriverAssigned or showDriverUnassigned
     * directly and leave this flag unchanged.
     */
    private var isDriverAssigned: Boolean = false
    /**
     * Used as the vehicle for changeDriver when no driver model is loaded.
     */
    private var vehicleId: Long? = null
    private var driverId: Long? = null
    /**
     * The vehicle's active duty. updateDutyViews treats a null company or a blank name as no duty.
     */
    private var company: Company? = null
    /**
     * Inflated with a null parent, so the layout_ attributes on the XML root are not applied until
     * the caller takes it through getRootView and attaches it.
     */
    private var rootView: View? = null
    private var consignerWidget: ConsignerWidget? = null

    init {
        // Injection runs first, so activityNavigator and driversHttpApiService are set before any
        // listener bound below can use them.
        ComponentFactory.getInstance().component().inject(this)
        rootView = inflater.inflate(R.layout.layout_driver_consigners, null)
        // The widget gets the inflated view's context. When a company is picked there, it is
        // stored, the duty views are redrawn and the driver section is forced open.
        consignerWidget = ConsignerWidget(
            rootView?.context,
            object : CompanySelectCallback {
                override fun onCompanySelected(company: Company) {
                    setCompany(company)
                    updateDutyViews()
                    rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)?.let {
                        ViewUtils.setVisible(
                            it, true
                        )
                    }

                }
            })
        // Must follow inflation, because every listener is looked up on rootView.
        bindClickListeners()

    }

    /**
     * Declared after init but still set there, since inject(this) fills every injected field, and
     * a lateinit field has no initializer that could overwrite it later.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    fun assignDriver() {
        openDriverPicker(false)
        MixpanelEventLogger.trackEvent(
            AnalyticsConstants.EntityTypes.assignDriverAction(),
            "Live View"
        )
    }

    fun setCompany(company: Company?) {
        this.company = company
    }


    /**
     * assignDriver passes false and changeDriver passes true, and the current driverId goes along
     * in both cases. A chosen id is acted on by the Select_driver branch of onGetDriverModel.
     */
    fun openDriverPicker(forAssign: Boolean) {
        activityNavigator.openDriverPicker(rootView?.context, forAssign, driverId)
    }

    /**
     * The returned model's fields are read with no null check, so this expects VehicleManager to
     * know vehicleId.
     */
    fun onVehicleSelected(vehicleId: Long) {

        val vehicleModel = VehicleManager.getInstance().getItemFromId(vehicleId)
        this.vehicleId = vehicleId
        driverId = vehicleModel.driver
        company = vehicleModel.activeDuty

        driver = DriverManager.getInstance().getItemFromId(driverId)
        consignerWidget?.bindVehicle(vehicleId)
        // Example: if the vehicle names driver 42 but DriverManager has no model for it, driver is
        // null, this flag is false and the panel shows the unassigned prompt.
        isDriverAssigned = driverId != null && driver != null
        rootView?.let {
            val consignerLayout = it.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)
            // An open section is collapsed when the vehicle changes, so each newly selected
            // vehicle starts collapsed. A section that is already collapsed is left as is.
            if (consignerLayout?.visibility == View.VISIBLE) collapseDriverSection()
        }
        updateDriverViews()
        updateDutyViews()
    }

    /**
     * Bound to the end-duty button. It dismisses the consigner widget and logs the action.
     */
    fun openLiveView() {
        consignerWidget?.dismiss()
        MixpanelEventLogger.trackEvent(
            AnalyticsConstants.EntityTypes.liveViewAction(),
            "Live View"
        )
    }

    fun callDriver() {
        activityNavigator.makeCall(rootView?.context, driver?.phoneNumber)
        MixpanelEventLogger.trackEvent(
            AnalyticsConstants.EntityTypes.callDriverAction(),
            "Live View"
        )
    }

    /**
     * The analytics event is logged before the permission check, so attempts that are refused are
     * tracked as well.
     */
    fun changeDriver() {
        MixpanelEventLogger.trackEvent(
            AnalyticsConstants.EntityTypes.changeDriverAction(),
            "Live View"
        )
        val permission = PermissionDataManager.isDriverWriteEnabled()
        if (permission) {
            openDriverPicker(true)
        } else {
            // Resolves to null when rootView has no context, and that null is passed on to the
            // toast.
            val permissionToast =
                rootView?.context?.resources?.getString(R.string.you_do_not_have_permission)
            ToastUtils.showShortToast(permissionToast)
        }
    }

    /**
     * The rotation from 180 to 0 undoes the one in expandDriverSection, which keeps the arrow in
     * step with the section's visibility.
     */
    fun collapseDriverSection() {
        rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)
            ?.let { ViewUtils.setVisible(it, false) }
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)
            ?.let { ViewUtils.rotate(it, 180f, 0f) }
    }

    fun updateDriverViews() {
        // A missing instance or config counts as no driverRead permission, and the branch then
        // hides both driver view groups.
        if (PermissionDataManager.getInstance()?.getPermissionsConfig()?.driverRead == true) {
            when {
                isDriverAssigned -> {
                    showDriverAssigned()
                }
                else -> {
                    showDriverUnassigned()
                }
            }
        } else {
            showDriverAssignError()
        }
    }

    /**
     * A named company always shows the duty as assigned, whatever vehDutyWrite is. Only without
     * one does vehDutyWrite choose between the assign prompt and hiding both groups. Example: a
     * blank name with vehDutyWrite false calls showDutyAssignError.
     */
    fun updateDutyViews() {
        when {
            (!company?.name.isNullOrBlank()) -> {
                showDutyAssigned()
            }
            else -> when {
                PermissionDataManager.getInstance()?.getPermissionsConfig()?.vehDutyWrite == true -> {
                    showDutyUnassigned()
                }
                else -> {
                    showDutyAssignError()
                }
            }
        }
    }

    /**
     * Hosts use this to attach the panel. It can be null only if inflation failed.
     */
    fun getRootView(): View? {
        return this.rootView
    }

    /**
     * Hides both the assign prompt and the active group, so no driver controls remain visible.
     */
    private fun showDriverAssignError() {
        rootView?.findViewById<TextView>(R.id.tv_assign_driver_inactive)?.let {
            ViewUtils.hide(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_driver_active)?.let {
            ViewUtils.hide(it)
        }
    }

    private fun showDutyAssignError() {
        rootView?.findViewById<TextView>(R.id.tv_assign_duty_inactive)?.let {
            ViewUtils.hide(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_duty_active)?.let {
            ViewUtils.hide(it)
        }
    }

    /**
     * The expand arrow and the section title both toggle the same section.
     */
    fun bindClickListeners() {
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)?.let {
            it.setOnClickListener {
                toggleDriverSection()
            }
        }

        rootView?.findViewById<TextView>(R.id.tv_drive_consigner)?.let {
            it.setOnClickListener {
                toggleDriverSection()
            }
        }

        rootView?.findViewById<LocoImageButton>(R.id.ib_call_driver)?.setOnClickListener {
            callDriver()
        }

        rootView?.findViewById<LocoImageButton>(R.id.ib_change_driver)
            ?.setOnClickListener {
                changeDriver()
            }

        rootView?.findViewById<LocoImageButton>(R.id.ib_end_duty)
            ?.setOnClickListener {
                openLiveView()
            }

        rootView?.findViewById<TextView>(R.id.tv_assign_driver_inactive)?.let {
            it.setOnClickListener {
                assignDriver()
            }
        }
        // The inactive duty prompt opens the company picker rather than the live view.
        rootView?.findViewById<TextView>(R.id.tv_assign_duty_inactive)?.let {
            it.setOnClickListener {
                openLiveViewOnHost()
            }
        }
    }

    fun bindCompanyName() {
        rootView?.findViewById<TextView>(R.id.tv_company_name)?.let {
            // A null company sets the text to null, which clears the label.
            it.text = company?.name
        }
    }

    private fun showDutyAssigned() {
        rootView?.findViewById<TextView>(R.id.tv_assign_duty_inactive)?.let {
            ViewUtils.hide(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_duty_active)?.let {
            ViewUtils.show(it)
        }
        bindCompanyName()
        // The end-duty button shows only with vehDutyWrite, even though the company name is
        // displayed either way.
        if (PermissionDataManager.getInstance()?.getPermissionsConfig()?.vehDutyWrite == true) {
            rootView?.findViewById<LocoImageButton>(R.id.ib_end_duty)?.let {
                ViewUtils.show(it)
            }
        } else {
            rootView?.findViewById<LocoImageButton>(R.id.ib_end_duty)?.let {
                ViewUtils.hide(it)
            }
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriversEvent(event: DriverManagerNotifier) {
        when (event.message) {
            "notify_single_driver_updated_failure" -> {
                showDriverAssignError()
            }
            "notify_single_driver_updated_success" -> {
                driver = event.`object` as DriverModel?
                driver?.let {
                    // uniqueId is parsed with toLong, which throws NumberFormatException on a
                    // non-numeric id. A null cast result skips this whole block and leaves the
                    // views as they were.
                    driverId = it.uniqueId?.toLong()
                    showDriverAssigned()
                    rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)?.let {
                        ViewUtils.setVisible(
                            it, true
                        )
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDriverModel(driversEventBus: DriverEvent) {
        when (driversEventBus.message) {
            "change_vehicle_success" -> {
                // Only stores the new id and requests the driver. The redraw happens when a
                // notify_single_driver_updated message reaches onDriversEvent.
                this.driverId = driversEventBus.`object` as Long?
                driversHttpApiService.fetchDriver(this.driverId)
            }
            "remove_driver_success" -> {
                // driverId becomes 0 rather than null, and driver keeps the previous model, so a
                // later removal or change still uses that model's vehicleId.
                driverId = 0
                showDriverUnassigned()
                rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)?.let {
                    ViewUtils.setVisible(
                        it, true
                    )
                }
            }
            "remove_driver_failure" -> {
                ToastUtils.showShortToast(driversEventBus.`object` as String?)
            }
            "Select_driver" -> {
                val driverId = driversEventBus.`object` as Long?
                // -1 marks removal of the current driver
                if (driverId == -1L) {
                    // Both values come from the loaded driver model. With no model loaded, both
                    // are null.
                    val vehicleId = this.driver?.vehicleId
                    val driverId = this.driver?.uniqueId?.toLong()
                    driversHttpApiService.removeDriver(vehicleId, ChangeDriverRequest(driverId))
                } else {
                    AnalyticsEvents.logEvent("Veh_Passbook_Change_Driver")
                    // The loaded driver's vehicleId is preferred. Without a driver model, the
                    // vehicleId stored by onVehicleSelected is used.
                    if (driver != null) {
                        val vehicleId = this.driver?.vehicleId
                        driversHttpApiService.changeDriver(
                            vehicleId,
                            ChangeDriverRequest(driversEventBus.`object` as Long?)
                        )
                    } else {
                        driversHttpApiService.changeDriver(
                            this.vehicleId,
                            ChangeDriverRequest(driversEventBus.`object` as Long?)
                        )
                    }
                }
            }
        }
    }


    private fun showDriverAssigned() {
        rootView?.findViewById<TextView>(R.id.tv_assign_driver_inactive)?.let {
            ViewUtils.hide(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_driver_active)?.let {
            ViewUtils.show(it)
        }
        rootView?.findViewById<TextView>(R.id.tv_driver_name)?.let {
            // The text comes from the current driver field, so it reflects whichever model the
            // last vehicle selection or update event stored.
            it.text = driver?.name
        }
    }

    private fun showDriverUnassigned() {
        rootView?.findViewById<TextView>(R.id.tv_assign_driver_inactive)?.let {
            ViewUtils.show(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_driver_active)?.let {
            ViewUtils.hide(it)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
        EventBus.getDefault().register(this)
        // The widget starts after registration and stops in unregisterEventBus, so the two calls
        // stay paired with the bus subscription.
        consignerWidget?.start()

    }

    private fun showDutyUnassigned() {
        rootView?.findViewById<TextView>(R.id.tv_assign_duty_inactive)?.let {
            ViewUtils.show(it)
        }
        rootView?.findViewById<RelativeLayout>(R.id.rl_assign_duty_active)?.let {
            ViewUtils.hide(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        consignerWidget?.stop()
    }

    /**
     * The mirror of collapseDriverSection: it shows the section and turns the arrow from 0 to 180.
     */
    private fun expandDriverSection() {
        rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)?.let {
            ViewUtils.setVisible(it, true)
        }
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)?.let {
            ViewUtils.rotate(it, 0f, 180f)
        }
    }

    private fun toggleDriverSection() {
        val type: String
        // If the layout is missing, the visibility test is false, so the expand branch runs and
        // its lookups find nothing to change.
        val layout = rootView?.findViewById<ConstraintLayout>(R.id.cl_driver_consigner_layout)
        if (layout?.visibility == View.VISIBLE) {
            collapseDriverSection()
            type = AnalyticsConstants.EntityTypes.collapseAction()
        } else {
            expandDriverSection()
            type = AnalyticsConstants.EntityTypes.expandAction()
        }
        // The logged section value records the direction taken: collapse when the section was
        // visible, expand otherwise.
        val event = AnalyticsConstants.EntityTypes.toggleEvent()
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.EntityTypes.sectionKey(), type)
        properties.putString(
            AnalyticsConstants.EntityTypes.labelKey(),
            "Live View"
        )
        AnalyticsTracker.trackEvent(
            event,
            properties,
            AnalyticsTracker.AnalyticsService.MIXPANEL
        )

    }

    /**
     * Shows the consigner widget, and its company callback from init feeds setCompany and the duty
     * redraw.
     */
    private fun openLiveViewOnHost() {
        consignerWidget?.show()
        MixpanelEventLogger.trackEvent(
            AnalyticsConstants.EntityTypes.liveViewOnHostAction(),
            "Live View"
        )

    }

}

/*
 * Drives a vehicle lock switch panel inflated from a layout: the switch position and a banner
 * reflect the mobilizer status, and toggling the switch sends a mobilization or immobilization
 * request. Requests go out through the injected requester, and results come back as MobilizerEvent
 * posts on the EventBus. These are handled on the main thread and dispatched by their message
 * string. Status data sets the switch, picks a banner through BannerListener and starts or stops a
 * 15-second polling loop while a request is pending. updateVehicle must run before the switch is
 * used. The owning lifecycle registers the bus on create, then unregisters it and stops polling on
 * destroy.
 */
package com.ixlevio.vehicle1.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoProgressBar
import com.ixlevio.common.widget.LocoSwitchCompat
import com.ixlevio.vehicle1.immoblise.model.Data
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.obbelor.request.MobilizerEvent
import app.obbelor.request.MobilizerRequester
import app.theme.ViewUtils
import com.ixlevio.common.dialogs.confirm.ConfirmDialog
import com.ixlevio.common.dialogs.confirm.ConfirmCallback as ConfirmDialogListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Coordinates the vehicle control panel UI, interacting with the mobilizer APIs
 * to lock/unlock the vehicle and manage banner visibility for status messages.
 */
class VehicleControlController(
    val inflater: LayoutInflater,
    private val mobilityBannerListener: BannerListener
) : LifecycleObserver {

    /**
     * Filled by the component injection in init, so it is ready before any listener or event
     * handler can run.
     */
    @Inject
    lateinit var mobilizerApiService: MobilizerRequester

    /**
     * Inflated once in init without a parent, so the host must attach it itself. Every view lookup
     * below goes through it and silently does nothing if it is null.
     */
    private var rootView: View? = null

    /**
     * Set only by updateVehicle; the switch and dialog paths use it with !!, so a toggle before
     * then throws.
     */
    private var vehicleId: Long? = null
    /**
     * Holds the single polling coroutine; startStatusPolling checks it so a second loop is never
     * launched while one is active.
     */
    private var statusJob: Job? = null
    /**
     * Returns the same view as getControllerView.
     */
    val staticCardView: View?
        get() = rootView

    /**
     * Turning the switch on asks for confirmation before immobilizing. Turning it off sends the
     * mobilization request at once and disables the switch until a success or failure event
     * arrives.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) showConfirmDialog() else {
            mobilizerApiService.requestMobilization(vehicleId!!)
            disableSwitch()
        }
    }

    init {
        ComponentFactory.getInstance().component().inject(this)
        rootView = inflater.inflate(R.layout.layout_vehicle_control, null)
        bindExpandListeners()
    }

    fun getControllerView(): View? = rootView

    fun updateVehicle(vehicleId: Long) {
        this.vehicleId = vehicleId
        refreshMobilizerState()
    }

    fun showSwitchHideProgress() {
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.let { ViewUtils.show(it) }
        rootView?.findViewById<LocoProgressBar>(R.id.progress_bar)?.let { ViewUtils.hide(it) }
    }

    /**
     * Collapses an expanded panel and swaps the switch for the progress bar. The switch comes back
     * when showData handles the status reply.
     */
    fun refreshMobilizerState() {
        val mobSection = rootView?.findViewById<LinearLayout>(R.id.ll_obbelor)
        if (mobSection?.visibility == View.VISIBLE) {
            collapseControls()
        }
        hideSwitchShowProgress()
        fetchMobilizerStatus()
    }

    /**
     * Flips the switch rather than setting a value, so it undoes the user's last toggle. The
     * listener is detached around the flip so the change does not fire another request or dialog.
     */
    fun resetSwitch() {
        showSwitchHideProgress()
        val switchView = rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.setOnCheckedChangeListener(null)
        // Example: a switch left checked after a cancelled dialog becomes unchecked again.
        switchView?.isChecked = switchView?.isChecked != true
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun bindExpandListeners() {
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)?.setOnClickListener { toggleExpanded() }
        rootView?.findViewById<TextView>(R.id.tv_vehicle_control)?.setOnClickListener { toggleExpanded() }
    }

    private fun showConfirmDialog() {
        ConfirmDialog(
            rootView?.context,
            rootView?.context?.getString(R.string.vehicle_lock),
            rootView?.context?.getString(R.string.veh_lock_warning),
            rootView?.context?.getString(R.string.ok_text),
            rootView?.context?.getString(R.string.cancel_text),
            object : ConfirmDialogListener {
                // The switch stays disabled until the immobilization success or failure event
                // arrives.
                override fun onConfirm() {
                    mobilizerApiService.requestImmobilization(vehicleId!!)
                    disableSwitch()
                }

                override fun onCancel() {
                    resetSwitch()
                }
            }
        )
    }

    /**
     * Pair(-1, -1) carries no colour or text resource; the listener decides what to show for it.
     */
    fun notifyUnknownStatus() {
        mobilityBannerListener.showBanner(Pair(-1, -1))
    }

    /**
     * Runs on the main thread because it touches views and shows toasts. Messages not listed here
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMobilizerMain(event: MobilizerEvent) {
        when (event.message) {
            "get_mobilizer_status_success" -> showData(event.`object` as Data)
            "on_mob_req_failure" -> {
                // The switch was flipped by the user and disabled when the request was sent, so it
                // is moved back and re-enabled.
                resetSwitch()
                enableSwitch()
                // A null message still shows an empty toast.
                val msg = event.`object` as String?
                Toast.makeText(LocoApplication.getContext(), msg, Toast.LENGTH_LONG).show()
            }

            "on_immob_req_failure" -> {
                resetSwitch()
                enableSwitch()
                val msg = event.`object` as String?
                Toast.makeText(LocoApplication.getContext(), msg, Toast.LENGTH_LONG).show()
            }

            "on_mob_req_success" -> {
                // Re-fetching gives a fresh request status, which starts polling if the request is
                // still pending.
                fetchMobilizerStatus()
                Toast.makeText(LocoApplication.getContext(), R.string.mob_req_sent, Toast.LENGTH_LONG).show()
            }

            "on_immob_req_success" -> {
                fetchMobilizerStatus()
                Toast.makeText(LocoApplication.getContext(), R.string.immob_req_sent, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun notifyLockInProgress() {
        mobilityBannerListener.showBanner(Pair(R.color.light_orange, R.string.veh_lock_in_progress))
    }

    fun hideSwitchShowProgress() {
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.let { ViewUtils.hide(it) }
        rootView?.findViewById<LocoProgressBar>(R.id.progress_bar)?.let { ViewUtils.show(it) }
    }

    fun notifyUnlockInProgress() {
        mobilityBannerListener.showBanner(Pair(R.color.running_color, R.string.veh_unlock_in_progress))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun notifyLockActive() {
        mobilityBannerListener.showBanner(Pair(R.color.errortext_red, R.string.veh_lock_active))
    }

    /**
     * Runs on a new Default-dispatcher scope that is not tied to any lifecycle. Only
     * cancelStatusPolling stops it, which happens when status 0 arrives or on destroy.
     */
    fun startStatusPolling() {
        if (statusJob?.isActive == true) return
        // Re-requests the mobilizer status every 15 seconds until cancelled
        statusJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                // vehicleId is passed as nullable here, unlike the switch paths.
                mobilizerApiService.requestMobilizerStatus(vehicleId)
                delay(15000)
            }
        }
    }

    /**
     * Also cancels polling, so the loop does not keep requesting after the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        cancelStatusPolling()
    }

    fun collapseControls() {
        rootView?.findViewById<LinearLayout>(R.id.ll_obbelor)?.let { ViewUtils.slide(it, false) }
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)?.let { ViewUtils.rotate(it, 180f, 0f) }
    }

    fun disableSwitch() {
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.isEnabled = false
    }

    fun enableSwitch() {
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.isEnabled = true
    }

    fun expandControls() {
        rootView?.findViewById<LinearLayout>(R.id.ll_obbelor)?.let { ViewUtils.slide(it, true) }
        rootView?.findViewById<ImageButton>(R.id.ib_expand_collapse)?.let { ViewUtils.rotate(it, 0f, 180f) }
    }

    /**
     * Whether the panel is expanded is read from the section's visibility. The analytics action
     * records which way it was toggled.
     */
    private fun toggleExpanded() {
        val isExpanded = rootView?.findViewById<LinearLayout>(R.id.ll_obbelor)?.visibility == View.VISIBLE
        var type: String
        if (isExpanded) {
            collapseControls()
            type = AnalyticsConstants.EntityTypes.COLLAPSE
        } else {
            expandControls()
            type = AnalyticsConstants.EntityTypes.EXPAND
        }
        val analyticsType = AnalyticsConstants.EntityTypes.VEHICLE_CONTROL_TOGGLE
        val props = EventProperties()
        props.putString(AnalyticsConstants.EntityTypes.ACTION, type)
        props.putString(AnalyticsConstants.EntityTypes.SOURCE, "Live View")
        AnalyticsTracker.trackEvent(analyticsType, props, AnalyticsTracker.AnalyticsService.MIXPANEL)
    }

    private fun fetchMobilizerStatus() {
        mobilizerApiService.requestMobilizerStatus(vehicleId)
    }

    /**
     * The switch is checked when mobilized is null or nonzero and unchecked only for 0. The
     * listener is removed while setting it so this update sends no request.
     */
    private fun showData(data: Data) {
        showSwitchHideProgress()
        val mobilized = data.mobilized
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.setOnCheckedChangeListener(null)
        if (mobilized == null || mobilized != 0) {
            rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.isChecked = true
            AnalyticsEvents.logEvent("Veh_Settings_Lock_On")
        } else {
            rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.isChecked = false
            AnalyticsEvents.logEvent("Veh_Settings_Lock_Off")
        }
        rootView?.findViewById<LocoSwitchCompat>(R.id.switch_on_off)?.setOnCheckedChangeListener(checkedChangeListener)
        // Request status 2 marks a pending lock and 1 a pending unlock. Both keep the switch
        // disabled and poll, and 0 means settled. Example: mobilized=0 with status 0 unchecks the
        // switch, stops polling, re-enables it and shows the (-1, -1) banner. A null status leaves
        // the switch enabled or disabled as it was and changes no banner.
        when (data.mobilizationRequestStatus) {
            null -> {}
            2 -> {
                disableSwitch()
                notifyLockInProgress()
                startStatusPolling()
            }

            1 -> {
                disableSwitch()
                notifyUnlockInProgress()
                startStatusPolling()
            }

            0 -> {
                cancelStatusPolling()
                enableSwitch()
                if (mobilized == null || mobilized != 0) {
                    notifyLockActive()
                } else {
                    notifyUnknownStatus()
                }
            }
        }
    }

    private fun cancelStatusPolling() {
        statusJob?.cancel()
    }

    /**
     * Receives a pair of colour resource and string resource ids, or (-1, -1) from
     * notifyUnknownStatus.
     */
    interface BannerListener {
        fun showBanner(banner: Pair<Int, Int>)
    }
}

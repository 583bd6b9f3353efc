/*
 * Binds one vehicle row in a list: sensor chips, renewal and expiry banners, the vehicle's state
 * name, a movement status line with speed and duration, and the location with a last-checked time.
 * bindItem first hides the sensor area, then calls bindSensors only for vehicles that have GPS,
 * are not expired and are not offline. Click handlers are set once in setupViews and look up the
 * current Vehicle through vehicleCallback from the adapter position when tapped, rather than
 * keeping the bound item. Row taps post an OpenScreenEvent on the default EventBus, and the renew
 * button opens RenewalDialogFragment through the supplied FragmentManager.
 */
package app.vehicle.viewholder

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayout
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.callback.ResponseTransformer
import app.dashboard.events.OpenScreenEvent
import app.dashboard.features.FeatureGate
import app.data.manager.VehicleStateDataManager
import app.databinding.ItemMoreSensorBinding
import app.databinding.ItemSensorsVehicleListBinding
import app.di3.ComponentFactory
import app.inject.share.getMotionStatusName
import app.renewal.dialog.RenewalDialogFragment
import app.vehicle.status.VehicleStatusHelper
import ui.holder.BaseViewHolder
import app.provider.ActivityNavigator
import com.ixlevio.sensor.SensorUtil
import m.k.r0.analytics.AnalyticsTracker
import m.k.r0.sensor.SensorRepository
import app.theme.ViewUtils
import app.util.AmountFormatter
import app.util.DeviceUtils
import app.util.TimeUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_vehicle_list.view.*
import org.greenrobot.eventbus.EventBus

/**
 * vehicleCallback turns an adapter position into the Vehicle at that position. Both click paths
 * rely on it, so they always act on the adapter's current data.
 */
class VehicleViewHolder(
    itemView: View,
    private val fragmentManager: FragmentManager,
    private val vehicleCallback: ResponseTransformer<Vehicle, Int>
) : BaseViewHolder<Vehicle>(itemView) {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    init {
        // Injection runs during construction, so sensorsRepository and activityNavigator are set
        // before any bind or click reads them. Without it, reading either lateinit field throws
        // UninitializedPropertyAccessException.
        ComponentFactory.getInstance().component.inject(this)
    }

    fun bindSensors(vehicle: Vehicle) {
        val context = itemView.context
        // A recycled holder still holds the previous vehicle's chips, so the container is cleared
        // before new ones are added.
        itemView.sensor_flexbox_layout.removeAllViews()
        // The loader stays visible when sensorDataList is null, because only the non-null branch
        // hides it.
        ViewUtils.show(itemView.sensor_loader)
        vehicle.sensorDataList?.let { sensorList ->
            ViewUtils.hide(itemView.sensor_loader)
            ViewUtils.show(itemView.line_view)
            ViewUtils.show(itemView.sensor_flexbox_layout)
            // With eight sensors, indices 0 to 4 become chips, index 5 adds the "more" item and
            // ends the loop. With exactly five sensors, no "more" item appears.
            for (i in 0 until sensorList.size) {
                // only the first five sensors are listed, followed by a "more" item
                if (i == 5) {
                    val itemMoreSensorBinding =
                        ItemMoreSensorBinding.inflate(LayoutInflater.from(context))
                    itemView.sensor_flexbox_layout.addView(itemMoreSensorBinding.root)
                    itemMoreSensorBinding.moreButton.setOnClickListener {
                        // The button does nothing when uniqueId is null. Otherwise it opens the
                        // full sensor screen and records the vehicle's motion status for
                        // analytics.
                        vehicle.uniqueId?.let {
                            activityNavigator.openVehicleSensors(context, it.toLong())
                            val properties = EventProperties()
                            properties.add(AnalyticsConstants.motionStatusKey, getMotionStatusName(vehicle))
                            AnalyticsTracker.trackEvent(AnalyticsConstants.sensorMoreEvent, properties)
                        }
                    }
                    break
                }
                val sensor = sensorList[i]
                val itemSensorBinding = ItemSensorsVehicleListBinding.inflate(
                    LayoutInflater.from(context)
                )
                itemView.sensor_flexbox_layout.addView(itemSensorBinding.root)
                itemSensorBinding.sensorNameTv.text = sensor.sensorName
                itemSensorBinding.sensorValueTv.text = SensorUtil.getSensorValueText(sensor)
                // Only the fuel-level sensor shows the caution icon and gets a click handler. All
                // other chips have no icon and do not respond to taps.
                ViewUtils.setVisible(
                    itemSensorBinding.sensorCautionIconIv,
                    sensor.sensorId == "fuel_level_obd_value"
                )
                if (sensor.sensorId == "fuel_level_obd_value") {
                    itemSensorBinding.sensorCautionIconIv.setImageDrawable(
                        SensorUtil.getSensorIcon(sensor, vehicle.fuelCapacity?.value)
                    )
                    itemSensorBinding.sensorItemLayout.setOnClickListener(
                        SensorUtil.getFuelClickListener(
                            itemView.context, sensor, vehicle.uniqueId.toLong(),
                            this.fragmentManager, sensorsRepository, activityNavigator
                        )
                    )
                }
                // Each chip gets one third of the screen width after 25dp is taken off. For
                // example, at 1080px and density 3, 25dp is 75px, which leaves 1005px and gives
                // 335px per chip. Index i matches the chip just added because the container was
                // cleared and chips are added in order. Measurements come from the system display,
                // not from the parent view.
                val displayWidth =
                    Resources.getSystem().displayMetrics.widthPixels - DeviceUtils.dpToPx(
                        25f,
                        context
                    )
                (itemView.sensor_flexbox_layout[i].layoutParams as? FlexboxLayout.LayoutParams)
                    ?.setWidth(displayWidth.toInt() / 3)
            }
        }
    }

    fun openRenewalDialog(adapterPosition: Int) {
        // A negative position means the holder is not bound to an adapter item, for example during
        // removal, so the tap is ignored.
        if (adapterPosition < 0) return
        vehicleCallback.onResponse(adapterPosition).let { vehicle ->
            val vehicleId: Long = vehicle.uniqueId.toLong()
            val bundle = Bundle()
            // The dialog reads the vehicle id and mode from these keys, and the dialog is shown
            // under the tag "RENEWAL_DIALOG".
            bundle.putLong("VEH_ID", vehicleId)
            bundle.putString("FRAGMENT", "RENEWAL_SINGLE_VEH")
            val fragment = RenewalDialogFragment.newInstance(bundle)
            fragment.show(fragmentManager, "RENEWAL_DIALOG")
            // The analytics source is "expiring" only when isExpiring() is true. Every other case
            // is reported as expired.
            val status = if (vehicle.isExpiring()) AnalyticsConstants.expiringStatusValue
            else AnalyticsConstants.expiredStatusValue
            val properties = EventProperties()
            properties.add(AnalyticsConstants.renewalSourceKey, status)
            EventTracker.trackEventWithProperties(AnalyticsConstants.renewalEvent, properties)
        }
    }

    override fun bindItem(item: Vehicle) {
        val context = itemView.context
        val vehicle = item
        // These views are hidden on every bind so a recycled row never shows the previous
        // vehicle's sensor area. bindSensors shows them again when it applies.
        ViewUtils.hide(itemView.sensor_loader)
        ViewUtils.hide(itemView.sensor_flexbox_layout)
        ViewUtils.hide(itemView.line_view)
        // movement status 6: device offline
        if (vehicle.isGpsInstalled && !vehicle.isExpired && vehicle.movementStatus != Vehicle.DEVICE_OFFLINE) {
            bindSensors(vehicle)
        }
        itemView.vehicle_name.setTextColor(ContextCompat.getColor(context, R.color.listprimary_black))
        ViewUtils.hide(itemView.view_expiring_shimmer)
        ViewUtils.hide(itemView.tv_req_raised)
        ViewUtils.hide(itemView.expiry_group)
        ViewUtils.hide(itemView.tv_renew_now)
        // Renewal views appear only for GPS vehicles that are expired or expiring. When
        // renewal_status is null, only the shimmer placeholder is shown.
        if ((vehicle.isExpired || vehicle.isExpiring) && vehicle.isGpsInstalled) {
            if (vehicle.renewal_status == null) {
                ViewUtils.show(itemView.view_expiring_shimmer)
            } else {
                // When the feature is off, both action labels are hidden, but the expiry text
                // group is still shown.
                if (FeatureGate.getInstance().isFeatureEnabled("general_vehicle_renewal")) {
                    // In this branch renewal_status is never null. A value of 0 shows "request
                    // raised", and any other value, such as 1, shows "renew now", so exactly one
                    // label is visible.
                    ViewUtils.setVisible(
                        itemView.tv_req_raised, vehicle.renewal_status != null
                                && vehicle.renewal_status == 0, true
                    )
                    ViewUtils.setVisible(
                        itemView.tv_renew_now,
                        vehicle.renewal_status == null || vehicle.renewal_status != 0, true
                    )
                } else {
                    ViewUtils.hide(itemView.tv_req_raised)
                    ViewUtils.hide(itemView.tv_renew_now)
                }
                ViewUtils.hide(itemView.view_expiring_shimmer)
                ViewUtils.show(itemView.expiry_group)
                itemView.tv_expire_text.text =
                    VehicleStatusHelper.describeSubscription(item, context.resources)
            }
        }
        // The state name is shown only when the id resolves in VehicleStateDataManager. Otherwise
        // the label is hidden and its text cleared, so recycled rows keep no old state.
        if (vehicle.state != null && VehicleStateDataManager.getInstance()
                .getStateById(vehicle.state!!) != null
        ) {
            val state =
                VehicleStateDataManager.getInstance().getStateById(vehicle.state!!)?.name
            ViewUtils.show(itemView.state)
            itemView.state.text = state
        } else {
            ViewUtils.hide(itemView.state)
            itemView.state.text = ""
        }

        itemView.vehicle_name.text = vehicle.vehicleNumber

        // set last movement text
        var status: String? = ""
        var time: CharSequence = ""
        var statusColor: Int = ContextCompat.getColor(context, R.color.black)
        // There are three cases: no GPS shows the no-GPS label, an active subscription builds the
        // movement status, and an expired vehicle turns the name red and hides the location views.
        if (!vehicle.isGpsInstalled) {
            ViewUtils.hide(itemView.location_layout)
            ViewUtils.show(itemView.tv_no_gps)
        } else if (!vehicle.isExpired) {
            // When movementSince passes AmountFormatter.isValid, it is used as a number for the
            // elapsed time. Otherwise its raw text becomes the status and time stays empty.
            if (AmountFormatter.isValid(vehicle.movementSince)) {
                ViewUtils.show(itemView.location_layout)
                ViewUtils.hide(itemView.tv_no_gps)
                status =
                    when (vehicle.movementStatus) {
                    Vehicle.HALT -> {
                        ViewUtils.hide(itemView.speed_tv)
                        statusColor = ContextCompat.getColor(context, R.color.stopped_color)
                        context.getString(R.string.stopped_text)
                    }
                    Vehicle.RUNNING -> {
                        statusColor = ContextCompat.getColor(context, R.color.running_color)
                        ViewUtils.hide(itemView.speed_tv)
                        // Speed is shown only when its value, cut to an integer, is above 0. A
                        // value of 0.7 becomes 0 and stays hidden, and a null value counts as 0.
                        val speed = vehicle.speed?.takeIf { it.value?.toInt() ?: 0 > 0 }
                        speed?.let {
                            itemView.speed_tv.text = it.valueWithUnit
                            ViewUtils.show(itemView.speed_tv)
                        }
                        context.getString(R.string.running_text)
                    }
                    Vehicle.INTERMITTENT -> {
                        ViewUtils.hide(itemView.speed_tv)
                        statusColor = ContextCompat.getColor(context, R.color.black)
                        context.getString(R.string.interm_text)
                    }
                    Vehicle.AWAITING_DATA -> {
                        ViewUtils.hide(itemView.speed_tv)
                        statusColor = ContextCompat.getColor(context, R.color.awaiting_data_color)
                        context.getString(R.string.awaiting_data_text)
                    }
                    Vehicle.DEVICE_OFFLINE -> {
                        ViewUtils.hide(itemView.speed_tv)
                        statusColor = ContextCompat.getColor(context, R.color.device_offline_color)
                        context.getString(R.string.device_offline_text)
                    }
                    else -> {
                        ViewUtils.hide(itemView.speed_tv)
                        ""
                    }
                }
                time = TimeUtils.getVehicleMovementSince(vehicle.movementSince.toDouble(), context)
            } else {
                // movementSince is shown as it is
                ViewUtils.show(itemView.location_layout)
                ViewUtils.hide(itemView.tv_no_gps)
                status = vehicle.movementSince
            }
        } else {
            itemView.vehicle_name.setTextColor(ContextCompat.getColor(context, R.color.cherry_red))
            ViewUtils.hide(itemView.location_layout)
            ViewUtils.hide(itemView.tv_no_gps)
            statusColor = ContextCompat.getColor(context, R.color.expired_color)
            ViewUtils.hide(itemView.speed_tv)
        }
        // When time is present, the line becomes "status, since text, time, from text" with single
        // spaces between them. Otherwise the line is the status alone, which is empty for expired
        // vehicles.
        val lastMovementText = if (time.isNotEmpty()) {
            String.format(
                "%s %s %s %s",
                status,
                context.getString(R.string.since_text),
                time,
                context.getString(R.string.from)
            )
        } else status
        // An empty line, or a vehicle without GPS, hides the whole movement block and the
        // last-updated label.
        if (!TextUtils.isEmpty(lastMovementText) && vehicle.isGpsInstalled) {
            ViewUtils.show(itemView.movement_status_layout)
            itemView.last_movement_tv.text = lastMovementText
            itemView.last_movement_tv.setTextColor(statusColor)
        } else {
            ViewUtils.hide(itemView.movement_status_layout)
            ViewUtils.hide(itemView.tv_last_updated)
        }

        // Vehicles without GPS and expired vehicles stop here. Their location views were already
        // hidden above, so the location and last-checked fields are left alone.
        if (!vehicle.isGpsInstalled || vehicle.isExpired)
            return
        // A missing location shows the location loader and hides the address and last-checked text
        // until data arrives.
        vehicle.location?.let {
            itemView.location.text = vehicle.location.address
            ViewUtils.show(itemView.location)
            ViewUtils.hide(itemView.location_loader)
            ViewUtils.show(itemView.tv_last_updated)
            itemView.tv_last_updated.text = getLastCheckedText(vehicle.statusLastUpdated)
        } ?: run {
            ViewUtils.hide(itemView.location)
            ViewUtils.show(itemView.location_loader)
            ViewUtils.hide(itemView.tv_last_updated)
        }
    }

    fun getLastCheckedText(lastUpdated: Long?): String {
        // A null timestamp gives an empty string. Otherwise it is formatted with its day and
        // placed into the last_checked string resource.
        return lastUpdated?.let {
            val data = TimeUtils.getTimeWithDayFromEpoch(lastUpdated)
            val context = itemView.context
            context.getString(R.string.last_checked, data)
        } ?: ""
    }

    override fun setupViews() {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is read when the row is tapped, so a row reused by RecyclerView
                // opens the vehicle it currently shows.
                if (adapterPosition < 0) return
                vehicleCallback.onResponse(adapterPosition).let { vehicle ->
                    val vehicleId: Long = vehicle.uniqueId.toLong()
                    // Expired GPS vehicles open the expired screen, vehicles without GPS open the
                    // no-GPS screen, and all others open the detail screen. Each event carries the
                    // vehicle id.
                    if (vehicle.isGpsInstalled && vehicle.isExpired) {
                        EventBus.getDefault().post(
                            OpenScreenEvent(
                                "open_veh_expired_fragment",
                                vehicleId
                            )
                        )
                    } else if (!vehicle.isGpsInstalled) {
                        EventBus.getDefault().post(
                            OpenScreenEvent(
                                "open_no_gps_fragment", vehicleId
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            OpenScreenEvent(
                                "open_vehicle_detail_fragment", vehicleId
                            )
                        )
                    }
                }
            }
        })
        // The safe call skips this listener when the layout has no tv_renew_now view. The position
        // is read when the button is tapped, as with the row click.
        itemView.findViewById<View>(R.id.tv_renew_now)?.setOnClickListener {
            openRenewalDialog(adapterPosition)
        }
    }
}

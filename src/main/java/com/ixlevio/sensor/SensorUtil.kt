/*
 * Parses a JSON map of sensors and picks a fuel sensor's icon, value text and click action. It
 * also runs a dialog flow for entering a vehicle's fuel capacity. In that flow,
 * showAddCapacityDialog opens FuelCapacityDialog, and its result goes to
 * showCapacityConfirmDialog. Confirming saves through SensorRepository.addFuelCapacity, and
 * cancelling reopens the entry dialog. getFuelClickListener starts this flow when VehicleManager
 * has no capacity for the vehicle; otherwise it opens the sensor detail screen.
 */
package com.ixlevio.sensor

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.dialogs.confirm.ConfirmCallback
import com.ixlevio.common.dialogs.confirm.ConfirmDialog
import app.provider.ActivityNavigator
import com.ixlevio.common.theme.getStringRes
import app.util.ToastUtils
import com.ixlevio.sensor.model.SensorData
import m.k.r0.sensor.SensorRepository
import app.vehicle.manager.VehicleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object SensorUtil {
    // Keeps only sensors that have both a description and a name
    fun parseSensors(jsonObj: JSONObject): List<SensorData> {
        val list: MutableList<SensorData> = ArrayList<SensorData>()
        val parser = Gson()
        for (key in jsonObj.keys()) {
            // Each key's value is parsed on its own with Gson, and the key becomes the sensorId. A
            // null result is skipped, as is any sensor whose description or name is null, empty or
            // whitespace only. An empty object gives an empty list.
            val sensor = parser.fromJson(jsonObj.get(key).toString(), SensorData::class.java)
            if (sensor != null) {
                sensor.sensorId = key
                if (!(sensor.description?.isBlank() ?: true) && !(sensor.sensorName?.isBlank()
                        ?: true)
                ) list.add(sensor)
            }
        }
        return list
    }

    private fun showCapacityConfirmDialog(
        context: Context,
        entityId: Long,
        capacity: Float,
        source: String,
        sensorsRepository: SensorRepository,
        fragmentManager: FragmentManager?,
        addCapacityCallback: Function3<Boolean, String?, Float?, Unit>,
    ) {
        ConfirmDialog(
            context,
            "",
            context.getString(R.string.fuel_capacity_confirm),
            context.getString(R.string.yes_text),
            context.getString(R.string.cancel),
            object : ConfirmCallback {
                // Confirming sends the capacity and the source tag to the repository, along with
                // the caller's callback.
                override fun onConfirm() {
                    sensorsRepository.addFuelCapacity(
                        entityId,
                        capacity,
                        source,
                        addCapacityCallback,
                    )
                }

                // Cancelling reopens the entry dialog with the same arguments, so the user can
                // enter a different value.
                override fun onCancel() {
                    SensorUtil.showAddCapacityDialog(
                        context,
                        entityId,
                        fragmentManager,
                        sensorsRepository,
                        source,
                        addCapacityCallback,
                    )
                }
            },
            false,
        )
    }

    fun showAddCapacityDialog(
        context: Context,
        entityId: Long,
        fragmentManager: FragmentManager?,
        sensorsRepository: SensorRepository,
        source: String,
        addCapacityCallback: Function3<Boolean, String?, Float?, Unit>,
    ) {
        // Nothing is shown when fragmentManager is null. The dialog's result is confirmed before
        // anything is saved, and the same fragmentManager is passed along so that a cancel can
        // reopen this dialog.
        fragmentManager?.let { fm ->
            FuelCapacityDialog(entityId) { entityId, capacity ->
                SensorUtil.showCapacityConfirmDialog(
                    context,
                    entityId,
                    capacity,
                    source,
                    sensorsRepository,
                    fragmentManager,
                    addCapacityCallback,
                )
            }.show(fm, "add_fuel_capacity_dialog_tag")
        }
    }

    // A missing fuel capacity shows the caution icon
    fun getSensorIcon(
        sensor: SensorData?,
        value: Double?,
    ): Drawable? = when {
        // A missing capacity gives the caution icon whatever the sensor is. With a capacity, the
        // statistics icon needs the sensor's uuid as a Long, and null is returned when the sensor
        // or its uuid is null.
        value == null -> {
            ContextCompat.getDrawable(
                LocoApplication.getInstance().applicationContext,
                R.drawable.ic_caution_red,
            )
        }
        value != null && sensor?.uuid?.toLong() != null -> {
            ContextCompat.getDrawable(
                LocoApplication.getInstance().applicationContext,
                R.drawable.ic_fuel_statistics,
            )
        }
        else -> null
    }

    fun getSensorValueText(sensorData: SensorData): String {
        return when (sensorData.sensorId == "fuel_level_obd_value") {
            true -> {
                // For the fuel level sensor the percentage is always shown. With a value, it fills
                // the third slot after the value and unit; without a value, it is the whole text.
                // Other sensors show only value and unit.
                sensorData.value?.let {
                    String.format(
                        getStringRes(R.string.str_s_str_s_str),
                        it,
                        sensorData.unit,
                        String.format(
                            getStringRes(R.string.par_str_percent_par),
                            sensorData.valuePercentage,
                        ),
                    )
                } ?: String.format(
                    getStringRes(R.string.par_str_percent_par),
                    sensorData.valuePercentage,
                )
            }
            false -> {
                String.format(
                    getStringRes(R.string.str_s_str),
                    sensorData.value,
                    sensorData.unit,
                )
            }
        }
    }

    fun getFuelClickListener(
        context: Context,
        data: SensorData?,
        entityId: Long?,
        fragmentManager: FragmentManager?,
        sensorsRepository: SensorRepository,
        activityNavigator: ActivityNavigator,
    ): View.OnClickListener? {
        // Capacity is read when the listener is built, not when it is clicked. A listener built
        // before a capacity was saved keeps starting the entry flow until the row is bound again.
        val capacity = VehicleManager.getInstance()
            .getItemFromId(entityId)?.fuelCapacity?.value
        return when {
            capacity == null -> {
                View.OnClickListener {
                    // With no entityId the click does nothing.
                    entityId?.let {
                        SensorUtil.showAddCapacityDialog(
                            context,
                            entityId,
                            fragmentManager,
                            sensorsRepository,
                            "source_obd_sensors",
                        ) { capacitySuccess, message, capacity ->
                            CoroutineScope(Dispatchers.Main).launch {
                                // The toast is shown from a coroutine on the main dispatcher. On
                                // success the message includes the returned capacity; otherwise it
                                // shows the message passed with the failure.
                                if (capacitySuccess) {
                                    val msg = String.format(
                                        getStringRes(R.string.fuel_capacity_success),
                                        capacity,
                                    )
                                    ToastUtils.showShortToast(msg)
                                } else {
                                    ToastUtils.showShortToast(message)
                                }
                            }
                        }
                    }
                }
            }
            // With a capacity, the detail screen opens only for a sensor that has a uuid, which is
            // the same case in which getSensorIcon shows the statistics icon.
            capacity != null && data != null && data?.uuid?.toLong() != null -> {
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        activityNavigator.openSensorDetail(context, entityId, data?.uuid)
                    }
                }
            }
            else -> {
                // Returning null lets the caller clear any earlier listener.
                null
            }
        }
    }
}

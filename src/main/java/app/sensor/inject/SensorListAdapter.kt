/*
 * Lists a vehicle's sensors with their names and values, and sets up taps for the fuel level
 * sensor. The adapter keeps its own sensorsList, which updateSensors swaps, and it injects
 * SensorRepository and ActivityNavigator when it is built. For the fuel row, the holder passes
 * both, along with vehicleId and the optional fragmentManager, to SensorUtil to build the click
 * action. The info icon on any row reports its SensorData through sensorDataModel.
 */
package app.sensor.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import com.ixlevio.common.theme.setViewVisible
import app.ui.adapter.BaseRecyclerAdapter
import app.vehicle.manager.VehicleManager
import com.ixlevio.R
import com.ixlevio.sensor.SensorUtil
import com.ixlevio.sensor.model.SensorData
import m.k.r0.sensor.SensorRepository
import javax.inject.Inject

class SensorListAdapter(
    sensorsList: List<SensorData>,
    val vehicleId: Long?,
    val sensorDataModel: (SensorData) -> Unit,
) : BaseRecyclerAdapter<SensorListAdapter.SensorViewHolder, SensorData>() {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * The host sets this after construction. While it is null, tapping a fuel row that has no
     * known capacity opens no dialog.
     */
    var fragmentManager: FragmentManager? = null

    var sensorsList: List<SensorData> = sensorsList
        private set

    init {
        // Injection runs in init so the lateinit fields are set before any row binds; bind reads
        // sensorsRepository and activityNavigator for the fuel row.
        ComponentFactory.getInstance().component.inject(this)
    }

    override fun getItemCount(): Int = sensorsList.size

    fun updateSensors(sensorsList: List<SensorData>) {
        this.sensorsList = sensorsList
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
        val holderView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sensor_info, parent, false)
        return SensorViewHolder(holderView)
    }

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        holder.bind(sensorsList[position])
    }

    inner class SensorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.sensor_info_icon_iv).setOnClickListener {
                // adapterPosition is -1 when the holder no longer maps to an item, and indexing
                // the list with it would throw.
                if (adapterPosition > -1) {
                    sensorDataModel(sensorsList[adapterPosition])
                }
            }
        }

        fun bind(sensorData: SensorData) {
            itemView.findViewById<TextView>(R.id.sensor_name_tv).text =
                sensorData.sensorName
            itemView.findViewById<TextView>(R.id.sensor_value_tv).text =
                SensorUtil.getSensorValueText(sensorData)
            itemView.findViewById<ImageView>(R.id.sensor_caution_icon_iv).apply {
                setViewVisible(
                    sensorData.sensorId == "fuel_level_obd_value",
                )
            }
            // Only the sensor with id "fuel_level_obd_value" gets the icon drawable and a click
            // action. The vehicle's fuel capacity, looked up by vehicleId, chooses between the
            // caution icon and the statistics icon.
            if (sensorData.sensorId == "fuel_level_obd_value") {
                itemView.findViewById<ImageView>(R.id.sensor_caution_icon_iv).setImageDrawable(
                    SensorUtil.getSensorIcon(
                        sensorData,
                        VehicleManager.getInstance().getItemFromId(vehicleId)?.fuelCapacity?.value,
                    ),
                )
                itemView.setOnClickListener(
                    SensorUtil.getFuelClickListener(
                        context = itemView.context,
                        data = sensorData,
                        entityId = vehicleId,
                        fragmentManager = fragmentManager,
                        sensorsRepository = sensorsRepository,
                        activityNavigator = activityNavigator,
                    ),
                )
            } else {
                // Holders are reused, so a row that once showed the fuel sensor must lose its
                // listener.
                itemView.setOnClickListener(null)
            }
        }
    }
}

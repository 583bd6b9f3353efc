/*
 * Shows vehicle locations as rows of distance, vehicle number and formatted time, and tracks one
 * selected row. The adapter keeps selectedPosition, which starts at 0. Binding tints the row at
 * that index and clears every other row. A tap updates the selection from inside the view holder,
 * rebinds the old and new rows, logs analytics and posts a PrisaVelEvent on the default EventBus.
 */
package com.ixlevio.prisavel

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.prisavel.model.VehicleLocation
import app.ui.adapter.BaseRecyclerAdapter
import app.analytics.AnalyticsEvents
import app.util.DateUtils as DateTimeUtils
import app.util.ThemeHelper
import app.prisavel.presenter.PrisaVelEvent
import org.greenrobot.eventbus.EventBus

class NALRecyclerAdapter(
    private val context: Context,
    vehicleLocations: List<VehicleLocation>
) : BaseRecyclerAdapter<NALRecyclerAdapter.NALRecyclerViewHolder, VehicleLocation>() {

    /**
     * Index into items of the highlighted row; before any tap, row 0 shows tinted.
     */
    private var selectedPosition = 0

    init {
        items = vehicleLocations
    }

    override fun getItemCount() = items.size

    /**
     * Rebinds only the given row and, unlike a tap, posts no event and logs nothing.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NALRecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_asset_locator, parent, false)
        return NALRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: NALRecyclerViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.bind(items[position], position)
        // Both branches set the background because recycled holders may still carry the tint from
        // an earlier selected row.
        holder.itemView.setBackgroundColor(if (selectedPosition == position) ThemeHelper.getTintedColor(
            R.color.light_purple
        ) else Color.TRANSPARENT)
    }

    /**
     * Inner, so taps can read and change the adapter's selectedPosition and bind can use the
     * adapter's context.
     */
    inner class NALRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        @BindView(R.id.vehicle_distance)
        lateinit var vehicleDistance: TextView

        @BindView(R.id.vehicle_number)
        lateinit var vehicleNumber: TextView

        @BindView(R.id.vehicle_time)
        lateinit var vehicleTime: TextView

        init {
            // Fills the @BindView fields from itemView, which bind relies on.
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        fun bind(vehicleLocation: VehicleLocation, position: Int) {
            // A null distance yields null text.
            vehicleDistance.text = vehicleLocation.distance?.valueWithUnit
            vehicleNumber.text = vehicleLocation.vehicleNumber
            vehicleTime.text = DateTimeUtils.formatHoursMinutes(vehicleLocation.time, context)
        }

        override fun onClick(view: View) {
            // A holder whose row is being removed or not yet laid out reports NO_POSITION.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Refresh the previously selected row, then highlight the clicked one
            notifyItemChanged(selectedPosition)
            // With row 1 selected, tapping row 3 rebinds row 1 clear, then row 3 tinted.
            selectedPosition = adapterPosition
            AnalyticsEvents.logEventWithInt("Asset_Locator_Vehicle_Item", "Position", selectedPosition)
            notifyItemChanged(selectedPosition)
            // Listeners receive the new index, not the VehicleLocation.
            EventBus.getDefault().post(
                PrisaVelEvent(
                    "on_vehicle_selected", selectedPosition
                )
            )
        }
    }
}

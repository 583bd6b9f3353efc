/*
 * RecyclerView adapter for hourly report rows. Its constructor stores the responses as items and
 * takes the distance and speed units from the first one. Each HourlyViewHolder acts as a
 * MapItemViewHolder, supplying the location name, LatLng and the adapter's FragmentManager from
 * the item at its current position. onBindViewHolder passes the row's item to bindData, which
 * fills distance, average speed, start and end time and date, and the location.
 */
package app.report.hourly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dateformat.dateFormat
import app.dateformat.timeFormat
import app.report.base.MapItemViewHolder
import app.theme.show
import app.ui.adapter.BaseRecyclerAdapter
import app.util.AmountFormatter
import app.util.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.reports.hourly.HourlyReportRequestResponse
import kotlinx.android.synthetic.main.item_hourly_report.view.*
import java.util.Date

class HourlyReportAdapter(
    mapUtils: MapHelper,
    hourlyReportRequestResponses: List<HourlyReportRequestResponse>,
    val fragmentManager: FragmentManager
) :
    BaseRecyclerAdapter<HourlyReportAdapter.HourlyViewHolder, HourlyReportRequestResponse>() {
    /**
     * The units come from the first response only, and every row is assumed to share them. For an
     * empty list they stay null. The private setter keeps them read-only outside the adapter.
     */
    var distanceUnit: String? = null
        private set
    var avgSpeedUnit: String? = null
        private set

    init {
        this.items = hourlyReportRequestResponses
        if (hourlyReportRequestResponses.isNotEmpty()) {
            distanceUnit = hourlyReportRequestResponses[0]?.distanceTravelled?.unit
            avgSpeedUnit = hourlyReportRequestResponses[0]?.avgSpeed?.unit
        }
    }

    inner class HourlyViewHolder(itemView: View) : MapItemViewHolder(itemView) {

        override fun getLocationName(): String? {
            // adapterPosition is read at call time, so the lookup follows the row the holder is
            // currently bound to.
            return items[adapterPosition]?.location?.address
        }

        override fun getLatLng(): LatLng? {
            return items[adapterPosition]?.location?.latLng
        }

        override fun getMapSession(): FragmentManager {
            return fragmentManager
        }

        fun bindData(data: HourlyReportRequestResponse?) {

            // Each field is written when its value is present. Otherwise the view text is cleared.
            data?.distanceTravelled?.value?.toDouble()?.let {
                itemView.distance.text = AmountFormatter.formatDecimal(it)
            } ?: run { itemView.distance.text = "" }
            data?.avgSpeed?.value?.toDouble()?.let {
                itemView.avg_speed.text = AmountFormatter.formatDecimal(it)
            } ?: run { itemView.avg_speed.text = "" }

            // Timestamps are read as epoch milliseconds, and one instant fills both the time and
            // the date views.
            data?.startTs?.toLong()?.let { startTs ->
                itemView.time.text = timeFormat.format(Date(startTs))
                itemView.date.text = dateFormat.format(Date(startTs))
            } ?: run {
                // Clearing is needed because holders are recycled. Without it, a row with no
                // timestamp would show the previous row's values.
                itemView.time.text = ""
                itemView.date.text = ""
            }
            data?.endTs?.toLong()?.let { endTs ->
                itemView.end_time.text = timeFormat.format(Date(endTs))
                itemView.end_date.text = dateFormat.format(Date(endTs))
            } ?: run {
                itemView.end_time.text = ""
                itemView.end_date.text = ""
            }
            bindLocation(data)
        }

        fun bindLocation(data: HourlyReportRequestResponse?) {
            // show() runs on every bind, so the view is visible again even if it was hidden
            // earlier.
            itemView.location.show()
            // Rows without an address show the no_loc_found string instead of blank text.
            itemView.location.text =
                data?.location?.address ?: itemView.context.getString(R.string.no_loc_found)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_hourly_report,
            parent, false
        )
        return HourlyViewHolder(view)
    }

    override fun onBindViewHolder(holder: HourlyViewHolder, position: Int) {
        holder.bindData(items[position])
    }

}

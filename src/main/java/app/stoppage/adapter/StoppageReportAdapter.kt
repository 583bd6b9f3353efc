/*
 * Shows stoppage report entries in a RecyclerView, one row per StoppageReportRequestResponse. The
 * constructor list becomes the base adapter's items, and rows are bound by position. Each view
 * holder also answers MapItemViewHolder's questions about location name, coordinates and fragment
 * manager. It does so by reading the same list at its current adapter position. Missing timestamps
 * display an offline text, and a blank address displays a no-location text.
 */
package app.stoppage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dateformat.DateFormats
import app.report.base.MapItemViewHolder
import app.ui.adapter.BaseRecyclerAdapter
import app.util.DateUtils
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse
import kotlinx.android.synthetic.main.item_stoppage_report.view.*
import java.util.Date

class StoppageReportAdapter(
    items: MutableList<StoppageReportRequestResponse>,
    val fragmentManager: FragmentManager
) : BaseRecyclerAdapter<StoppageReportAdapter.StoppageViewHolder, StoppageReportRequestResponse>() {

    init {
        // Every member below reads rows from this list, including the view holders through the
        // inner class.
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoppageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_stoppage_report, parent, false)
        return StoppageViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoppageViewHolder, position: Int) {
        holder.bind(items[position])
    }


    inner class StoppageViewHolder(view: View) : MapItemViewHolder(view) {

        override fun getLocationName(): String? {
            // Returns the address of the item at the holder's current position, or null when that
            // item has none.
            return items.get(adapterPosition)?.address
        }

        override fun getLatLng(): LatLng? {
            // -1 is RecyclerView's no-position value, seen when the holder is not bound to a row.
            // No coordinates are returned in that case.
            return if (adapterPosition == -1) {
                null
            } else {
                val stoppage = items.get(adapterPosition)
                val latitude = stoppage?.latitude?.toDouble()
                val longitude = stoppage?.longitude?.toDouble()
                // Both coordinates must be present; if either is missing, the map gets null.
                if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
            }
        }

        override fun getMapSession(): FragmentManager {
            return fragmentManager
        }


        fun bind(stoppageRequestResponse: StoppageReportRequestResponse?) {
            val startTs = stoppageRequestResponse?.startTs
            if (startTs != null) {
                // startTs is read as epoch milliseconds. The same instant fills both the time and
                // the date views.
                val startTimeStampMillis = startTs.toLong()
                itemView.start_time.text =
                        DateFormats.formatTime().format(Date(startTimeStampMillis))
                itemView.start_date.text =
                        DateFormats.formatDateSlash().format(Date(startTimeStampMillis))
            } else {
                // Without a start timestamp, both start fields display the offline text.
                itemView.start_time.text = itemView.context.getString(R.string.device_offline_text)
                itemView.start_date.text = itemView.context.getString(R.string.device_offline_text)
            }
            val endTs = stoppageRequestResponse?.endTs
            if (endTs != null) {
                // Same handling as the start timestamp: epoch milliseconds, or offline text when
                // it is absent.
                val endTimeStampMillis = endTs.toLong()
                itemView.end_time.text =
                        DateFormats.formatTime().format(Date(endTimeStampMillis))
                itemView.end_date.text =
                        DateFormats.formatDateSlash().format(Date(endTimeStampMillis))
            } else {
                itemView.end_time.text = itemView.context.getString(R.string.device_offline_text)
                itemView.end_date.text = itemView.context.getString(R.string.device_offline_text)
            }
            // duration is multiplied by 60 and truncated to Int before formatting; for example,
            // 1.5 becomes 90. A null duration passes null to formatHoursMinutes.
            itemView.duration.text =
                    DateUtils.formatHoursMinutes(stoppageRequestResponse?.duration?.toDouble()?.times(
                            60)?.toInt(), itemView.context)
            // A null or empty address displays the no-location text instead.
            itemView.location.text = if (stoppageRequestResponse?.address.isNullOrEmpty()) {
                itemView.context.getString(R.string.no_loc_found)
            } else {
                stoppageRequestResponse?.address
            }

        }

    }

}

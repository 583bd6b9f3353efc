/*
 * Binds AssetData rows for the asset report list. Each row shows the address, the received date
 * and time, and a fuel or temperature reading with its unit. The reportType given at construction
 * decides which reading and which unit every row uses, and rows are read from the base class's
 * items, which start as the constructor list.
 */
package app.report.asset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormats
import app.report.asset.model.AssetData
import app.ui.adapter.BaseRecyclerAdapter
import app.util.AmountFormatter
import com.ixlevio.R
import java.util.Date
import kotlinx.android.synthetic.main.item_asset_report.view.*

class AssetReportAdapter(private val dataList: List<AssetData>, val reportType: String?) : BaseRecyclerAdapter<AssetReportAdapter.AssetItemViewHolder, AssetData>() {

    init {
        items = dataList
    }

    override fun onBindViewHolder(holder: AssetItemViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_asset_report, parent, false)
            return AssetItemViewHolder(view)
    }

    // A null items list counts as zero rows.
    override fun getItemCount(): Int = items?.size ?: 0

    inner class AssetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {

        /**
         * Only "fuel_report" reads fuelValue; any other type, null included, reads
         * temperatureValue, and a missing value shows as 0.0.
         */
        fun sensorValue(assetData: AssetData?): Double =
            if (reportType == "fuel_report") {
                assetData?.fuelValue?.toDouble() ?: 0.0
            } else {
                assetData?.temperatureValue?.toDouble() ?: 0.0
            }

        fun bindItem(assetData: AssetData?) {
            // Only "temperature_report" gets °C; fuel, other or null types get %.
            val symbol =
                if ("temperature_report" == reportType) "\u00b0C" else "%"

            // A null address and an empty address both fall back to the no-location text.
            itemView.location.text = if (assetData?.location?.address?.isNotEmpty() == true)
                assetData.location?.address
            else itemView.context.getString(R.string.no_loc_found)

            if (assetData?.location?.receivedTs != null) {
                // The timestamp is passed to Date as milliseconds, and the date and the time are
                // both formatted from that same instant.
                val date = assetData.location?.receivedTs!!.toLong()
                itemView.date.text = DateFormats.formatDateSlash().format(Date(date))
                itemView.time.text = DateFormats.formatTime().format(Date(date))
            } else {
                itemView.date.text = itemView.context.getString(R.string.device_offline_text)
                itemView.time.text = itemView.context.getString(R.string.device_offline_text)
            }

            itemView.value.text = String.format(itemView.context.getString(R.string.str_str),
                AmountFormatter.format(sensorValue(assetData)),
                symbol)


        }
    }
}

/*
 * Binds OBD fuel report entries into RecyclerView rows, one row per entry. Each row shows
 * location, fuel level and time, and any missing value is shown as the no-data hyphen string. The
 * base adapter holds the list, and it is filled once in `init`.
 */
package obd.fuel.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder
import app.core.databinding.ItemObdFuelReportBinding
import com.ixlevio.R
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse

class ObdFuelReportAdapter(obdReportResponses: List<OBDReportResponse>) :
    BaseRecyclerAdapter<ObdFuelReportAdapter.ViewHolder, OBDReportResponse>() {

    init {
        items = obdReportResponses
    }

    inner class ViewHolder(val itemBinding: ItemObdFuelReportBinding) :
        BaseViewHolder<OBDReportResponse>(itemBinding.root) {
        override fun setupViews() {}

        /**
         * A null location, fuel level value or time falls back to the same no-data string.
         */
        override fun bindItem(item: OBDReportResponse) {
            with(itemBinding) {
                location.text = item.location ?: itemView.context.getString(R.string.hyphen_no_data)
                fuelLevel.text =
                    item.fuel_level?.value ?: itemView.context.getString(R.string.hyphen_no_data)
                // Date and time go on separate lines
                date.text =
                    item.time?.replace(" ", "\n", true) ?: itemView.context.getString(R.string.hyphen_no_data)
            }

        }

    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null entries are left unbound, so the row keeps whatever it showed before.
        items[position]?.let {
            holder.bindItem(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemObdFuelReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }


}

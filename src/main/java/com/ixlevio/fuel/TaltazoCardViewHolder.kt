package com.ixlevio.fuel

import android.view.View
import android.widget.TextView
import app.main.landing.features.event.DetailEvent
import app.provider.ActivityNavigator
import app.util.AmountFormatter
import app.vehicle.manager.VehicleManager
import com.ixlevio.R
import com.ixlevio.taltazo.model.TaltaZo
import org.greenrobot.eventbus.EventBus
import ui.holder.BaseViewHolder

/**
 * One TaltaZo card of the card list (item_taltazo): vehicle, serial number, state and the last
 * toll paid. A tap opens the TaltaZo's detail page; on the open entry of a vehicle without a tag
 * ("taltazo_" id) it offers to apply for one.
 */
class TaltazoCardViewHolder(view: View) : BaseViewHolder<TaltaZo>(view) {

    private var taltazoId: String? = null

    override fun setupViews() {
        itemView.setOnClickListener {
            taltazoId?.let {
                if (it.contains("taltazo_")) EventBus.getDefault().post(DetailEvent("open_attach_taltazo_dialog", it))
                else ActivityNavigator().openTaltazoDetail(itemView.context, it)
            }
        }
    }

    override fun bindItem(item: TaltaZo) {
        taltazoId = item.uniqueId
        // an open entry carries no number of its own: it is the number of the vehicle it stands for
        itemView.findViewById<TextView>(R.id.taltazo_vehicle_number).text =
            item.vehicleNumber ?: VehicleManager.getInstance().getItemFromId(item.assignedTo)?.getVehicleNumber()
        itemView.findViewById<TextView>(R.id.taltazo_serial_number).text = item.serialNumber
        // the states TaltaZoDataManager counts: 0 and 1 open, 11 (and 7) active, 12 rejected
        itemView.findViewById<TextView>(R.id.taltazo_status).setText(when {
            item.isUserBlocked || item.isAdminBlocked -> R.string.taltazo_blocked_state
            item.status == 0 || item.status == 1 -> R.string.taltazo_open_tab
            item.status == 7 || item.status == 11 -> R.string.taltazo_active_state
            item.status == 12 -> R.string.taltazo_rejected_tab
            else -> R.string.taltazo_requested_tab
        })
        itemView.findViewById<TextView>(R.id.taltazo_last_txn).text = item.lastTxnAmount?.let {
            itemView.context.getString(
                R.string.taltazo_last_txn, AmountFormatter.formatAmountWithCurrency(it), item.lastTxnTollName ?: ""
            )
        } ?: item.statusMessage
    }
}

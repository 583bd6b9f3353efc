/*
 * Keeps one consigner dialog for one vehicle across the host's lifecycle. The host calls
 * bindVehicle and start before show, and calls stop when it goes away. show fetches the companies
 * and builds the dialog, and a tap on a company sends assignDuty for the bound vehicle. Only the
 * list request is kept in pending, and stop cancels it along with the dialog.
 */
package app.core.vehicle.duty

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.di3.ComponentFactory
import app.duty.callback.CompanySelectCallback
import app.network.callback.ApiCallback
import com.ixlevio.R
import com.ixlevio.vehicle1.duty.model.Company
import retrofit2.Call
import retrofit2.Response

/**
 * Opens a duty for the bound vehicle: show() lists the consigner companies, and the one picked
 * is assigned to the vehicle's duty on the server before the callback hears it.
 */
class ConsignerWidget(private val context: Context?, private val callback: CompanySelectCallback) {

    private var vehicleId: Long? = null
    private var dialog: AlertDialog? = null
    /**
     * This stays false until start(). While it is false and no dialog is open, a company list that
     * arrives is dropped.
     */
    private var active = false
    private var pending: Call<*>? = null

    fun bindVehicle(vehicleId: Long) {
        this.vehicleId = vehicleId
    }

    fun start() {
        active = true
    }

    fun stop() {
        active = false
        pending?.cancel()
        dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun show() {
        val ctx = context ?: return
        val call = ComponentFactory.getInstance().getComponent().httpApiService().getCompanies()
        pending = call
        call.enqueue(object : ApiCallback<List<Company>>() {
            override fun handleSuccess(call: Call<List<Company>>, response: Response<List<Company>>) {
                val companies = response.body() ?: return
                // The answer is dropped after stop() or before start(), but it still replaces a
                // dialog that is already open.
                if (!active && dialog == null) return
                dialog?.dismiss()
                dialog = AlertDialog.Builder(ctx)
                    .setTitle(R.string.select_consigner)
                    .setItems(companies.map { it.name ?: "" }.toTypedArray()) { _, which -> assign(companies[which]) }
                    .setNegativeButton(R.string.cancel_caps, null)
                    .show()
            }

            override fun handleFailure(call: Call<List<Company>>, t: Throwable) {
            }
        })
    }

    private fun assign(company: Company) {
        // Without bindVehicle, the tap does nothing. A failed or empty assignment reply never
        // reaches the callback.
        val id = vehicleId ?: return
        ComponentFactory.getInstance().getComponent().httpApiService().assignDuty(id, company)
            .enqueue(object : ApiCallback<Company>() {
                override fun handleSuccess(call: Call<Company>, response: Response<Company>) {
                    response.body()?.let { callback.onCompanySelected(it) }
                }

                override fun handleFailure(call: Call<Company>, t: Throwable) {
                }
            })
    }
}

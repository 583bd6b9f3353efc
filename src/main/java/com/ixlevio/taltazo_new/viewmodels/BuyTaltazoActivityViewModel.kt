/*
 * Holds the buy flow's state: the application, its vehicle status, the chosen vehicle class and
 * the vehicle number. It also shows a payment-failed tray. showPaymentFailedTray reads a
 * parcelable payment-gateway status from the intent and, if it is present, builds and shows a
 * transaction status dialog. When the extra is missing, the method does nothing.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.content.Intent

import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel

import app.money.TransactionStatusFragment

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

class BuyTaltazoActivityViewModel : ViewModel(), LifecycleObserver {

    var taltazoApplication: TaltazoApplicationResponse? = null
    var taltazoVehicleApplication: TaltazoVehicleApplicationStatusModel? = null
    var selectedVehicleClass: NPCIClassModel? = null
    /**
     * Holds the last dialog built; each successful call replaces it with a new instance.
     */
    private var transactionStatusDialog: TransactionStatusFragment? = null
    var taltazoVehicleNumber : String ? = null
    var openVehicleDetailLiveData = MutableLiveData<Boolean>()

    fun showPaymentFailedTray(intent: Intent, supportFragmentManager: FragmentManager) {

        // The key must match the one the sender used; a missing or null extra skips the let block,
        // so no dialog appears.
        intent.getParcelableExtra<PgCheckStatusResponse?>("PG_RESPONSE_OBJ")
            ?.let { pgCheckStatusResponse ->
                transactionStatusDialog =
                    TransactionStatusFragment(
                        pgCheckStatusResponse,
                        "buy_taltazo_status_tray"
                    )
                transactionStatusDialog?.show(
                    supportFragmentManager,
                    "transaction_dialog"
                )
            }
    }
}

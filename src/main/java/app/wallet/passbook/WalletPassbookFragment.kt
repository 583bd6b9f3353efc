/*
 * Hosts the wallet passbook screen for one of three passbook types, chosen by the integer that
 * newInstance stores in its arguments. setupController reads that type and logs it. It then builds
 * a YesWalletController for type 2 or a WalletPassbookController otherwise and registers it as a
 * lifecycle observer; onDestroyView detaches and releases it. Between onStart and onStop the
 * fragment listens on the event bus and times the visit, which onStop reports for type 2.
 */
package app.wallet.passbook

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.wallet.error.FormattedException
import app.main.common.bus.EventBusUtils
import app.network.NetworkUtils
import app.provider.ActivityNavigator
import app.ui.base.LegacyBaseFragment
import app.util.ToastUtils
import app.wallet.analytics.WalletAnalytics
import app.wallet.exception.WalletException
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.wallet.fragment.BasePassbookController
import com.ixlevio.wallet.fragment.WalletPassbookController
import com.ixlevio.wallet.fragment.YesWalletController
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletPassbookFragment : LegacyBaseFragment() {
    var startTime: Long = 0L
    /**
     * Created in setupController and nulled in onDestroyView, so it is null whenever no view is
     * set up.
     */
    var controller: BasePassbookController? = null

    // Passbook type: 0 = fuel, 1 = prepaid, 2 = Yes wallet
    var passbookType: Int? = 0
    var navigator = ActivityNavigator()

    fun trackPassbookType(type: Int) {
        // Any type other than 0, 1 or 2 yields null, which is still logged.
        val wallet = when (type) {
            0 -> AnalyticsConstants.FUEL_WALLET
            1 -> AnalyticsConstants.PREPAID_WALLET
            2 -> AnalyticsConstants.YES_WALLET
            else -> null
        }
        WalletAnalytics.logFilterEvent(wallet)
    }

    override fun getScreenName(): String? {
        // getInt returns 0 when the key is missing, so passbookType becomes null only when
        // arguments are null, and a bundle without a type is treated as type 0.
        passbookType = arguments?.getInt(TYPE_KEY)
        return when (passbookType) {
            0 -> "Fuel_wallet_passbook"
            1 -> "Prepaid_wallet_passbook"
            2 -> "Yes_wallet_passbook"
            else -> null
        }
    }

    fun sendYesWalletSession() {
        if (passbookType == 2) {
            val event = AnalyticsConstants.YES_WALLET_PASSBOOK_SESSION
            val trackerId = AnalyticsTracker.getTrackingId()
            val properties = EventProperties()
            // Duration is the time since the last onStart: starting at 10_000 ms and stopping at
            // 25_000 ms gives 15_000.
            properties.putLong(AnalyticsConstants.SESSION_DURATION, System.currentTimeMillis() - startTime)
            EventTracker.trackEventWithUser(event, trackerId, properties)
            // Runs after the event is sent, so that event still uses the tracking id that was set
            // before.
            AnalyticsTracker.setTrackingId("Yes Wallet Passbook")
        }
    }

    fun updateTitle() {
        var title = getString(R.string.passbook)
        passbookType = arguments?.getInt(TYPE_KEY)
        when (passbookType) {
            0 -> title = getString(R.string.fuel_wall_pass)
            1 -> title = getString(R.string.ppd_wall_ppd)
            2 -> title = getString(R.string.yes_wallet_passbook)
        }
        setTitle(title)
    }

    fun requestDownload() {
        // Does nothing when passbookType is null, which only happens after it was read from null
        // arguments.
        passbookType?.let {
            if (NetworkUtils.isInternetConnected()) {
                navigator.openPassbookDownload(activity, it)
            } else {
                ToastUtils.showToastResource(R.string.no_internet)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            // Every child fragment gets each result whatever its request code, so children must
            // ignore codes they did not start.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setupUI(inflater, container, R.layout.fragment_wallet_passbook)
    }

    override fun initSearch(searchView: SearchView) {
    }

    override fun onDestroyView() {
        // The observer is removed before release so that lifecycle callbacks never reach a
        // released controller.
        controller?.let { lifecycle.removeObserver(it); it.release() }
        controller = null
        super.onDestroyView()
    }

    override fun onMenuItemActionExpand() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDashboardEvent(event: FormattedException) {
        // Only this one message is handled and any other FormattedException is ignored; delivery
        // is on the main thread and only between onStart and onStop.
        when (event.getMessage()) {
            "open_vehicle_selection_activity" -> {
                // as? yields null for any other payload, and a null vehicle list and null flag are
                // then passed to the navigator.
                val selectedCard = event.getObject() as? SelectionModel
                navigator.openVehicleSelection(
                    requireActivity(),
                    selectedCard?.selectedVehicleList,
                    selectedCard?.isAllSelected
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1003 is handled, and only a grant of the first permission posts the
        // success message; a denial or an empty result posts nothing.
        if (requestCode == 1003) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault()
                    .post(WalletException("permission_success_download"))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
        sendYesWalletSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The date picker child is found by id and cast with as?, so if it is absent or of another
        // type, setting the host value is skipped.
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment)?.setHostValue(DatePickerFragment.ReportType.WALLET_PASSBOOK)
    }

    override fun setupController(view: View) {
        // updateTitle also refreshes the passbookType field from arguments before the controller
        // is chosen.
        updateTitle()
        arguments?.let { arg ->
            val passbookType = arg.getInt(TYPE_KEY)
            trackPassbookType(passbookType)

            // Type 2 also receives the child fragment manager, this fragment and the optional PG
            // response, which is null when newInstance was given none.
            controller = when (passbookType) {
                2 -> YesWalletController(
                    view,
                    passbookType,
                    childFragmentManager,
                    this,
                    arguments?.getParcelable("PG_RESPONSE_OBJ")
                )
                else -> WalletPassbookController(view, passbookType)
            }
            controller?.let { lifecycle.addObserver(it) }
        }
        super.setupController(view)
    }

    companion object {

        private val TYPE_KEY = "type"

        fun newInstance(
            type: Int,
            pgCheckStatusResponse: PgCheckStatusResponse?
        ): WalletPassbookFragment {
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            // The response is stored only when present, so getParcelable returns null for it in
            // setupController otherwise.
            pgCheckStatusResponse?.let {
                args.putParcelable("PG_RESPONSE_OBJ", it)
            }
            val fragment = WalletPassbookFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

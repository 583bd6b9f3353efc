/*
 * Binds the card-detail header views and draws them from the card that PrepaidCardManager holds
 * under cardId. A user action goes out in two steps: an approval event makes onUserApproved call
 * the matching FleetRepository method and show the loader. The server's answer then either
 * refetches the card or shows the decline. When the refetched card arrives as a
 * PrepaidCardManagerNotifier event, the view and tabs are drawn again. The owner calls onDestroy
 * to leave the EventBus that init joined and to drop the bindings.
 */
package com.ixlevio.cards.controller

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.data.manager.PrepaidCardManager
import app.di3.ComponentFactory
import app.exception.AppException
import app.exception.NetworkException
import app.exception.ValidationException
import app.fleet.repository.FleetRepository
import app.injection.cards.CardPagerAdapter
import app.taltazo.certificate.PrepaidCard
import app.taltazo.vehicle.VehicleEntry
import app.util.AmountFormatter
import app.util.DateUtils
import app.vehicle.manager.VehicleManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.cards.dialog.ChangeVehicleDialog
import com.ixlevio.cards.dialog.TransactMoneyDialog
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder
import com.ixlevio.initlializer.notify.PrepaidCardManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The top of a card's detail page: the card, its balance and last transaction, add/remove money,
 * the linked vehicle, and the passbook/settings tabs. It carries out what the card dialogs and the
 * settings tab ask for through FleetRepository and refreshes the card when the server approves.
 */
class CardDetailController(private val context: Context, view: View) : SwipeRefreshBaseViewHolder(view) {

    lateinit var alertTextView: TextView
    lateinit var errorLL: LinearLayout
    lateinit var imgCard: ImageView
    lateinit var cardType: TextView
    lateinit var balance: TextView
    lateinit var lastTxnTs: TextView
    lateinit var addMoneyLayout: LinearLayout
    lateinit var removeMoneyLayout: LinearLayout
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var vehicleState: TextView
    lateinit var vehicleImage: ImageView
    lateinit var vehicleNumber: TextView
    lateinit var changeVehicleAction: TextView
    lateinit var removeVehicleAction: TextView
    lateinit var truckChangeLayout: LinearLayout

    @JvmField var fleetRepository: FleetRepository? = null
    @JvmField var requestOptions: RequestOptions? = null
    @JvmField var fragmentManager: FragmentManager? = null
    @JvmField var cardId: Long? = null

    private var unbinder: Unbinder? = null

    /**
     * The views are bound first because every later step, updateView included, reads the lateinit
     * views, and reading one before binding throws.
     */
    init {
        unbinder = ButterKnife.bind(this, view)
        ComponentFactory.getInstance().getCardComponent().inject(this)
        initSwipeRefresh(view)
        registerEventBus()
        // Without a FragmentManager no tabs are built, and the money and change-vehicle taps do
        // nothing.
        fragmentManager?.let {
            viewPager.adapter = CardPagerAdapter(it)
            tabLayout.setupWithViewPager(viewPager)
        }
        // The type string is both the dialog's argument and its fragment tag.
        addMoneyLayout.setOnClickListener { showTransactDialog("add_money") }
        removeMoneyLayout.setOnClickListener { showTransactDialog("remove_money") }
        changeVehicleAction.setOnClickListener { fragmentManager?.let { ChangeVehicleDialog.create().show(it, "change_vehicle") } }
        removeVehicleAction.setOnClickListener { card()?.let { fleetRepository?.removeVehicle(cardId, it.vehicleIdList) } }
        updateView()
    }

    /**
     * The card is looked up again on every call, so each step sees the latest card the manager
     * holds.
     */
    private fun card(): PrepaidCard? = PrepaidCardManager.getInstance().getItemFromId(cardId)

    private fun showTransactDialog(type: String) {
        fragmentManager?.let { TransactMoneyDialog.newInstance(type).show(it, type) }
    }

    fun updateView() {
        // With no card for cardId, the views keep whatever they showed before.
        val card = card() ?: return
        cardType.text = context.getString(if (card.isPrepaidCard) R.string.prepaid_card else R.string.fuel_card)
        balance.text = AmountFormatter.formatAmountWithCurrency(card.balance ?: 0.0)
        // A timestamp of 0 means the card has no transactions yet.
        lastTxnTs.text = if (card.lastTxnTs == 0L) context.getString(R.string.no_transactions)
            else DateUtils.formatDateTime(card.lastTxnTs)
        // Both money buttons show only for a prepaid card; any other card hides both.
        removeMoneyLayout.visibility = if (card.isPrepaidCard) View.VISIBLE else View.GONE
        addMoneyLayout.visibility = removeMoneyLayout.visibility
        // With no vehicle found, the card shows as unlinked and offers only the add action.
        val vehicle = card.vehicleIdList?.let { VehicleManager.getInstance().getItemFromId(it) }
        if (vehicle == null) {
            vehicleNumber.text = context.getString(R.string.no_vehicle_linked)
            vehicleState.visibility = View.GONE
            removeVehicleAction.visibility = View.GONE
            changeVehicleAction.text = context.getString(R.string.add_vehicle)
        } else {
            vehicleNumber.text = vehicle.vehicleNumber
            vehicleState.visibility = View.VISIBLE
            vehicleState.text = context.getString(R.string.linked_vehicle)
            removeVehicleAction.visibility = View.VISIBLE
            changeVehicleAction.text = context.getString(R.string.change_text)
        }
    }

    private fun showAlert(text: String?) {
        // Null or empty text hides the whole error strip, so showAlert(null) clears an earlier
        // alert.
        errorLL.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        alertTextView.text = text
    }

    override fun onSwipeRefresh() {
        // The loader keeps spinning until onCardUpdated receives this card or a decline stops it.
        cardId?.let { PrepaidCardManager.getInstance().getAndFetch(it.toString()) }
    }

    /** What the dialogs and the settings tab ask for, carried out for this card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserApproved(event: ValidationException) {
        // Without a repository, the approval is dropped and no loader shows.
        val api = fleetRepository ?: return
        // Each action casts the event's object to the type it needs, and a wrong type throws
        // ClassCastException. Unknown names return before the alert and the loader change.
        when (event.message) {
            "add_money_user_approved" -> api.addMoney(cardId, event.`object` as CardTransactionRequest)
            "remove_money_user_approved" -> api.withdrawMoney(cardId, event.`object` as CardTransactionRequest)
            "add_vehicle_user_approved", "change_vehicle_user_approved" ->
                api.updateAssociatedVehicle(cardId, (event.`object` as Vehicle).uniqueId.toLong())
            "block_card_user_approved" -> api.blockCard(cardId)
            "unblock_card_user_approved" -> api.unblockCard(cardId)
            "change_mobile_nunmber_user_approved" -> api.changeMobileNumber(cardId, event.`object` as MobileNumberChangeRequest)
            else -> return
        }
        showAlert(null)
        showLoader()
    }

    /** The server's answer: an approval reloads the card, a decline shows why. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRequestResult(event: NetworkException) {
        val message = event.message ?: return
        // Any name ending in _approved refetches the card rather than stopping the loader.
        if (message.endsWith("_approved")) {
            onSwipeRefresh()
        } else if (message.endsWith("_declined") || message == "unblock_card_ceclined") {
            stopLoading()
            // The event's object is shown as the decline reason when it is a String; otherwise a
            // generic error shows.
            showAlert(event.`object` as? String ?: context.getString(R.string.some_err_occ))
        }
    }

    /** An action the settings tab found still in progress on the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingInProgress(event: AppException) {
        if (event.message == "card_setting_to_detail_view") {
            // Any other object gives null, which hides the alert strip.
            showAlert((event.`object` as? VehicleEntry)?.inProgressText)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdated(event: PrepaidCardManagerNotifier) {
        // Every controller on the bus hears each card update, so only updates for this card redraw
        // it.
        if (event.message == "notify_single_prepaid_card_updated_success"
            && (event.`object` as? PrepaidCard)?.id == cardId) {
            stopLoading()
            updateView()
            reloadTabs()
        }
    }

    /**
     * Builds the tabs again, so the passbook fetches the card's transactions afresh. The old tabs
     * release the card scope as they go, so the page's scope is made again before the new ones.
     */
    private fun reloadTabs() {
        val fm = fragmentManager ?: return
        // The fragment hosting the pager is found from the view, so the card scope is rebuilt for
        // that page.
        val page = FragmentManager.findFragment<Fragment>(viewPager)
        // Kept so that the user stays on the same tab after the rebuild.
        val shown = viewPager.currentItem
        viewPager.adapter = null
        ComponentFactory.getInstance().createCardDetailComponent(page, cardId)
        viewPager.adapter = CardPagerAdapter(fm)
        viewPager.currentItem = shown
    }

    /**
     * Leaves the bus so no more events reach these views, then releases the bindings. unbinder is
     * nulled, so a repeat call skips the unbind.
     */
    fun onDestroy() {
        unregisterEventBus()
        unbinder?.unbind()
        unbinder = null
    }
}

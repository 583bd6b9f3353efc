/*
 * Shows six fixed offer tiles in a RecyclerView and decides what a tap on each one does.
 * Construction injects dependencies, puts the entity type and screen into an analytics Bundle, and
 * adds the default cards. Their type ids 0–5 match both their list positions and the dialog
 * branches. The first tap on any card fetches the market URLs, stores them by list index, marks
 * the cards as loaded and then re-enters openCard for the same card. Later taps open the URL
 * through the navigator, or open a service dialog when the URL is null. The context comes from
 * onCreateViewHolder, so taps only work once a holder has been created.
 */
package app.offercard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.taltazo.certificate.BuySellServiceDialog
import app.taltazo.certificate.ExpenseCardServiceDialog
import app.taltazo.certificate.TaltazoOfferDialog
import app.taltazo.certificate.GpsServiceDialog
import app.taltazo.certificate.InsuranceServiceDialog
import app.taltazo.certificate.TyresDialog
import app.fleet.repository.FleetRepository
import app.provider.ActivityNavigator
import com.ixlevio.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.partial_card_taltazo.view.*

class OfferCardAdapter(
    private val fragmentManager: FragmentManager,
    private val screen: String,
    val offerCardLoaderListener: (Boolean) -> Unit
) : RecyclerView.Adapter<OfferCardAdapter.ViewHolder>() {

    // Becomes true after the first fetch callback whatever its status, so a failed fetch is not
    // repeated and the cards keep null URLs, which route them to dialogs.
    private var cardsLoaded = false
    // Assigned in onCreateViewHolder; reading it earlier throws
    // UninitializedPropertyAccessException because it is lateinit.
    private lateinit var context: Context
    // This one Bundle instance is assigned as arguments to every dialog that openServiceDialog
    // creates.
    private val arguments = Bundle()

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var fleetRepository: FleetRepository

    // Order matters: loadCardUrls writes URLs by index 0–5, so the first six entries must stay in
    // the order addDefaultCards gives them.
    val cards: ArrayList<OfferCard> = arrayListOf()

    init {
        arguments.putString(
            AnalyticsConstants.EntityTypes.getEntityTypeKey(),
            AnalyticsConstants.EntityTypes.getEntityTypeValue()
        )
        arguments.putString(AnalyticsConstants.EntityTypes.getScreenKey(), screen)
        // Injection runs before any tap can reach activityNavigator or fleetRepository, which are
        // lateinit.
        ComponentFactory.getInstance().component().inject(this)
        addDefaultCards()
    }

    // Calling this again appends a second set; loadCardUrls still only updates indices 0–5.
    fun addDefaultCards() {
        cards.add(OfferCard(cardName = R.string.buy_taltazo,
                bannerIcon = (R.drawable.ic_taltazo_1), type = 0))
        cards.add(OfferCard(cardName = R.string.buy_gps,
                bannerIcon = (R.drawable.ic_gps_1), type = 1))
        cards.add(OfferCard(cardName = R.string.buy_insurance,
                bannerIcon = (R.drawable.ic_insur_car_banner), type = 2))
        cards.add(OfferCard(cardName = R.string.expense_card,
                bannerIcon = (R.drawable.ic_prepaid_card_1), type = 3))
        cards.add(OfferCard(
                cardName = R.string.buy_tyres,
                bannerIcon = (R.drawable.ic_tyre), type = 4))
        cards.add(OfferCard(
                cardName = R.string.buy_sell_vehicle_text,
                bannerIcon = (R.drawable.ic_truck_banner), type = 5))
    }

    override fun getItemCount() = cards.size

    // Uses the card's type as its id, so the tyres card gives 4.
    override fun getItemId(position: Int): Long {
        return cards[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Kept for later navigation and for the dialog tag strings.
        context = parent.context
        val view =
            LayoutInflater.from(context).inflate(R.layout.partial_card_taltazo, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cards[position], fragmentManager)
    }

    // The card URLs are fetched on the first click; cards without a URL open a service dialog
    fun openCard(card: OfferCard) {
        // Example: after loading, a card with a non-null URL opens it, while the same card with a
        // null URL goes to openServiceDialog with its type.
        if (cardsLoaded) {
            if (card.cardUrl != null)
                activityNavigator.open(
                    context,
                    card.cardUrl!!,
                    false
                )
            else {
                openServiceDialog(card.type)
            }
        } else {
            // Before loading, the tap is deferred: loadCardUrls fetches first and then calls
            // openCard again with this card.
            loadCardUrls(card)
        }
    }


    fun loadCardUrls(
        offerCard: OfferCard
    ) {
        // Tells the owner with true that a fetch is running, and with false once the callback has
        // finished.
        offerCardLoaderListener(true)
        // data may be null even on success, so each URL is read with a safe call; when status is
        // false the URLs are left as they were.
        fleetRepository.fetchMarketCards { status, _, data ->
            if (status) {
                // These edits change the OfferCard objects held in the list, which the click
                // listeners also hold, so later taps see the new URLs.
                cards[0].cardUrl = data?.buyTaltazoUrl
                cards[1].cardUrl = data?.buyGpsUrl
                cards[2].cardUrl = data?.buyInsuranceUrl
                cards[3].cardUrl = data?.expenseCardUrl
                cards[4].cardUrl = data?.buyTyresUrl
                cards[5].cardUrl = data?.buySellVehiclesUrl
            }

            // Set before the recursive openCard so that call takes the loaded branch instead of
            // fetching again.
            cardsLoaded = true
            openCard(offerCard)
            offerCardLoaderListener(false)
        }
    }

    // Maps a service key to a card type, so "tyres" gives 4, which opens TyresDialog.
    fun openServiceByType(serviceType: String) {
        // Unknown strings fall back to 0, the TaltaZo dialog. This path always opens a dialog,
        // never a fetched URL.
        val type: Long = when (serviceType) {
            "gps" -> {
                1
            }
            "taltazo" -> {
                0
            }
            "insurance" -> {
                2
            }
            "expence_card" -> {
                3
            }
            "tyres" -> {
                4
            }
            "buy_sell" -> {
                5
            }
            else -> {
                0
            }
        }

        openServiceDialog(type)
    }

    // Types outside 0–5 match no branch and do nothing. Each branch adds its dialog under a string
    // tag with commitAllowingStateLoss, so the add is still allowed after state has been saved,
    // then logs an event named after the service.
    private fun openServiceDialog(type: Long) {
        when (type) {
            0L -> {
                val buyTaltazoDialog = TaltazoOfferDialog.newInstance()
                buyTaltazoDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        buyTaltazoDialog,
                        context.getString(R.string.taltazo_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_Taltazo")
            }
            1L -> {
                val buyGpsDialog = GpsServiceDialog.newInstance()
                buyGpsDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        buyGpsDialog,
                        context.getString(R.string.gps_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_GPS")
            }
            2L -> {
                val buyInsuranceDialog = InsuranceServiceDialog.newInstance()
                buyInsuranceDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        buyInsuranceDialog,
                        context.getString(R.string.insurance_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_Insurance")
            }
            3L -> {
                val expenseCardDialog = ExpenseCardServiceDialog.newInstance()
                expenseCardDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        expenseCardDialog,
                        context.getString(R.string.expense_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_Expense_Card")

            }
            4L -> {
                val tyresDialog = TyresDialog.newInstance()
                tyresDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        tyresDialog,
                        context.getString(R.string.tyres_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_Tyres")
            }
            5L -> {
                val buySellDialog = BuySellServiceDialog.newInstance()
                buySellDialog.arguments = arguments
                fragmentManager.beginTransaction().apply {
                    add(
                        buySellDialog,
                        context.getString(R.string.buy_sell_dialog_string)
                    )
                }.commitAllowingStateLoss()
                AnalyticsEvents.logEvent("Dash_Service_Buy_Sell_Vehicles")
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(offerCard: OfferCard, fragmentManager: FragmentManager) {
            itemView.iv_banner_image.setImageResource(offerCard.bannerIcon)
            itemView.card_name.setText(offerCard.cardName)

            // Both branches set visibility because holders are reused, and a holder last bound to
            // card 0 would otherwise keep the sticker and the new-image views shown.
            if (offerCard.type == 0L) {
                itemView.sticker.visibility = View.VISIBLE
                itemView.new_image.visibility = View.VISIBLE
            } else {
                itemView.sticker.visibility = View.GONE
                itemView.new_image.visibility = View.GONE
            }

            // As an inner class, the holder calls the adapter's openCard with the card it was
            // bound to.
            itemView.setOnClickListener {
                openCard(offerCard)
            }
        }

    }

}

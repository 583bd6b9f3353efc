/*
 * Runs the card list screen. It switches a list presenter over a RecyclerView between prepaid and
 * taltazo adapters and, based on the chosen filter, shows or hides a wallet balance card, an
 * in-app campaign frame, a taltazo banner and placeholder layouts. onViewCreated wires things in a
 * fixed order: bus registration, injection, the filter sheet, the buy flow, the presenter, then
 * the LiveData observers. Data events from EventBus and onResume lead to refreshContent, which
 * reloads the tabs and picks between the list and the empty states. The FAB and buy button are not
 * toggled here but requested from the host through posted EventBus events.
 */
package app.landing.cardlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.model.Campaign
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel
import com.ixlevio.taltazo_new.model.ShowHideBuyButtonEvent
import com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import com.ixlevio.landing.dashboard.wallet.BaseWalletViewController
import com.ixlevio.landing.dashboard.wallet.PrepaidWalletCardController
import com.ixlevio.landing.dashboard.wallet.YesWalletCardController
import app.taltazo.certificate.TaltazoBannerAdapter
import app.taltazo.certificate.WalletListPresenter
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker
import campaign.notification.ui.InAppNotificationFragment
import app.data.manager.PermissionManager as PermissionDataManager
import app.data.manager.PrepaidCardManager as PrepaidCardDataManager
import app.di3.ComponentFactory
import app.common.event.DataEvent
import app.ui.sheet.FilterView as FilterSheet
import app.provider.ActivityNavigator
import app.util.DeviceUtils
import app.util.UserSession
import app.theme.ThemeColors
import app.common.view.hide
import app.common.view.loadImage
import app.common.view.registerEventBus
import app.common.view.setVisible
import app.common.view.show
import app.common.view.unregisterEventBus
import app.taltazo.inject.view.KycException
import app.dashboard.features.FeatureGate
import app.landing.base.ui.BaseFragment
import app.landing.cards.banner.CardBannerController
import app.tabs.builder.ActionableTabFactory
import app.landing.search.ui.SearchInitializer
import vehicle.form.model.FormRequestEvent
import app.taltazo.vehicle.WalletListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives the search view through initSearch, wallet changes through onWalletAdded and
 * onWalletRemoved, and campaign CTA clicks through onCtaClicked.
 */
class CardListFragment : BaseFragment(),
    SearchInitializer, WalletListener, InAppNotificationFragment.CtaListener {

    /**
     * Filled by injectComponents in onViewCreated. Being lateinit, reading it before injection
     * throws UninitializedPropertyAccessException, so click listeners that use it are only
     * installed after that call.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Stays null until initSearch runs, so initListController may hand the presenter a null view;
     * initSearch later binds the real one.
     */
    private var searchView: SearchView? = null
    private var filterAdapter: FilterSheet? = null
    /**
     * Created in initListController. Every use is a safe call, so callbacks that arrive before
     * onViewCreated do nothing.
     */
    private var listController: WalletListPresenter? = null
    private var cardBanner: CardBannerController? = null
    private var walletCardController: BaseWalletViewController? = null
    /**
     * Set by the wallet callbacks and read only by setActionAndBalanceVisible to decide whether
     * the balance card may return after search collapses.
     */
    private var prepaidCardVisible = false
    private var yesCardVisible = false
    private var campaignFragment: InAppNotificationFragment? = null
    /**
     * Kept apart from the sheet's own index. It is -1 until the first onFilterSelected and decides
     * whether the prepaid or the yes wallet flag governs the balance card.
     */
    private var selectedFilter = -1
    /**
     * Written only by setBuyButtonVisible, so it records the last requested state and not what the
     * host actually did with the event.
     */
    var buyButtonVisible = false
        private set

    /**
     * Scoped to this fragment, so the same view model and its LiveData survive view recreation.
     */
    private val viewModel: CardListFragmentViewModel by viewModels()

    /**
     * Reports -1 while the filter sheet has not been created yet.
     */
    val selectedFilterIndex: Int
        get() = filterAdapter?.selectedIndex ?: -1

    override fun getScreenName(): String = "Cards_all_cards"

    companion object {
        fun newInstance(): CardListFragment = CardListFragment()
    }

    /**
     * Each of these getters looks the view up again on every access via requireView, so they throw
     * IllegalStateException when no view exists; loadCards checks view for this reason after its
     * await.
     */
    private val rootLayout: ConstraintLayout
        get() = requireView().findViewById<ConstraintLayout>(R.id.cl_root)

    private val scrollableLayout: NestedScrollView
        get() = requireView().findViewById<NestedScrollView>(R.id.scrollable_layout)

    private val actionWidget: LinearLayout
        get() = requireView().findViewById<View>(R.id.action_widget) as LinearLayout

    private val filtersLayout: ViewGroup
        get() = requireView().findViewById<LinearLayout>(R.id.ll_filters)

    private val balanceCard: CardView
        get() = requireView().findViewById<CardView>(R.id.balance_card)

    /**
     * Searched inside the banner card rather than the whole layout, so it resolves only to the
     * close icon in that card.
     */
    private val closeIcon: ImageView
        get() = taltazoBannerLayout.findViewById<AppCompatImageView>(R.id.iv_close)

    private val bannerImage: ImageView
        get() = taltazoBannerLayout.findViewById<AppCompatImageView>(R.id.iv_banner_image)

    private val buyAppNameTaltazoTv: TextView
        get() = requireView().findViewById<TextView>(R.id.buy_app_name_taltazo_tv)

    // the buy button lives in the hosting activity's layout
    private val buyTaltazoButton: Button
        get() = requireActivity().findViewById<LocoButton>(R.id.buy_taltazo_button)

    private val callUsTv: TextView
        get() = requireView().findViewById<TextView>(R.id.call_us_tv)

    private val taltazoCampaignFrame: FrameLayout
        get() = requireView().findViewById<FrameLayout>(R.id.taltazo_campaign_frame)

    private val taltazoBannerLayout: CardView
        get() = requireView().findViewById<View>(R.id.taltazo_banner_layout) as CardView

    private val loaderLayout: LinearLayout
        get() = requireView().findViewById<LinearLayout>(R.id.ll_loader)

    private val noTaltazoLayout: ConstraintLayout
        get() = requireView().findViewById<View>(R.id.cl_no_taltazo) as ConstraintLayout

    private val placeholder: ConstraintLayout
        get() = requireView().findViewById<ConstraintLayout>(R.id.placeholder)

    private val placeholderImage: ImageView
        get() = requireView().findViewById<ImageView>(R.id.placeholder_image)

    private val placeholderText: TextView
        get() = requireView().findViewById<TextView>(R.id.text)

    private val cardsRecycler: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.cards_recycler)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so onOptionsItemSelected receives menu clicks from the host toolbar.
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_card_list)
    }

    override fun setupController(view: View) {
        // The black back arrow replaces the home-as-up indicator only on API 18 and above; older
        // devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_search_back_black)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the rest of the setup so data events are delivered while it runs;
        // onDestroyView unregisters it.
        registerEventBus()
        // Must come before the buy flow and the observers, whose click listeners call
        // activityNavigator.
        injectComponents()
        // filterAdapter has to exist before loadCards passes it to CardBannerController.
        initFilterAdapter()
        setupBuyTaltazoFlow()
        initListController()
        // Sets the campaign frame's top constraint before any campaign can be shown;
        // refreshContent repeats it when prepaid data changes.
        anchorCampaignFrame()
        observeTaltazoBanner()
        observeTaltazoCampaign()
        fetchBannerCampaign()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads the tabs and re-evaluates the empty states.
        refreshContent()
    }

    override fun initSearch(searchView: SearchView) {
        this.searchView = searchView
        listController?.bindSearchView(searchView)
    }

    /**
     * Undoes onMenuItemActionExpand: restores the brand bar colour, ends the loading state,
     * refreshes the adapters and brings back the action row and, depending on the wallet flags,
     * the balance card.
     */
    override fun onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse()
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            ThemeColors.setActionBarBrandColor(activity)
        }
        listController?.setAdaptersLoading(false)
        listController?.refreshAdapters()
        setActionAndBalanceVisible(true)
    }

    override fun onMenuItemActionExpand() {
        super.onMenuItemActionExpand()
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            ThemeColors.setActionBarBackground(activity)
        }
        // Puts the adapters in loading state and clears any query with an empty filter string
        // before the user types.
        listController?.setAdaptersLoading(true)
        listController?.filterAdapters("")
        AnalyticsEvents.logEvent("Frag_Card_Search")
        setActionAndBalanceVisible(false)
    }

    /**
     * Styles the search action view each time the search item is chosen. It returns true for every
     * item, so all menu selections are treated as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            val searchView = item.actionView as SearchView
            // Lets the expanded search field take the full toolbar width instead of the default
            // maximum.
            searchView.maxWidth = Integer.MAX_VALUE
            val searchClose = searchView.findViewById<View>(R.id.search_close_btn)
            (searchClose as AppCompatImageView).setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_search_close_black
                )
            )
            // Keeps the field expanded, and the magnifier icon is then cleared so only the text
            // field and the close icon show.
            searchView.setIconifiedByDefault(false)
            val searchIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon.setImageDrawable(null)
            EventTracker.logSearchScreen("Cards")
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(dataManagerEvent: DataEvent) {
        // All six success messages lead to the same refreshContent. open_taltazo_list selects
        // index 4 on the sheet, the index onFilterSelected treats as the all-taltazo filter.
        // Unknown messages are ignored.
        when (dataManagerEvent.message) {
            "data_fetcher_initialised",
            "notify_single_taltazo_updated_success",
            "notify_prepaid_card_batch_updated_success",
            "notify_single_fuel_card_updated_success",
            "notify_taltazo_batch_updated_success",
            "notify_single_prepaid_card_updated_success" -> {
                refreshContent()
            }

            "fetch_taltazo_banner_and_campaign_data" -> {
                fetchBannerCampaign()
            }

            "open_taltazo_list" -> setFilterPosition(4)
        }
    }

    /**
     * Uses EventBus's default POSTING mode, so it runs on whichever thread posts the KycException.
     */
    @Subscribe
    fun onReceiveKycEvent(kycEvent: KycException) {
        // Only kyc_req_success clears and hides the campaign frame; any other message leaves it
        // untouched.
        if (kycEvent.message == "kyc_req_success") {
            taltazoCampaignFrame.removeAllViews()
            taltazoCampaignFrame.hide()
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onFilterSelected(position: Int) {
        // Returns before touching any view when isSafe is false. The placeholder is hidden first
        // and each branch then decides whether it comes back.
        if (!isSafe) return
        placeholder.hide()
        val filter = position
        selectedFilter = filter

        // Filter 2 is prepaid and 4 is all taltazo. Every other value goes to setupTaltazoFilters,
        // which acts only on 10 through 15.
        when (filter) {
            // prepaid cards filter
            2 -> {
                // The prepaid branch returns early and skips the trailing FAB and campaign steps.
                // clearCampaignFrame itself posts show_fab_icon, after the hide_fab_icon event
                // posted here.
                postFabIconVisibility(false)
                hidePlaceholders()
                clearCampaignFrame()
                listController?.selectAdapter(9)
                AnalyticsEvents.logEvent("Frag_Card_Filter_Prepaid")
                return
            }
            // all fastags filter
            4 -> {
                listController?.also {
                    // The loader is shown before the adapter switch so it covers the reload.
                    it.showLoader(true)
                    it.selectAdapter(7)
                    // With zero applied fastags, the prepaid sorter with flag is used instead of
                    // the taltazo sorter.
                    val taltazoFlag = TaltaZoDataManager.getInstance().appliedTaltazoCount == 0
                    it.sortByCustom(if (taltazoFlag) it.getLastTransactionSorter(false) else it.getStatusDescendingSorter(false))
                }
                AnalyticsEvents.logEvent("Frag_Card_Filter_Taltazo")
                val taltazoList = TaltaZoDataManager.getInstance().dataList
                // For example, an empty or null dataList shows the taltazo empty state, while
                // three items hide both placeholders.
                if (taltazoList.isNullOrEmpty()) showTaltazoEmptyState() else hidePlaceholders()
            }
            else -> setupTaltazoFilters(filter)
        }
        // Reached after filter 4 and the status filters. The FAB is requested first, and
        // showCampaign then posts a hide, so a shown campaign leaves the FAB hidden.
        postFabIconVisibility(true)
        showCampaignIfAvailable()
    }

    // taltazo status filters
    private fun setupTaltazoFilters(filter: Int) {
        // Each status filter pairs a sort on the presenter with a count from TaltaZoDataManager.
        // handleTaltazoCount then shows the list when the count is above zero and the placeholder
        // otherwise.
        when (filter) {
            10 -> {
                listController?.also {
                    // Only switches the adapter and shows the loader when adapter 7 is not already
                    // selected, so picking filter 10 again only re-sorts.
                    if (!it.isAdapterSelected(7)) {
                        it.showLoader(true)
                        it.selectAdapter(7)
                    }
                    it.sortByDefault(it.getTaltazoSorterActive())
                }
                handleTaltazoCount(TaltaZoDataManager.getInstance().allRequestedTaltazo)
            }
            11 -> {
                listController?.also { it.sortByStatusThreeOrSix(it.getLastUpdatedSorter(true)) }
                handleTaltazoCount(TaltaZoDataManager.getInstance().appliedTaltazoCount)
            }
            12 -> {
                listController?.also { it.sortByTaltazoOrder(it.getLastUpdatedSorter(true)) }
                handleTaltazoCount(TaltaZoDataManager.getInstance().dispatchedTaltazoCount)
            }
            13 -> {
                listController?.also { it.sortByStatusEleven(it.getLastTransactionSorter(false)) }
                handleTaltazoCount(TaltaZoDataManager.getInstance().activeTaltazoCount)
            }
            14 -> {
                listController?.also { it.sortByStatusTwelve(it.getLastUpdatedSorter(true)) }
                handleTaltazoCount(TaltaZoDataManager.getInstance().rejectedTaltazoCount)
            }
            15 -> {
                listController?.also { it.sortByActiveFilter(it.getLastTransactionSorter(false)) }
                handleTaltazoCount(TaltaZoDataManager.getInstance().openTaltazoCount)
            }
        }
    }

    override fun onWalletAdded(wallet: Wallet) {
        // Outside the India region the card is hidden and the prepaid flag cleared, whatever the
        // wallet holds.
        if (UserSession.isUserRegionIndia()) {
            balanceCard.show()
            // Tag 1 goes with the prepaid controller here and tag 2 with the yes controller in
            // onWalletRemoved.
            balanceCard.tag = 1
            replaceWalletCardController(PrepaidWalletCardController(balanceCard, wallet))
            prepaidCardVisible = true
        } else {
            balanceCard.hide()
            prepaidCardVisible = false
        }
    }

    private fun replaceWalletCardController(controller: BaseWalletViewController) {
        // Removing an observer dispatches no ON_DESTROY, so the old card is unregistered here.
        walletCardController?.let { viewLifecycleOwner.lifecycle.removeObserver(it); it.unregisterEventBus() }
        walletCardController = controller
        // Adding an observer to a lifecycle that is already started replays the missed lifecycle
        // events to it, so a card added late still gets its start callbacks.
        viewLifecycleOwner.lifecycle.addObserver(controller)
    }

    override fun onWalletRemoved(wallet: Wallet) {
        // The yes card appears only when some taltazo is dispatched or later and the user is in
        // India. Otherwise the card is hidden and yesCardVisible cleared.
        if (TaltaZoDataManager.getInstance().isAnyTaltazoDispatchedOrLater && UserSession.isUserRegionIndia()) {
            balanceCard.show()
            balanceCard.tag = 2
            replaceWalletCardController(YesWalletCardController(balanceCard, wallet))
            yesCardVisible = true
        } else {
            balanceCard.hide()
            yesCardVisible = false
        }
    }

    private fun setupBuyTaltazoFlow() {
        // The no-taltazo layout starts hidden whether or not the buy flow is enabled.
        noTaltazoLayout.hide()
        // Everything below runs only when the buy_taltazo_flow feature is enabled. The prompt text
        // is formatted with the app name, and the standalone banner and its close icon are hidden.
        if (FeatureGate.getInstance().isFeatureEnabled("buy_taltazo_flow")) {
            buyAppNameTaltazoTv.text = getString(
                R.string.buy_app_name_taltazo_text,
                getString(R.string.app_name)
            )
            taltazoBannerLayout.hide()
            closeIcon.hide()
            // The buy button stays hidden until its copy arrives in observeBuyTaltazoCopy.
            setBuyButtonVisible(false)
            observeBuyTaltazoCopy()
            // Dials the support number from resources through the navigator.
            callUsTv.setOnClickListener {
                activityNavigator.dialPhone(
                    requireActivity(),
                    getString(R.string.support_contact_phone)
                )
            }
        }
    }

    private fun handleTaltazoCount(count: Int) {
        if (count > 0) {
            hidePlaceholders()
        } else {
            // The buy layout is hidden so the generic placeholder is the only empty view for a
            // status filter.
            noTaltazoLayout.hide()
            showPlaceholder(
                R.drawable.ic_no_taltazo_placeholder,
                getString(R.string.your_taltazo_will_be_listed_here)
            )
            // The FAB is hidden only when the permission config is present and taltazoWrite is
            // explicitly false. A null config leaves it as is.
            if (PermissionDataManager.getInstance().getPermissionsConfig()?.taltazoWrite == false) {
                postFabIconVisibility(false)
            }
        }
    }

    private fun initListController() {
        // The presenter receives the recycler, the current search view (possibly still null), the
        // loader and this fragment as listener. The first load of the tabs follows.
        listController = WalletListPresenter(
            cardsRecycler,
            searchView,
            loaderLayout,
            this
        )
        loadCards()
    }

    /**
     * Returns without work when the fragment is detached. Tabs are built on Dispatchers.Default
     * and applied on Main. For example, the first call with 3 tabs shows the row and creates the
     * banner controller, a later call with 3 tabs updates the subtitles, and a later call with 0
     * tabs hides the row but keeps the controller.
     */
    private fun loadCards() {
        val ctx = context ?: return
        // A fresh scope not tied to any lifecycle, so the coroutine keeps running after the view
        // is destroyed.
        CoroutineScope(Dispatchers.Main).launch {
            val tabs = async(Dispatchers.Default) { ActionableTabFactory.loadTabs(ctx) }
            val cardTabs = tabs.await()
            // The view may be gone once the await returns, and the view getters would then throw.
            if (view == null) return@launch
            if (cardBanner == null && cardTabs.isNotEmpty()) {
                actionWidget.show()
                cardBanner = CardBannerController(this@CardListFragment, filterAdapter, cardTabs)
            } else if (cardTabs.isEmpty()) {
                actionWidget.hide()
            } else {
                cardBanner?.updateSubtitles(cardTabs)
                listController?.refreshAdapters()
            }
        }
    }

    private fun refreshContent() {
        // Skipped when detached or when isSafe is false.
        if (context == null || !isSafe) return
        loadCards()
        val selectedAdapter = listController?.getSelectedAdapterOrNull()
        // The result is true only for a TaltazoBannerAdapter with zero items. Other adapter types
        // give null, which is not 0, so they never count as empty here.
        val emptyDataInTaltazo = (selectedAdapter as? TaltazoBannerAdapter)?.itemCount == 0
        // With no selected adapter yet, the taltazo empty state is shown as well.
        val emptyAdapter = selectedAdapter == null
        if (emptyDataInTaltazo || emptyAdapter) {
            showTaltazoEmptyState()
        } else {
            placeholder.hide()
            noTaltazoLayout.hide()
            // Whenever the selected adapter has content, both empty layouts and the buy button are
            // hidden.
            setBuyButtonVisible(false)
        }
        // Re-anchored because the prepaid list may have changed since the last layout.
        anchorCampaignFrame()
    }

    private fun fetchBannerCampaign() {
        val bannerCampaignData = viewModel.fetchTaltazoBannerCampaignData()
        // observed only once, repeated fetches reuse the existing observer
        if (!bannerCampaignData.hasObservers()) {
            // The empty observer does nothing with the data. Its only effect is that the LiveData
            // has an active observer while the view is at least STARTED.
            bannerCampaignData.observe(viewLifecycleOwner, Observer { })
        }
    }

    private fun showTaltazoEmptyState() {
        // The buy layout is used only with the feature enabled and a null or empty taltazo list.
        // An empty adapter with a non-empty list falls back to the generic placeholder.
        if (FeatureGate.getInstance().isFeatureEnabled("buy_taltazo_flow") &&
            TaltaZoDataManager.getInstance().dataList.isNullOrEmpty()
        ) {
            placeholder.hide()
            noTaltazoLayout.show()
        } else {
            showPlaceholder(
                R.drawable.ic_no_taltazo_placeholder,
                getString(R.string.your_taltazo_will_be_listed_here)
            )
        }
    }

    private fun showPlaceholder(placeholderImage: Int, message: String) {
        placeholder.show()
        // The parameter shadows the property of the same name, hence the explicit this.
        this.placeholderImage.setImageResource(placeholderImage)
        placeholderText.text = message
    }

    private fun initFilterAdapter() {
        // Built over the filter row inside the current view, so it needs the view to exist.
        filterAdapter = FilterSheet(requireContext(), filtersLayout)
    }

    private fun observeBuyTaltazoCopy() {
        // Each emission shows the button, replaces its text and installs a new click listener that
        // opens a link with null passed as the link.
        viewModel.buyTaltazoCopyLiveData.observe(viewLifecycleOwner, Observer {
            setBuyButtonVisible(true)
            buyTaltazoButton.text = it
            buyTaltazoButton.setOnClickListener {
                activityNavigator.openLink(requireContext(), null)
            }
        })
    }

    private fun observeTaltazoBanner() {
        viewModel.taltazoBannerLiveData.observe(viewLifecycleOwner, BannerObserver())
    }

    private fun observeTaltazoCampaign() {
        // The emitted campaign itself is not used; showCampaignIfAvailable reads the current value
        // back from the LiveData.
        viewModel.taltazoCampaignLiveData.observe(viewLifecycleOwner, Observer {
            showCampaignIfAvailable()
        })
    }

    private fun showCampaignIfAvailable() {
        // With a null or empty taltazo list it returns without clearing, so a campaign already
        // shown stays on screen.
        if (TaltaZoDataManager.getInstance().dataList.isNullOrEmpty()) return
        val taltazoAdapter = listController?.getSelectedAdapterOrNull()
        val campaign = viewModel.taltazoCampaignLiveData.value

        // A campaign is shown only over the taltazo adapter, or while no adapter is selected. Any
        // other adapter clears the frame.
        val campaignValue = campaign.takeIf {
            (taltazoAdapter is TaltazoBannerAdapter || taltazoAdapter == null) && campaign != null
        }

        if (campaignValue != null) {
            showCampaign(campaignValue)
        } else {
            clearCampaignFrame()
        }
    }

    private fun showCampaign(campaign: Campaign) {
        // When a campaign fragment is already on screen, it is reused. The new campaign is
        // compared with the Campaign stored under DATA_CAMPAIGN in its arguments, and an equal one
        // causes no call.
        if (taltazoCampaignFrame.visibility == View.VISIBLE
            && campaignFragment?.isVisible == true
        ) {
            if (campaignFragment?.arguments?.getParcelable<Campaign>(InAppNotificationFragment.DATA_CAMPAIGN) != campaign) {
                campaignFragment?.showCampaign(campaign)
            }
        } else {
            // Otherwise the frame is emptied, and the old fragment is removed in the same
            // transaction that adds the new one.
            taltazoCampaignFrame.removeAllViews()
            val transaction = childFragmentManager.beginTransaction()
            campaignFragment?.let { transaction.remove(it) }
            val fragment = InAppNotificationFragment.newInstance(campaign)
            transaction.add(com.quicktrack24.R.id.taltazo_campaign_frame, fragment)
            campaignFragment = fragment
            // commit schedules the transaction rather than running it at once, so the frame is
            // shown before the fragment is attached.
            transaction.commit()
            taltazoCampaignFrame.show()
        }
        // Every path through here requests the FAB hidden while a campaign is present.
        postFabIconVisibility(false)
    }

    private fun clearCampaignFrame() {
        taltazoCampaignFrame.let {
            it.removeAllViews()
            it.hide()
        }
        // Clearing always requests the FAB back, even when the frame was already empty.
        postFabIconVisibility(true)
    }

    /**
     * Does nothing when the frame's params are not ConstraintLayout params. For example, a
     * non-null empty prepaid list pins the frame to the root's top, while a null list or one with
     * 2 cards places it below the action row.
     */
    private fun anchorCampaignFrame() {
        val prepaidManager = PrepaidCardDataManager.getInstance()
        val campaignFrameParams =
            taltazoCampaignFrame.layoutParams as? ConstraintLayout.LayoutParams
        campaignFrameParams?.let { params ->
            val prepaidList = prepaidManager.dataList
            val emptyPrepaidList = prepaidList != null && prepaidList.isEmpty()
            if (emptyPrepaidList) {
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToTop = rootLayout.id
            } else {
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = actionWidget.id
            }
        }
    }

    private fun setBuyButtonVisible(visible: Boolean) {
        buyButtonVisible = visible
        // The 50 dp bottom margin leaves room for the host's buy button under the scroll view, and
        // a margin of 0 removes that space.
        val lp = scrollableLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            lp.bottomMargin = DeviceUtils.dpToPx(50f, context).toInt()
            EventBus.getDefault().post(
                ShowHideBuyButtonEvent(
                    "show_buy_button",
                    visible
                )
            )
        } else {
            lp.bottomMargin = 0
            EventBus.getDefault().post(
                ShowHideBuyButtonEvent(
                    "hide_buy_button",
                    visible
                )
            )
        }
        // Reassigning the params applies the changed margin.
        scrollableLayout.layoutParams = lp
    }

    private fun injectComponents() {
        // A fresh component is created for each view creation before injecting, and onDestroyView
        // resets it again.
        ComponentFactory.getInstance().resetComponent()
        ComponentFactory.getInstance().component.inject(this)
    }

    /** The home shell's view of this page: the chosen filter and the action row. */
    fun getFilterIndex(): Int = selectedFilterIndex

    /**
     * Nullable counterparts of the private getters. They give null instead of throwing when there
     * is no view or activity.
     */
    val actionLayout: LinearLayout?
        get() = view?.findViewById(R.id.action_widget)

    val buyButton: Button?
        get() = activity?.findViewById(R.id.buy_taltazo_button)

    fun isBuyButtonShown(): Boolean = buyButtonVisible

    fun setFilterPosition(index: Int) {
        // A no-op until initFilterAdapter has created the sheet.
        filterAdapter?.selectIndex(index)
    }

    /**
     * Posts show_fab_icon or hide_fab_icon, with the same flag carried in the event for the
     * receiver.
     */
    private fun postFabIconVisibility(visible: Boolean) {
        if (visible) {
            EventBus.getDefault().post(
                FormRequestEvent(
                    "show_fab_icon",
                    visible
                )
            )
        } else {
            EventBus.getDefault().post(
                FormRequestEvent(
                    "hide_fab_icon",
                    visible
                )
            )
        }
    }

    /**
     * For example, filter 2 with prepaidCardVisible shows the card, filter 10 with yesCardVisible
     * false hides it, and visible false always hides it.
     */
    private fun setActionAndBalanceVisible(visible: Boolean) {
        actionWidget.setVisible(visible)
        balanceCard.setVisible(
            (selectedFilter == 2 && prepaidCardVisible
                    || selectedFilter != 2 && yesCardVisible)
                    && visible
        )
    }

    override fun onCtaClicked(cta: Campaign.Cta?) {
        // The CTA argument is ignored. KYC opens only when the view model has a kycStatus, which
        // is passed on converted with toInt.
        viewModel.kycStatus?.let {
            activityNavigator.openKyc(requireActivity(), it.toInt())
        }
    }

    private fun hidePlaceholders() {
        placeholder.hide()
        noTaltazoLayout.hide()
    }

    /**
     * Chooses where each emitted banner appears, either in the list adapter or in the standalone
     * banner card.
     */
    private inner class BannerObserver : Observer<TaltazoBannerCampaignModel.Banner> {
        private inner class BannerClickListener(val deepLink: String) : View.OnClickListener {
            override fun onClick(v: View) {
                activityNavigator.openDeepLink(requireContext(), deepLink)
            }
        }

        override fun onChanged(banner: TaltazoBannerCampaignModel.Banner) {
            // With a selected adapter and at least one taltazo, the banner goes into the list
            // adapter. Otherwise it is shown in the standalone banner card.
            if (listController?.getSelectedAdapterOrNull() != null &&
                !TaltaZoDataManager.getInstance().dataList.isNullOrEmpty()
            ) {
                listController?.taltazoAdapter?.setBanner(banner)
            } else {
                // A null deep_link leaves any earlier click listener on the image in place.
                bannerImage.loadImage(banner.image_path)
                val deepLink = banner.deep_link
                deepLink?.let {
                    bannerImage.setOnClickListener(BannerClickListener(it))
                }
                taltazoBannerLayout.show()
            }
        }
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated. The bus is unregistered and the component reset, and the
        // banner controller is reset and nulled so the next loadCards creates a new one. The
        // presenter is released but the field keeps it until initListController replaces it.
        super.onDestroyView()
        unregisterEventBus()
        ComponentFactory.getInstance().resetComponent()
        cardBanner?.reset()
        cardBanner = null
        listController?.release()
    }
}

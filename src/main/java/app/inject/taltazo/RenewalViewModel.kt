/*
 * Holds the state of the renewal flow for the host screen: the selected vehicle ids, the contact
 * details, the renewal type, the current step and the source screen. It also builds a FragmentTabs
 * navigator with four tagged steps and switches between them. It logs Mixpanel events chosen by
 * step and type, and submits the renewal request through VehicleRenewalRepository.
 * initFragmentNavigator must run before showStep or getFragmentByTag, since both do nothing or
 * return null without a navigator. setRenewalParams and setSelectedVehicleIds must run before
 * submitRenewal, which otherwise returns null.
 */
package app.inject.taltazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.base2.FragmentTabs
import app.di3.ComponentFactory
import app.fleet.repository.FleetRepository
import app.inject.session.RenewSingleVehicleFragment
import app.inject.session.RenewalConfirmationFragment
import app.inject.session.RenewalContactFragment
import app.inject.session.RenewalVehicleListFragment
import app.renewal.dialog.VehicleRenewalRepository
import app.vehicle.analytics.MixpanelEventLogger
import app.vehicle.manager.VehicleManager
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import javax.inject.Inject

class RenewalViewModel : ViewModel() {

    /**
     * Together with vehicleDetailTitle, this decides the title that getSourceTitle attaches to
     * every tracked event.
     */
    private var sourceScreen: String? = null
    private var vehicleDetailTitle: String? = null

    private var fragmentNavigator: FragmentTabs? = null

    /**
     * Set by the host and read by submitRenewal and by child steps through getSelectedVehicleIds.
     */
    private var selectedVehicleIds: List<Long>? = null
    private var renewalParams: Triple<String, String, String>? = null
    private var expiryCounts: Pair<Int, Int>? = null

    init {
        ComponentFactory.getInstance().getInjector().inject(this)
    }

    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    @Inject
    lateinit var fleetRepository: FleetRepository
    /**
     * The defaults match the first tab, so before any showStep call the flow counts as renew-all
     * on the vehicle list step.
     */
    private var renewalType: String = "RENEW_ALL"
    private var currentStep: String = "RENEWAL_ALL_VEH"

    /**
     * Filled only by updateVehicleNumbers; it stays null until that is called.
     */
    private var vehicleNumbersText: String? = null

    fun setRenewalParams(params: Triple<String, String, String>?) {
        renewalParams = params
    }

    fun setRenewalType(type: String) {
        renewalType = type
    }

    fun setVehicleDetailTitle(title: String?) {
        vehicleDetailTitle = title
    }

    fun setSourceScreen(screen: String?) {
        sourceScreen = screen
    }

    fun setExpiryCounts(range: Pair<Int, Int>?) {
        expiryCounts = range
    }

    fun setSelectedVehicleIds(vehicleIds: List<Long>?) {
        selectedVehicleIds = vehicleIds
    }

    /**
     * Sends the renew-again-vehicle event with a screen property taken from getRenewalScreenKey.
     */
    fun trackRenewAgainEvent() {
        val eventName = AnalyticsConstants.EntityTypes.renewAgainVehicleEvent()
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.EntityTypes.screenKey(), getRenewalScreenKey())

        MixpanelEventLogger.trackEventWithProperties(
            eventName,
            getSourceTitle(),
            properties
        )
    }

    fun trackRenewalConfirmation() {
        MixpanelEventLogger.trackEventWithProperties(
            AnalyticsConstants.EntityTypes.renewalConfirmationEvent(),
            getSourceTitle(),
        )
    }

    fun trackRenewalCancel() {
        MixpanelEventLogger.trackEventWithProperties(
            AnalyticsConstants.EntityTypes.renewalCancelEvent(),
            getSourceTitle(),
        )
    }

    fun sendRenewAllEvent() {
        MixpanelEventLogger.trackEventWithProperties(
            AnalyticsConstants.EntityTypes.renewAllEvent(),
            getSourceTitle(),
        )
    }

    fun sendRenewSingleEvent() {
        val eventName = AnalyticsConstants.EntityTypes.renewSingleEvent()
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.EntityTypes.screenKey(), getRenewalScreenKey())

        MixpanelEventLogger.trackEventWithProperties(
            eventName,
            getSourceTitle(),
            properties,
        )
    }

    fun sendRenewAgainEvent() {
        val eventName = AnalyticsConstants.EntityTypes.renewAgainEvent()
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.EntityTypes.screenKey(), getRenewalScreenKey())

        MixpanelEventLogger.trackEventWithProperties(
            eventName,
            getSourceTitle(),
            properties,
        )
    }

    fun sendRenewConfirmEvent() {
        val eventName = AnalyticsConstants.EntityTypes.renewConfirmEvent()
        val properties = EventProperties()
        properties.putString(AnalyticsConstants.EntityTypes.screenKey(), getRenewalScreenKey())

        MixpanelEventLogger.trackEventWithProperties(
            eventName,
            getSourceTitle(),
            properties,
        )
    }

    fun getCurrentStep(): String = currentStep

    fun getExpiryCounts(): Pair<Int, Int>? = expiryCounts

    fun getVehicleNumbersText(): String? = vehicleNumbersText

    fun getRenewalType(): String = renewalType

    /**
     * Only "RENEW_SINGLE" gives the single screen key; any other type, including "RENEW_AGAIN",
     * gives the renew-all key.
     */
    fun getRenewalScreenKey(): String {
        return if (renewalType == "RENEW_SINGLE") {
            AnalyticsConstants.EntityTypes.renewSingleScreenKey()
        } else {
            AnalyticsConstants.EntityTypes.renewAllScreenKey()
        }
    }

    /**
     * Example: with sourceScreen "VEHICLE_DETAIL" and a null title this returns "Vehicle Detail";
     * with any other source, null included, it returns "Vehicles".
     */
    fun getSourceTitle(): String {
        return if (sourceScreen == "VEHICLE_DETAIL") {
            vehicleDetailTitle ?: "Vehicle Detail"
        } else {
            "Vehicles"
        }
    }

    fun getSourceScreen(): String? = sourceScreen

    fun getSelectedVehicleIds(): List<Long>? = selectedVehicleIds

    /**
     * Only logs an event, chosen by the current step; the step itself changes only through
     * showStep.
     */
    fun proceedNext() {
        if (currentStep == "RENEWAL_CONFIRMATION") {
            trackRenewalConfirmation()
        } else {
            sendRenewAgainEvent()
        }
    }

    /**
     * Like proceedNext, this only logs: a cancel on the confirmation step, otherwise the
     * renew-single event.
     */
    fun proceedBack() {
        if (currentStep == "RENEWAL_CONFIRMATION") {
            trackRenewalCancel()
        } else {
            sendRenewSingleEvent()
        }
    }

    /**
     * On the vehicle list step the event depends on renewalType; the contact and single-vehicle
     * steps always send the renew-again-vehicle event, and an unrecognised step sends nothing.
     */
    fun handleStepChange() {
        when (currentStep) {
            "RENEWAL_ALL_VEH" -> {
                if (renewalType == "RENEW_AGAIN") {
                    trackRenewAgainEvent()
                } else {
                    sendRenewConfirmEvent()
                }
            }
            "RENEWAL_CONTACT_DETAILS" -> {
                trackRenewAgainEvent()
            }
            "RENEWAL_SINGLE_VEH" -> {
                trackRenewAgainEvent()
            }
            "RENEWAL_CONFIRMATION" -> {
                sendRenewAllEvent()
            }
        }
    }

    fun submitRenewal(): MutableLiveData<Pair<Boolean, MessageSuccessErrorModel?>>? {
        // Returns null, with no request sent, when contact details or the selection are missing.
        val params = renewalParams ?: return null
        val selected = selectedVehicleIds ?: return null
        // params are (name, country code, phone); the form asks no e-mail
        return vehicleRenewalRepository.sendRenewalRequest(
            params.first,
            params.third,
            null,
            selected
        )
    }

    fun initFragmentNavigator(childFragmentManager: FragmentManager) {
        // The initial tag passed here matches the default currentStep value.
        fragmentNavigator = FragmentTabs(childFragmentManager, "RENEWAL_ALL_VEH")
        // Each factory builds a new fragment instance for its tab; the four tags are the step
        // names that showStep and handleStepChange compare against.
        fragmentNavigator?.addTab(
            "RENEWAL_ALL_VEH",
            -1,
            FragmentTabs.FragmentFactory { RenewalVehicleListFragment.newInstance() }
        )
        fragmentNavigator?.addTab(
            "RENEWAL_SINGLE_VEH",
            -1,
            FragmentTabs.FragmentFactory { RenewSingleVehicleFragment.newInstance() }
        )
        fragmentNavigator?.addTab(
            "RENEWAL_CONTACT_DETAILS",
            -1,
            FragmentTabs.FragmentFactory { RenewalContactFragment.newInstance() }
        )
        fragmentNavigator?.addTab(
            "RENEWAL_CONFIRMATION",
            -1,
            FragmentTabs.FragmentFactory { RenewalConfirmationFragment.newInstance() }
        )
    }

    /**
     * Returns null before initFragmentNavigator has run, or when no fragment with that tag is in
     * the child manager.
     */
    fun getFragmentByTag(tag: String): Fragment? {
        return fragmentNavigator?.fragmentManager?.findFragmentByTag(tag)
    }

    fun showStep(position: Int, tag: String) {
        // currentStep is updated even when the navigator is missing or the tag is not registered,
        // so analytics can report a step that is not shown.
        currentStep = tag
        fragmentNavigator?.findTab(tag)?.showTab(position, false)
    }

    fun getExpiringVehicles(): LiveData<ExpiredExpiringVehicleListModel> {
        // Each call returns the repository's LiveData directly, with no caching in this model.
        return vehicleRenewalRepository.fetchExpiredVehicles()
    }

    fun updateVehicleNumbers(vehicleIds: LinkedHashMap<String, String>?) {
        // Only the map keys are used as vehicle ids. Example: keys "5" and "7" with vehicle
        // numbers AB1 and CD2 give "AB1, CD2". An empty map gives "" and a null map gives null.
        vehicleNumbersText = if (vehicleIds != null) {
            val text = java.lang.StringBuilder()
            for (vehId in vehicleIds.keys) {
                if (text.isNotEmpty()) {
                    text.append(", ")
                }
                VehicleManager.getInstance().getItemFromId(vehId)?.vehicleNumber?.let {
                    text.append(it)
                }
            }
            text.toString()
        } else {
            null
        }
    }

    fun updateSelectedVehicles(selected: List<Long>?) {
        // A null list does nothing; otherwise the ids are handed to fleetRepository to fetch any
        // vehicles it has not loaded.
        selected?.let {
            fleetRepository.fetchUnfetchedVehiclesByIds(it)
        }
    }
}

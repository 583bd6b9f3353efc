/*
 * Drives the driver list screen. onCreateView injects dependencies, registers with ViewUtils,
 * inflates the binding and hands off to the base setupUI; setupController then wraps the binding
 * and any known search view in a DriversListHolder. Expanding or collapsing search recolours the
 * action bar, filters or reloads the list, and toggles menu items. Handlers annotated for
 * greenrobot EventBus turn driver and vehicle events into ActivityNavigator calls or controller
 * updates. onStart and onStop bracket each visible period so its length can be reported.
 */
package app.driver.inject.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.dashboard.features.FeatureGate
import app.databinding2.FragmentDriversBinding
import app.di3.ComponentFactory
import app.driver.inject.DriversListHolder
import app.drivers.events.DriverEvent
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.theme.setActionBarBackground
import app.theme.setActionBarBrandColor
import app.ui.base.LegacyBaseFragment
import app.vehicle.event.VehicleNameListEvent
import com.ixlevio.R
import com.ixlevio.drivers.model.base.DriverModel
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

class DriversFragment : LegacyBaseFragment() {

    /**
     * Assigned in onCreateView before setupUI runs; reading it earlier, for example through
     * getBinding, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDriversBinding
    /**
     * Stays null until initSearch runs, so a holder built before then receives null here.
     */
    private var searchView: SearchView? = null
    /**
     * Created in setupController and cleared in onDestroyView; every use is null-safe, so late
     * menu or event callbacks after the view is gone do nothing.
     */
    private var controller: DriversListHolder? = null
    /**
     * Captured on each prepare so the search expand and collapse callbacks can toggle items; null
     * until the first prepare.
     */
    private var optionsMenu: Menu? = null

    @Inject
    lateinit var activityNavigator: ActivityNavigator


    /**
     * Start of the current visible period, read by logScreenTime in onStop.
     */
    private var startTimeMillis = 0L

    companion object {
        @JvmStatic
        fun newInstance(title: String?) = DriversFragment().apply {
            // Stores the title under the key "title"; setupController sets the screen title from a
            // string resource instead.
            arguments = Bundle().apply {
                putString("title", title)
            }
        }
    }

    override fun setupController(view: View) {
        setTitle(getString(R.string.drivers_title))
        controller = DriversListHolder(
            binding,
            searchView,
        )
        controller?.createProgressDialog(requireContext())
    }

    override fun getBinding(): View = binding.root
    override fun initSearch(searchView: SearchView) {
        this.searchView = searchView
        // Forwards the view only when a controller already exists.
        controller?.attachSearchView(searchView)
    }

    override fun getScreenName() = "Manage_Driver"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection comes first because activityNavigator is used by the menu and event handlers.
        ComponentFactory.getInstance().getDriverComponent().inject(this)
        setHasOptionsMenu(true)
        ViewUtils.register(this)
        // The binding must exist before setupUI because getBinding returns binding.root.
        binding = FragmentDriversBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_drivers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The holder is released before the reference is dropped, and ViewUtils.unregister mirrors
        // the register call in onCreateView.
        controller?.onDestroy()
        controller = null
        ViewUtils.unregister(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        optionsMenu = menu
        // The flag is re-read on every prepare, so the verify item shows only while the feature is
        // enabled.
        menu.findItem(com.quicktrack24.R.id.verify_driver).isVisible =
            FeatureGate.getInstance().isFeatureEnabled("general_verify_driver")
    }

    override fun onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse()
        setActionBarBrandColor(requireActivity() as? AppCompatActivity)
        controller?.reload()
        // Restores the item that expand hid, then reapplies the feature flag to the verify item.
        optionsMenu?.getItem(0)?.isVisible = true
        optionsMenu?.findItem(com.quicktrack24.R.id.verify_driver)?.isVisible =
            FeatureGate.getInstance().isFeatureEnabled("general_verify_driver")
    }

    override fun onMenuItemActionExpand() {
        super.onMenuItemActionExpand()
        setActionBarBackground(requireActivity() as? AppCompatActivity)
        // Filtering with an empty query is applied as soon as search opens.
        controller?.filterDrivers("")
        // Hides the first menu item while the search field is open.
        optionsMenu?.getItem(0)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val searchView = item.actionView as SearchView
                // Integer.MAX_VALUE removes the width cap, so the expanded field can span the
                // whole action bar.
                searchView.maxWidth = Integer.MAX_VALUE
                val closeButton: AppCompatImageView = searchView.findViewById(R.id.search_close_btn)
                closeButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_search_close_black))
                searchView.setIconifiedByDefault(false)
                val magImage =
                    searchView.findViewById<ImageView>(R.id.search_mag_icon)
                // A null drawable removes the magnifier icon from the expanded field.
                magImage.setImageDrawable(null)
                AnalyticsEvents.logEvent("Manage_Drivers_Search")
                EventTracker.trackKeyEvent("Manage Driver Detail")
            }
            com.quicktrack24.R.id.verify_driver -> {
                AnalyticsEvents.logEvent("Manage_Drivers_Verify_Drivers")
                activityNavigator.openWebViewActivity(
                    activity,
                    System.getProperty("parivahan_url") ?: getString(R.string.parivahan_url),
                    getString(R.string.verify_driver)
                )
            }
        }
        // Reports every item as handled, including ids not matched above.
        return true
    }

    @Subscribe
    fun onEventReceived(driversEventBus: DriverEvent) {
        // Messages not listed are ignored. Each payload is cast for its message; a payload of
        // another type throws ClassCastException.
        when (driversEventBus.message) {
            DriverEvent.OPEN_DRIVER_ADD_DIALOG -> initiateAddingDriver(driversEventBus.`object` as DriverModel?)
            DriverEvent.OPEN_VERIFY_DRIVER_URL -> openVerifyDriverURL()
            DriverEvent.OPEN_SELECT_VEHICLE_DIALOG -> openSelectVehicleDialog(driversEventBus.`object` as Long?)
            DriverEvent.MAKE_A_CALL -> initiateCall(driversEventBus.`object` as String?)
        }
    }

    @Subscribe
    fun onEventReceivedFromFrag(vehicleNameListEventBus: VehicleNameListEvent) {
        when (vehicleNameListEventBus.message) {
            "vehicle_name_finalised" -> {
                // A non-null cast, so a missing or non-Long payload throws.
                controller?.changeVehicle(vehicleNameListEventBus.`object` as Long)
            }
        }
    }

    private fun initiateCall(driverPhoneNumber: String?) {
        activityNavigator.makePhoneCall(
            activity,
            driverPhoneNumber
        )
    }

    private fun openSelectVehicleDialog(id: Long?) {
        activityNavigator.openVehicleSelection(activity, id, false)
    }

    private fun openVerifyDriverURL() {
        activityNavigator.openWebViewActivity(
            activity,
            System.getProperty("parivahan_url") ?: getString(R.string.parivahan_url),
            getString(R.string.verify_driver)
        )
    }

    private fun initiateAddingDriver(driverModel: DriverModel?) {
        activityNavigator.openAddDriverActivity(activity, driverModel)
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logScreenTime()
    }

    private fun logScreenTime() {
        val actionParams = EventProperties()
        // Time spent is now minus the start time; for example, a start of 1000 and a stop at 61000
        // record 60000 ms.
        actionParams.putLong(AnalyticsConstants.EntityTypes.getTimeSpentKey(), System.currentTimeMillis() - startTimeMillis)
        EventTracker.trackEventWithUser(
            AnalyticsConstants.EntityTypes.getScreenTimeEvent(),
            AnalyticsTracker.trackingId,
            actionParams
        )
        // The event above carries the previous tracking id, and only later events see "Drivers".
        AnalyticsTracker.trackingId = "Drivers"
    }
}

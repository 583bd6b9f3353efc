/*
 * Keeps the state of the vehicle detail screen: which vehicle is shown, which tab is selected and
 * which fragment belongs to which tab tag, and turns tab visits into analytics events.
 * setVehicleId fills vehicleIdLiveData, and the vehicle getters and the tab factories registered
 * in initFragmentPager read it whenever they run. Two id schemes coexist: selectedTabId holds R.id
 * menu ids, while tabIdToFragmentTag is keyed by the small ints in the *TabId fields.
 * trackScreenView measures the time since screenStartTime and then resets it, so each call reports
 * one interval.
 */
package app.vehicle.detail

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.SingleLiveEvent
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.base2.FragmentTabs
import app.analytics.Analytics
import app.util.MapUtils
import app.dashboard.features.InAppNotifTracker
import app.vehicle.manager.VehicleManager
import app.document.vehicle.VehicleDocumentFragment
import app.reminder.ui.ReminderFragment
import app.report.ui.ReportFragment
import app.inject.share.ExpiredVehicleFragment
import app.vehicle.analytics.MixpanelEventLogger
import app.location.inject.LiveViewFragment
import com.ixlevio.fuel.NoGpsFragment
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.notification.InAppNotifEvents
import com.ixlevio.vehicle1.history.HistoryFragment
import com.quicktrack24.R

class VehicleDetailViewModel : ViewModel() {

    /**
     * Keys of tabIdToFragmentTag, numbered 0 to 6; these are not R.id values and are never
     * compared with selectedTabId.
     */
    val historyTabId: Int = 1
    val reportsTabId: Int = 2
    val reminderTabId: Int = 3
    val locationTabId: Int = 0
    val documentsTabId: Int = 4
    val noGpsTabId: Int = 5
    val expiredTabId: Int = 6
    val vehicleIdLiveData: MutableLiveData<Long> = MutableLiveData()
    /**
     * Holds an R.id menu id, and every when in this class switches on it; an id that is not listed
     * takes the Live View case.
     */
    var selectedTabId: Int = R.id.location
    var fragmentPager: FragmentTabs? = null
    /**
     * Epoch millis at which the current tab interval began; it needs to be set before the first
     * trackScreenView for the time spent to cover only the visit.
     */
    var screenStartTime = 0L
    var activeFragmentTag = "location_fragment"
    var analyticsTag = "location_fragment"
    /**
     * The setter swaps null for "location_fragment", so reads never see null even though the type
     * allows it.
     */
    var initialFragmentTag: String? = "location_fragment"
        set(value) {
            field = value ?: "location_fragment"
        }

    val visibilityFlag = SingleLiveEvent<Boolean>()
    val messageEvents = SingleLiveEvent<String>()

    internal val tabResolver: MapUtils? = MapUtils()
    /**
     * Filled once in init with seven tags; getTabIdForTag searches it by value.
     */
    val tabIdToFragmentTag: HashMap<Int, String> = HashMap()
    /**
     * This class only reads it, under the tags "location_fragment" and "Reports".
     */
    val fragmentsByTag: HashMap<String, Fragment> = HashMap()

    /**
     * Looks the vehicle up in VehicleManager on every read, so it follows the manager's current
     * entry rather than a cached copy.
     */
    val vehicle: Vehicle?
        get() = VehicleManager.getInstance().getItemFromId(vehicleIdLiveData.value)

    /**
     * Reads 0 while no id has been set.
     */
    val vehicleId: Long
        get() {
            return vehicleIdLiveData.value ?: 0
        }

    /**
     * Label for the selected tab; unlike logScreenName, it always says "Reports" on the reports
     * tab instead of the open report's title.
     */
    val screenName: String
        get() {
            return when (selectedTabId) {
                R.id.location -> "Live View"
                R.id.history -> "History"
                R.id.reports -> "Reports"
                R.id.reminder -> "Reminder"
                R.id.documents -> "Documents"
                else -> "Live View"
            }
        }

    /**
     * Empty string when no vehicle is found for the current id, so it can go straight into an
     * analytics property.
     */
    val vehicleNumber: String
        get() {
            return VehicleManager.getInstance().getItemFromId(vehicleIdLiveData.value)?.vehicleNumber
                    ?: ""
        }

    /**
     * Stateless factories can be singleton objects; tabs that need the vehicle id use anonymous
     * factories in initFragmentPager instead.
     */
    private object LocationFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment {
            return LiveViewFragment.newInstance()
        }
    }

    private object ExpiredFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment {
            return ExpiredVehicleFragment.create()
        }
    }

    /**
     * These tags have to match the tags passed to addTab in initFragmentPager and the keys read
     * from fragmentsByTag, or getTabIdForTag finds no match.
     */
    init {
        tabIdToFragmentTag[locationTabId] = "location_fragment"
        tabIdToFragmentTag[historyTabId] = "History"
        tabIdToFragmentTag[reportsTabId] = "Reports"
        tabIdToFragmentTag[reminderTabId] = "Reminder"
        tabIdToFragmentTag[documentsTabId] = "Documents"
        tabIdToFragmentTag[noGpsTabId] = "no_gps_fragment"
        tabIdToFragmentTag[expiredTabId] = "expired_fragment"
    }

    /**
     * The extra value is activeFragmentTag, which this class does not change, so callers have to
     * keep it current.
     */
    fun logEvent(eventName: String) {
        MixpanelEventLogger.trackEventWithExtra(eventName, "Vehicle Detail", activeFragmentTag)
    }

    /**
     * Acts only when a LiveViewFragment is stored under "location_fragment"; otherwise it does
     * nothing.
     */
    fun reloadLocationFragment() {
        val fragment = fragmentsByTag["location_fragment"]
        if (fragment != null && fragment is LiveViewFragment) {
            fragment.resetStartTime()
        }
    }

    /**
     * trackScreenView calls this on the location branch, so the live view duration is logged
     * together with the screen event.
     */
    fun updateLocationFragment() {
        val fragment = fragmentsByTag["location_fragment"]
        if (fragment != null && fragment is LiveViewFragment) {
            fragment.logPassbookViewDuration()
        }
    }

    /**
     * On the reports tab the logged name is the open report's title, or the default report name
     * when no ReportFragment is stored or its title is null.
     */
    fun logScreenName() {
        val screenNameToLog = when (selectedTabId) {
            R.id.location -> "Live View"
            R.id.history -> "History"
            R.id.reports -> {
                (fragmentsByTag["Reports"] as? ReportFragment)?.reportTitle
                        ?: AnalyticsConstants.EntityTypes.defaultReportName()
            }
            R.id.reminder -> "Reminder"
            R.id.documents -> "Documents"
            else -> "Live View"
        }
        Analytics.startScreen(screenNameToLog)
    }

    /**
     * Example: initialFragmentTag "Reminder" maps to reminderTabId 3; if tabResolver is null or
     * its lookup gives null, the result is noGpsTabId, 5.
     */
    fun getTabIdForTag(): Int {
        return tabResolver?.findKeyByValue(tabIdToFragmentTag, initialFragmentTag) ?: noGpsTabId
    }

    /**
     * Assigns through LiveData.setValue, so this has to be called on the main thread.
     */
    fun setVehicleId(vehicleIdNew: Long) {
        vehicleIdLiveData.value = vehicleIdNew
    }

    /**
     * Reports the tab in selectedTabId with the time since screenStartTime, then restarts the
     * clock for the next interval.
     */
    fun trackScreenView() {
        // Starts as the last tracking id, so an unlisted tab reuses the previous tag while its
        // entity falls back to live view.
        var fragmentTag: String = AnalyticsTracker.getTrackingId()
        val properties = EventProperties()
        var flag = false
        // Each branch picks the entity type and the tag, and checks whether the in-app
        // notification applies to that tab's screen code.
        val entityName: String = when (selectedTabId) {
            R.id.location -> {
                flag = InAppNotifTracker.shouldShowOnScreen(4)
                updateLocationFragment()
                fragmentTag = "Live View"
                AnalyticsConstants.EntityTypes.liveViewEntity()
            }
            R.id.history -> {
                flag = InAppNotifTracker.shouldShowOnScreen(6)
                fragmentTag = "History"
                AnalyticsConstants.EntityTypes.historyEntity()
            }
            R.id.reports -> {
                flag = InAppNotifTracker.shouldShowOnScreen(5)
                fragmentTag = "Reports"
                // The report name property is added only on the reports tab, falling back to the
                // default name when no titled ReportFragment is stored.
                val screenName = (fragmentsByTag["Reports"] as? ReportFragment)?.reportTitle
                        ?: AnalyticsConstants.EntityTypes.defaultReportName()
                properties.putString(AnalyticsConstants.EntityTypes.reportNameKey(), screenName)
                AnalyticsConstants.EntityTypes.reportsEntity()
            }
            R.id.reminder -> {
                flag = InAppNotifTracker.shouldShowOnScreen(7)
                fragmentTag = "Reminder"
                AnalyticsConstants.EntityTypes.reminderEntity()
            }
            R.id.documents -> {
                flag = InAppNotifTracker.shouldShowOnScreen(8)
                fragmentTag = "Documents"
                AnalyticsConstants.EntityTypes.documentsEntity()
            }
            else -> AnalyticsConstants.EntityTypes.liveViewEntity()
        }
        // Example: screenStartTime 10_000 and a current time of 25_000 give 15_000 ms of time
        // spent.
        val sendingTime = System.currentTimeMillis() - screenStartTime
        // The notification view event goes out only when the screen check passed and a
        // notification with maxTimesScreenVisiblity is present.
        if (flag) {
            val inAppNotif = InAppNotifTracker.inAppNotif
            if (inAppNotif?.maxTimesScreenVisiblity != null) {
                InAppNotifEvents.logInAppNotifViewEvent(System.currentTimeMillis() - screenStartTime,
                        inAppNotif.maxTimesScreenVisiblity!!, inAppNotif.campaignName, fragmentTag)
            }

        }
        properties.putLong(AnalyticsConstants.EntityTypes.timeSpentKey(), sendingTime)
        properties.putString(AnalyticsConstants.EntityTypes.vehicleNumberKey(), vehicleNumber)
        EventTracker.trackEventWithUser(entityName, fragmentTag, properties)
        // Stored so that the next call starts from this tag.
        AnalyticsTracker.setTrackingId(fragmentTag)
        // Reset last, so the next event measures from the moment this one was sent.
        screenStartTime = System.currentTimeMillis()
    }

    /**
     * Each factory reads vehicleId when the pager calls get(), not when the tab is added, so
     * fragments pick up the id that is set at the time they are created.
     */
    fun initFragmentPager(fragmentManager: FragmentManager, intent: Intent) {
        fragmentPager = FragmentTabs(fragmentManager, initialFragmentTag ?: "location_fragment")
        fragmentPager?.addTab("location_fragment", 1, LocationFragmentFactory)

        fragmentPager?.addTab("no_gps_fragment", 1, object : FragmentTabs.FragmentFactory {
            override fun get(): Fragment {
                return NoGpsFragment.newInstance(vehicleId)
            }
        })

        fragmentPager?.addTab("expired_fragment", 1, ExpiredFragmentFactory)

        fragmentPager?.addTab("Reports", 1, object : FragmentTabs.FragmentFactory {
            override fun get(): Fragment {
                return ReportFragment.newInstance(vehicleId)
            }
        })

        fragmentPager?.addTab("Documents", 1, object : FragmentTabs.FragmentFactory {
            override fun get(): Fragment {
                return VehicleDocumentFragment.newInstance(vehicleId)
            }
        })

        fragmentPager?.addTab("Reminder", 1, object : FragmentTabs.FragmentFactory {
            override fun get(): Fragment {
                return ReminderFragment.newInstance(vehicleId)
            }
        })

        fragmentPager?.addTab("History", 1, object : FragmentTabs.FragmentFactory {
            override fun get(): Fragment {
                return HistoryFragment.newInstance(vehicleId)
            }
        })
    }
}

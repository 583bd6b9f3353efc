/*
 * Builds the home pager's tabs once in init and keeps them in two maps: position to fragment, and
 * tab name to position. addTab assigns positions in call order, so positions run 0 to 4 with
 * Tellator enabled and 0 to 3 without it. getPageTitle picks each title by fragment class. The
 * name lookups return null, or 0 for the cards index, when a tab is missing, for example after
 * clearFragments.
 */
package app.home.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dashboard.fragment.DashboardFragment
import app.landing.cardlist.CardListFragment
import app.report.ui.ReportFragment
import app.tellator.TellatorInfoFragment
import app.vehicle.list.VehicleListFragment
import com.ixlevio.R

/**
 * The home tabs: dashboard, cards, vehicles, reports and, when enabled, Tellator. Each page is
 * created once and kept by position.
 */
class LandingPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Insertion-ordered, so getFragments lists the tabs in the order addTab added them.
     */
    private val fragments = LinkedHashMap<Int, Fragment>()
    private val tabIndices = LinkedHashMap<String, Int>()

    init {
        addTab("dashboard", DashboardFragment())
        addTab("cards", CardListFragment.newInstance())
        addTab("vehicle", VehicleListFragment.newInstance())
        // Vehicle id 0 marks the home reports tab.
        addTab("reports", ReportFragment.newInstance(0L))
        if (TellatorInfoFragment.isTellatorTabEnabled()) {
            addTab("tellator", TellatorInfoFragment.newInstance())
        }
    }

    private fun addTab(name: String, fragment: Fragment) {
        // The next position is the current size: after the dashboard takes 0, cards gets 1,
        // vehicles 2 and reports 3.
        val index = fragments.size
        fragments[index] = fragment
        tabIndices[name] = index
    }

    /**
     * The !! throws when no fragment is stored at the position, as happens after clearFragments.
     */
    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getCount(): Int = fragments.size

    /**
     * A fragment of any other class, or an empty position, gives no title.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        when (fragments[position]) {
            is DashboardFragment -> context.getString(R.string.landing_dash_title)
            is CardListFragment -> context.getString(R.string.landing_cards_title)
            is VehicleListFragment -> context.getString(R.string.landing_vehicel_title)
            is ReportFragment -> context.getString(R.string.landign_report_title)
            is TellatorInfoFragment -> context.getString(R.string.landing_tellator_info_title)
            else -> null
        }

    fun getFragments(): Map<Int, Fragment> = fragments

    fun getTabIndices(): Map<String, Int> = tabIndices

    /**
     * A missing name yields a null key, so the map lookup and the cast both give null.
     */
    fun getDashboardFragment(): DashboardFragment? = fragments[tabIndices["dashboard"]] as? DashboardFragment

    fun getVehicleFragment(): VehicleListFragment? = fragments[tabIndices["vehicle"]] as? VehicleListFragment

    /** The cards tab, where TaltaZo tags are bought and listed. */
    fun getBuyIndex(): Int = tabIndices["cards"] ?: 0

    /**
     * Null when there is no reports tab; otherwise the fragment's own title.
     */
    fun getReportTag(): String? = (fragments[tabIndices["reports"]] as? ReportFragment)?.getReportTitle()

    /**
     * Empties both maps, so getCount returns 0 and every name lookup misses.
     */
    fun clearFragments() {
        fragments.clear()
        tabIndices.clear()
    }
}

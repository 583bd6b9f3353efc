package com.ixlevio.vehicle1.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.history.error.PassbookEvent
import app.ui.base.BaseActivity
import app.ui.base.TrackingFragment
import app.error2.MutableError
import app.vehicle.detail.VehicleDetailViewModel
import com.ixlevio.R
import com.ixlevio.common.widget.LocoAutoCompleteTextView
import com.ixlevio.common.widget.LocoBottomNavigationView
import com.ixlevio.common.widget.NonSwipableViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One vehicle's screens under a bottom navigation: live view (or the no-GPS / expired screen),
 * history, reports, reminders and documents. The intent carries the vehicle id and, optionally,
 * the tag of the screen to open first.
 */
class VehicleDetailActivity : BaseActivity() {

    @JvmField
    var bottomNavigationView: LocoBottomNavigationView? = null

    @JvmField
    var viewPager: NonSwipableViewPager? = null

    @JvmField
    var appBarLayout: View? = null

    @JvmField
    var spinnerToolbar: ConstraintLayout? = null

    @JvmField
    var toolbarTitle: TextView? = null

    @JvmField
    var spinnerArrow: ImageView? = null

    @JvmField
    var spinnerLayout: LinearLayout? = null

    @JvmField
    var vehicleSearch: LocoAutoCompleteTextView? = null

    private val viewModel: VehicleDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentAndBind(R.layout.activity_vehicle_detail, R.id.parent_vehicle_detail)
        EventBus.getDefault().register(this)
    }

    override fun onViewBound(view: View) {
        val vehicleId = intent.getLongExtra(VEHICLE_ID_EXTRA, 0L)
        viewModel.setVehicleId(vehicleId)
        viewModel.initialFragmentTag = intent.getStringExtra(FRAGMENT_TAG_EXTRA) ?: liveTag()
        viewModel.initFragmentPager(supportFragmentManager, intent)
        toolbarTitle?.text = viewModel.vehicleNumber
        // The vehicle number opens its icon and device details.
        toolbarTitle?.setOnClickListener {
            activityNavigator.openVehicleIconDetail(this, vehicleId, VEHICLE_ICON_REQUEST)
        }
        setupToolbar(viewModel.vehicleNumber, true)
        // Each tab's icon keeps its own colour; the selected tab shows in its label.
        bottomNavigationView?.itemIconTintList = null
        bottomNavigationView?.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        val firstTabId = tabIdOf(viewModel.initialFragmentTag)
        bottomNavigationView?.selectedItemId = firstTabId
        showTab(firstTabId)
    }

    /** The live tab shows the no-GPS or expired screen for a vehicle that can't be tracked. */
    private fun liveTag(): String {
        val vehicle = viewModel.vehicle
        return when {
            vehicle != null && !vehicle.isGpsInstalled -> "no_gps_fragment"
            vehicle != null && vehicle.isExpired -> "expired_fragment"
            else -> "location_fragment"
        }
    }

    private fun tabIdOf(tag: String?): Int = when (tag) {
        "History" -> R.id.history
        "Reports" -> R.id.reports
        "Reminder" -> R.id.reminder
        "Documents" -> R.id.documents
        else -> R.id.location
    }

    private fun tagOf(tabId: Int): String = when (tabId) {
        R.id.history -> "History"
        R.id.reports -> "Reports"
        R.id.reminder -> "Reminder"
        R.id.documents -> "Documents"
        else -> liveTag()
    }

    private fun showTab(tabId: Int) {
        val tag = tagOf(tabId)
        if (viewModel.activeFragmentTag == tag && supportFragmentManager.findFragmentByTag(tag) != null) return
        viewModel.trackScreenView()
        viewModel.selectedTabId = tabId
        viewModel.activeFragmentTag = tag
        viewModel.fragmentPager?.findTab(tag)?.let { tab ->
            val fragment = supportFragmentManager.findFragmentByTag(tag) ?: tab.instantiateFragment()
            viewModel.fragmentsByTag[tag] = fragment
            tab.attachFragment(R.id.vehicle_detail_container, fragment)
            // The shown tab follows the screen's vehicle (the history loads its range once it
            // does); the others stop following it.
            EventBus.getDefault().post(MutableError(tag, null))
            (fragment as? TrackingFragment)?.observeOnce()
        }
        viewModel.logScreenName()
    }

    /** The live view asks for the whole screen when its map goes full screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPassbookEvent(event: PassbookEvent) {
        when (event.message) {
            "hide_action_bar" -> {
                supportActionBar?.hide()
                appBarLayout?.visibility = View.GONE
            }
            "show_action_bar" -> {
                supportActionBar?.show()
                appBarLayout?.visibility = View.VISIBLE
            }
            "hide_bottom_navigation_view" -> bottomNavigationView?.visibility = View.GONE
            "show_bottom_navigation_view" -> bottomNavigationView?.visibility = View.VISIBLE
        }
    }

    /** The details screen answers with the display name it ends on. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VEHICLE_ICON_REQUEST && resultCode == RESULT_OK) {
            data?.getStringExtra(VEHICLE_DISPLAY_NAME_EXTRA)?.let { toolbarTitle?.text = it }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.screenStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        viewModel.trackScreenView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val VEHICLE_ID_EXTRA = "vehicle_id"
        const val FRAGMENT_TAG_EXTRA = "fragment_tag"
        const val VEHICLE_ICON_KIND_EXTRA = "vehicle_icon_kind"
        const val VEHICLE_DISPLAY_NAME_EXTRA = "vehicle_display_name"
        private const val VEHICLE_ICON_REQUEST = 4101
    }
}

/*
 * Switches between profile, geofence and vehicle-icon screens in one frame container, choosing
 * which one from an active_fragment extra. onCreate may rewrite the intent for a deep link, then
 * setupFragments registers every tab and shows the requested one. EventBus UserEvent messages
 * re-enter setupFragments with a synthetic intent to change screens. activeFragment records the
 * last requested key and drives back handling, which for the geofence and profile editors posts an
 * event to return to the list or profile instead of leaving. ViewUtils registration in onCreate is
 * undone in onDestroy.
 */
package com.ixlevio.user.data

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.ErrorReporter
import app.analytics.AnalyticsConstants
import app.ui.base.BaseActivity
import app.di3.ComponentFactory
import app.base2.FragmentTabs
import app.theme.ViewUtils
import app.deeplink.DeeplinkHandler
import app.login.tracking.UserEvent
import app.inject.misc.AddGeofenceFragment
import app.inject.profile.ProfileFragment
import com.ixlevio.R
import com.ixlevio.user.geofence.fragment.GeofenceListFragment
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.profile.EditProfileFragment
import com.ixlevio.vehicle1.icon.fragment.SelectIconFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPropertyActivity : BaseActivity() {

    /**
     * Set only when an intent carries active_fragment and stays uninitialized otherwise, which
     * onBackPressed checks before reading it.
     */
    private lateinit var activeFragment: String

    /**
     * The keys given to addTab are the strings later passed to findTab, and the same strings are
     * looked up as fragment tags in onActivityResult and onBackPressed.
     */
    private val fragmentSwitcher =
        FragmentTabs(supportFragmentManager, "user_settings")

    /**
     * Factories with no captured state can be objects; the geofence editor's factory below is
     * anonymous because it reads the intent.
     */
    private object EditProfileFactory : FragmentTabs.FragmentFactory {
        override fun get() = EditProfileFragment.newInstance()
    }

    private object ViewProfileFactory : FragmentTabs.FragmentFactory {
        override fun get() = ProfileFragment.create()
    }

    private object GeofenceListFactory : FragmentTabs.FragmentFactory {
        override fun get() = GeofenceListFragment.newInstance()
    }

    private object SelectIconFactory : FragmentTabs.FragmentFactory {
        override fun get() = SelectIconFragment.newInstance()
    }

    /**
     * Registers all five tabs on every call, including each EventBus-driven call, and shows one
     * only when the intent has active_fragment; with no extra, nothing is shown and activeFragment
     * keeps its previous value.
     */
    private fun setupFragments(intent: Intent) {

        fragmentSwitcher.addTab(
            "edit_profile",
            R.string.title_edit_profile,
            EditProfileFactory
        )

        fragmentSwitcher.addTab(
            "view profile",
            R.string.title_profile,
            ViewProfileFactory
        )

        // Both the tab title and the fragment argument come from the entity-type int extra,
        // defaulting to R.string.title_add_geofence, so that extra is used as a string resource
        // id.
        fragmentSwitcher.addTab(
            "add_geofence_fragment",
            intent.getIntExtra(AnalyticsConstants.EntityTypes.getEntityTypeKey(),
                R.string.title_add_geofence),
            object : FragmentTabs.FragmentFactory {
                // The factory captures this call's intent, so a missing geofence extra passes null
                // to the fragment.
                override fun get() = AddGeofenceFragment.newInstance(
                    intent.getIntExtra(AnalyticsConstants.EntityTypes.getEntityTypeKey(),
                        R.string.title_add_geofence),
                    intent.getParcelableExtra<Geofence>("geofence")
                )
            }
        )

        fragmentSwitcher.addTab(
            "geofence_fragment",
            R.string.title_geofence_list,
            GeofenceListFactory
        )

        fragmentSwitcher.addTab(
            "select_icon",
            R.string.select_icon_for_vehicle,
            SelectIconFactory
        )

        intent.getStringExtra("active_fragment")?.let {
            activeFragment = it


            // The result is used without a null check, so the key must match one registered above,
            // for example the deep link's "view profile" with its space.
            val tab = fragmentSwitcher.findTab(activeFragment)

            // The tab's containerId is resolved as a string resource to title the toolbar.
            val screenName = getString(tab.containerId)
            setupToolbar(screenName, true)

            tab.showTab(R.id.frame_container, false)

        }
    }

    override fun initViews() {
        ComponentFactory.getInstance().userComponent.inject(this)
    }

    override fun onViewBound(view: View) {}

    /**
     * Only URIs whose host contains the app's deeplink host string are handled, and others leave
     * the intent untouched. A match forces the profile view and hands the intent to
     * DeeplinkHandler.handleKyc.
     */
    private fun  handleDeepLink2(){
        intent?.data?.let { uri ->
            (if (uri.host?.contains(this.getString(R.string.ixlevio_deeplink_host)) == true) uri else null)
                ?.let {
                    intent?.putExtra("active_fragment", "view profile")
                    DeeplinkHandler.handleKyc(intent)
                }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentAndBind(R.layout.activity_user_profile, R.id.parent_relative_layout)
        ViewUtils.register(this)
        // Must run before setupFragments so the active_fragment extra it adds is seen when the
        // first screen is chosen.
        handleDeepLink2()



        setupFragments(intent)
    }

    /**
     * Results go to the fragment tagged add_geofence_fragment, and the call is skipped when no
     * fragment has that tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("add_geofence_fragment") as AddGeofenceFragment?)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A never-set activeFragment maps to null, so no branch matches and the default back
        // handling runs.
        when (if (::activeFragment.isInitialized) activeFragment else null) {
            "add_geofence_fragment" -> {

                // Removing the editor and then posting EVENT_VIEW_GEOFENCE brings back the
                // geofence list through openFragment; any failure is reported and the activity
                // finishes.
                try {
                    fragmentSwitcher.findTab("add_geofence_fragment").removeFragment()
                    EventBus.getDefault().post(UserEvent(EVENT_VIEW_GEOFENCE))

                } catch (e: Exception) {
                    ErrorReporter.report(RuntimeException(e))
                    finish()

                }
                return
            }
            "edit_profile" -> {
                // Returns to the profile view through EVENT_VIEW_PROFILE instead of leaving the
                // activity.
                fragmentSwitcher.findTab("edit_profile").removeFragment()
                EventBus.getDefault().post(UserEvent(EVENT_VIEW_PROFILE))
                return

            }
            "select_icon" -> {
                // With unsaved icon changes, a confirmation dialog is shown and back is consumed;
                // with no changes, normal back runs. If the fragment is not found, back does
                // nothing.
                val selectIconFragment =
                    supportFragmentManager.findFragmentByTag(activeFragment) as? SelectIconFragment?

                selectIconFragment?.let {
                    val iconChanged = selectIconFragment.isIconChanged()
                    if (iconChanged) {
                        selectIconFragment.showConfirmDialog(
                            R.string.sure_go_back_change_the_vehicle_icon,
                            ""
                        )
                        return
                    }
                    super.onBackPressed()
                }
                return
            }
        }
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            ErrorReporter.report(RuntimeException(e))
            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregister(this)
    }

    /**
     * Runs on the main thread because setupFragments touches fragments and the toolbar. Each known
     * message builds an intent with the target key and re-runs setupFragments, and unknown
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openFragment(event: UserEvent) {
        when (event.message) {
            EVENT_EDIT_PROFILE -> {

                val intent = Intent().apply { putExtra("active_fragment", "edit_profile") }
                setupFragments(intent)

            }
            EVENT_VIEW_PROFILE -> {

                val intent = Intent().apply { putExtra("active_fragment", "view profile") }
                setupFragments(intent)

            }
            EVENT_VIEW_GEOFENCE -> {

                val intent = Intent().apply { putExtra("active_fragment", "geofence_fragment") }
                setupFragments(intent)

            }
            // The event's object must be an Intent or the cast throws; its extras also feed the
            // geofence editor factory.
            EVENT_ADD_EDIT_GEOFENCE -> {

                (event.`object` as Intent).let { intent ->
                    setupFragments(intent)
                }


            }
        }
    }


    /**
     * Message strings compared in openFragment, and onBackPressed posts two of them itself.
     */
    companion object {
        internal const val EVENT_EDIT_PROFILE = "open_edit_profile"
        internal const val EVENT_VIEW_PROFILE = "open_view_profile"
        internal const val EVENT_VIEW_GEOFENCE = "open_view_geofence"
        internal const val EVENT_ADD_EDIT_GEOFENCE = "open_add_edit_geofence"
    }
}

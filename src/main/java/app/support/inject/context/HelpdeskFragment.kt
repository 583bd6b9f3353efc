/*
 * Shows the helpdesk support screen from the fragment_support layout and opens the dialer with the
 * configured support number when a make-call event arrives on the EventBus. setupController
 * registers with the EventBus and injects activityNavigator. onActivityCreated then builds the
 * phone-number controller and the support controller over the inflated view. onDestroyView undoes
 * all three in reverse. Time on screen runs from onStart to onStop and is sent as an analytics
 * event on every stop.
 */
package app.support.inject.context

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.drivers.actions.DriverActionEvent
import app.ui.base.LegacyBaseFragment
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.support.SupportFragmentController
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HelpdeskFragment : LegacyBaseFragment() {



    /**
     * Start of the current visible span in epoch milliseconds; for example, onStart at 10_000 and
     * onStop at 25_000 reports 15_000.
     */
    private var openedAtMillis : Long = 0L

    private lateinit var supportFragmentController: SupportFragmentController

    private lateinit var phoneNumberController: PhoneNumberController

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Injection is the only place activityNavigator is filled, so this must run before any
     * make-call event is handled.
     */
    override fun setupComponent() {

        this.setHasOptionsMenu(true)


        val userComponent = ComponentFactory.getInstance().userComponent()
        userComponent.inject(this)
    }




    /**
     * The event is sent under the tracking id current at the time, and only afterwards is the id
     * switched to "Helpdesk" for later events.
     */
    fun reportScreenTime() {

        EventTracker.trackEventWithUser(AnalyticsConstants.EntityTypes.helpdeskScreenEvent(), AnalyticsTracker.getTrackingId(),
                EventProperties().apply {
                    putLong(AnalyticsConstants.EntityTypes.timeSpentProperty(),System.currentTimeMillis() - openedAtMillis)
                })
        AnalyticsTracker.setTrackingId("Helpdesk")
    }




    /**
     * Paired with the unregister in onDestroyView; registering the same subscriber twice makes
     * EventBus throw.
     */
    override fun setupController(view: View) {

        EventBus.getDefault().register(this)

        setupComponent()
        setTitle(getString(R.string.helpdesk_title))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built here rather than in setupController because it needs the created view to find
        // cl_driver_phone_no; no image loader or listener is given.
        phoneNumberController = PhoneNumberController(
                fragmentManager = childFragmentManager,
                imageLoader = null,
                phoneNumberListener = null,
                title = R.string.enter_phone_number,
                clPhoneLayout = requireView().findViewById(R.id.cl_driver_phone_no))

        // Removed again in onDestroyView, so a recreated view does not leave an extra observer on
        // the fragment lifecycle.
        lifecycle.addObserver(phoneNumberController)

        // Needs the phone controller, so it must be created after it.
        supportFragmentController =
                SupportFragmentController(requireView(), phoneNumberController)

        supportFragmentController.setupDialog(requireContext())

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_info_tnc, menu)

    }


    /**
     * Prepare the Screen's standard options menu to be displayed.  This is
     * called right before the menu is shown, every time it is shown.
     *
     * @param menu The options menu as last shown or first initialized by
     * onCreateOptionsMenu().
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Safe calls leave the menu unchanged when either id is absent.
        menu.findItem(com.quicktrack24.R.id.verify_driver)?.isVisible = false
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    /**
     * This method will be invoked when an options menu or action item
     * is clicked.
     *
     * @param item The menu item that was clicked.
     * @return Returns true if you handle the menu click here, false if you want standard menu
     * handling to be executed as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the info item opens a screen, yet true is returned for every item, so no other
        // handler receives clicks that reach here.
        if (item.itemId == R.id.action_info) {
            ActivityNavigator.openInfoScreen(requireContext())
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return this.setupUI(inflater, container, R.layout.fragment_support)
    }

    override fun initSearch(searchView: SearchView) {

    }

    override fun onMenuItemActionExpand() {}

    override fun onMenuItemActionCollapse() {}


    /**
     * Teardown runs in the reverse order of setup before the view goes away.
     */
    override fun onDestroyView() {
        supportFragmentController.release()
        lifecycle.removeObserver(phoneNumberController)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): HelpdeskFragment {
            return HelpdeskFragment()
        }
    }

    /**
     * opens the dialer with the support number on a make-call event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DriverActionEvent) {

        // Other DriverActionEvent messages, such as query success or decline, are ignored here.
        if (event.message == DriverActionEvent.getMakeCallMessage()) {

            activityNavigator.openDialer(activity, context!!.getString(R.string.ixlevio_phone_number))
        }

    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so each start/stop pair reports its own span.
        openedAtMillis = System.currentTimeMillis()
    }

    override fun onPause() {
        supportFragmentController.hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        // Called after super.onStop, once per stop.
        reportScreenTime()

    }

    override fun getScreenName(): String {
        return "Profile_HelpDesk"
    }
}

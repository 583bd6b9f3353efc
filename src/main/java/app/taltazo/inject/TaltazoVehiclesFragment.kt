package app.taltazo.inject

import android.app.Activity
import android.view.View
import app.taltazo.vehicle.VehicleBulkAddController
import app.ui.base.BaseFragment
import com.ixlevio.R
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This fragment hosts VehicleBulkAddController and finishes its activity on a close event.
 */
class TaltazoVehiclesFragment : BaseFragment() {


    private lateinit var addVehiclesForTaltazoRequestController: VehicleBulkAddController


    override fun bindButterKnife(view: View?) {

    }

    override fun setupComponents() {
    }

    override fun onFragmentViewInflated() {
        if (isSafe) {
            // onStart and onStop use this lateinit controller, so they require this branch to have
            // run first.
            addVehiclesForTaltazoRequestController = VehicleBulkAddController(view!!, childFragmentManager, context!!)
        }
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [Activity.onStart] of the containing
     * Activity's lifecycle.
     */
    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps each registration paired. EventBus
        // throws if this object is registered twice.
        EventBus.getDefault().register(this)
        addVehiclesForTaltazoRequestController.registerEventBus()
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        addVehiclesForTaltazoRequestController.unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: TaltazoManagerNotifier) {
        // Only "close_bulk_request_fragment" is acted on. Other messages are ignored.
        when(event.message){
            "close_bulk_request_fragment" -> {
                activity?.finish()
            }
        }

    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        fun newInstance() = TaltazoVehiclesFragment()
    }

    override fun setViewId(): Int = R.layout.fragment_add_vehicles_for_taltazo_req

    /**
     * The class name serves as the screen name.
     */
    override fun getScreenName(): String = javaClass.name
}

/*
 * Hosts the add/edit driver screen. newInstance stores an optional DriverModel in the arguments,
 * and setupController reads it back, sets the title, creates two lifecycle-observing
 * PhoneNumberControllers and builds a DriverFormPresenter around the binding. The presenter posts
 * DriverEvents for vehicle selection, and onEventMainThread turns these events and their results
 * into actions: failures show toasts, successes finish the activity, and selection requests open
 * the vehicle picker. The time between onStart and onStop is reported as an analytics event tagged
 * as add or edit.
 */
package app.driver.inject.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.LegacyBaseFragment
import app.theme.ViewUtils
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.util.ToastUtils
import app.main.databinding.FragmentEditDriversBinding
import app.drivers.events.DriverEvent
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.drivers.model.base.DriverModel
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditDriverFragment : LegacyBaseFragment() {

    private var presenter: DriverFormPresenter? = null
    private var driverModel: DriverModel? = null
    /**
     * Set in onStart and read in onStop, so each visible period is reported on its own, in
     * milliseconds.
     */
    private var startTime: Long = 0
    private var driverPhoneController: PhoneNumberController? = null
    private var guarantorPhoneController: PhoneNumberController? = null

    private lateinit var binding: FragmentEditDriversBinding
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    companion object {
        @JvmStatic
        fun newInstance(model: DriverModel?): EditDriverFragment {
            val fragment = EditDriverFragment()
            val bundle = Bundle()
            bundle.putParcelable("driver_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBinding(): View = binding.root

    /**
     * Picks the event by whether a model was passed; e.g. a start at 1000 ms and a stop at 4500 ms
     * reports 3500 as time spent. The tracking id sent with the event is read first and only then
     * replaced by "Edit Driver" or "Add Driver".
     */
    private fun sendAnalytics() {
        val entity: String?
        val showDetails: String?
        if (null != driverModel) {
            entity = AnalyticsConstants.getEditDriverEvent()
            showDetails = "Edit Driver"
        } else {
            entity = AnalyticsConstants.getAddDriverEvent()
            showDetails = "Add Driver"
        }
        val entityId = AnalyticsTracker.getTrackingId()
        val index = EventProperties()
        index.putLong(AnalyticsConstants.getTimeSpentKey(), System.currentTimeMillis() - startTime)
        EventTracker.trackEventWithUser(entity, entityId, index)
        AnalyticsTracker.setTrackingId(showDetails)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ViewUtils.register(this)
        val component = ComponentFactory.getInstance().getFragmentComponent()
        component.inject(this)
        // The binding is created only here, and getBinding and setupController dereference it, so
        // both rely on onCreateView having run.
        binding = FragmentEditDriversBinding.inflate(inflater, container, false)
        return setupUI(inflater, container, R.layout.fragment_edit_drivers)
    }

    /**
     * Releases the presenter and both controllers and unregisters the fragment; if onDestroyView
     * already cleared the presenter, the ?. call skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.unregisterBus()
        presenter = null
        guarantorPhoneController = null
        driverPhoneController = null
        ViewUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driversEventBus: DriverEvent) {
        // Unlisted messages are ignored. Failure messages expect a String? object, and the repeat
        // selection expects the Long? vehicle id the presenter sends; both picker calls pass true.
        when(driversEventBus.message) {
            "create_driver_failure" -> ToastUtils.showLongToast(driversEventBus.`object` as String?)
            "change_vehicle_success", "update_driver_success", "create_driver_success" -> {
                if (activity != null) {
                    activity?.finish()
                }
            }
            "change_vehicle_failure" -> ToastUtils.showLongToast(driversEventBus.`object` as String?)
            "update_driver_failure" -> ToastUtils.showLongToast(driversEventBus.`object` as String?)
            "select_vehicle_for_first_time" -> activityNavigator.openVehicleSelection(activity, null as Long?, true)
            "select_vehicle_not_for_first_time" -> activityNavigator.openVehicleSelection(activity, driversEventBus.`object` as Long?, true)
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        sendAnalytics()
    }

    override fun initSearch(searchView: SearchView) {

    }

    override fun setupController(view: View) {
        super.setupController(view)
        // Runs with the binding already inflated; the phone controllers are seeded with the
        // model's numbers and country codes, or with nulls for a new driver.
        driverModel = arguments?.getParcelable("driver_model")
        if (driverModel != null) {
            setTitle(getString(R.string.edit_driver))
        } else {
            setTitle(getString(R.string.add_driver))
        }

        driverPhoneController = PhoneNumberController(
            childFragmentManager,
            driverModel?.phoneNumber,
            driverModel?.driverCountryCode,
            R.string.phone_number_title,
            binding.driverPhoneLayout.root).also { lifecycle.addObserver(it) }

        guarantorPhoneController = PhoneNumberController(
            childFragmentManager,
            driverModel?.guarantorPhoneNumebr,
            driverModel?.guarantorCountryCode,
            R.string.guarantor_phone_number_optional,
            binding.guarantorPhoneLayout.root).also { lifecycle.addObserver(it) }

        // Local copies let the nullable fields be smart-cast; both were just assigned, so a fresh
        // presenter is built each time setupController runs.
        val driverController = driverPhoneController
        val guarantorController = guarantorPhoneController
        if (driverController != null && guarantorController != null) {
            presenter = DriverFormPresenter(
                binding,
                driverModel,
                driverController,
                guarantorController
            )
        }
    }

    override fun onDestroyView() {
        // The presenter holds the binding, so it is unregistered and dropped together with the
        // view.
        super.onDestroyView()
        presenter?.unregisterBus()
        presenter = null
    }

}

/*
 * Fragment base that observes vehicle ids from the activity-scoped VehicleDetailViewModel. For
 * each id it asks VehicleManager whether the vehicle is unavailable, stores that flag in the view
 * model's visibilityFlag and passes it to onTrackingChanged. The LiveData is taken from the view
 * model only in setupController, so observeOnce called earlier just marks the wish, and observing
 * starts there. A MutableError event on EventBus whose message differs from getEventTag stops
 * observing.
 */
package app.ui.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.vehicle.manager.VehicleManager
import app.error2.MutableError
import app.vehicle.detail.VehicleDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class TrackingFragment : LegacyBaseFragment() {
    /**
     * Remembers that observing was requested, so setupController can start it once liveData
     * exists.
     */
    private var observing: Boolean = false
    private val viewModel: VehicleDetailViewModel by activityViewModels()
    private var liveData: LiveData<Long>? = null

    open fun stopObserving() {
        observing = false
        if (liveData?.hasObservers() == true) {
            liveData?.removeObservers(this)
        }
    }

    abstract fun onTrackingChanged(vehicleId: Long, isTracking: Boolean)

    /**
     * Does nothing while liveData is still null, that is, before setupController; the fragment
     * itself is the lifecycle owner.
     */
    fun startObserving() {
        liveData?.observe(this, Observer { vehicleId ->
            val isTracking = VehicleManager.getInstance().isVehicleUnavailable(vehicleId)
            viewModel.visibilityFlag.value = isTracking
            onTrackingChanged(vehicleId, isTracking)
        })
    }

    open fun observeOnce() {
        if (!observing) {
            observing = true
            startObserving()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Empty messages are ignored; only a non-empty message that differs from this fragment's tag,
     * compared case-insensitively, stops observing.
     */
    @Subscribe
    fun reset(event: MutableError) {
        if (!TextUtils.isEmpty(event.message)) {
            if (!event.message.equals(getEventTag(), ignoreCase = true)) {
                stopObserving()
            }
        }
    }

    abstract fun getEventTag(): String

    override fun setupController(view: View) {
        super.setupController(view)
        liveData = viewModel.vehicleIdLiveData
        if (observing) {
            startObserving()
        }
    }

}

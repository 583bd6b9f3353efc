/*
 * Keeps the paged list of geofences for the current search and drives it through EventBus.
 * fetchGeofences asks the repository for a page, GeofenceListCallback posts the result, and
 * onGeofenceEvents appends it to geofences and posts UI signals for progress, refresh and labels.
 * The search controller resets the list with clearGeofences and sets queryString before fetching,
 * and the network receiver triggers a fetch when connectivity returns. Construction registers both
 * the event bus and the receiver, so unregisterEventBus releases them.
 */
package app.geofence.search

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.connectivity.NetworkChangeReceiver
import app.connectivity.NetworkStateListener
import app.di3.ComponentFactory
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GeofenceListPresenter() : NetworkStateListener {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var geofenceRepository: GeofenceRepository

    val geofencesCount: Int get() = geofences.size
    /**
     * Used both for the third request argument and to recognise a first page in onGeofenceEvents.
     */
    private val pageSize = 25

    val geofences = arrayListOf<Geofence>()
    var queryString: String = ""
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    lateinit var selectedGeofence: Geofence
    /**
     * Fetches from the current count, so a reconnect appends to what is already loaded rather than
     * restarting.
     */
    override fun onNetworkAvailable() {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.INTERNET_AVAILABLE))
        fetchGeofences()
    }

    override fun onNetworkUnavailable() {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.INTERNET_UNAVAILABLE))
    }

    init {
        val componentFactory = ComponentFactory.getInstance()
        // Injection must come first because registerNetworkReceiver below uses context;
        // registering on the bus before the receiver means a fetch it triggers has a subscriber
        // ready.
        componentFactory.injector.inject(this)
        EventBus.getDefault().register(this)
        registerNetworkReceiver()

    }

    fun clearGeofences() {
        geofences.clear()
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.REFRESH_VISIBLE_LIST))
    }

    /**
     * An empty list gets a center spinner, a partly loaded one a bottom spinner.
     */
    fun fetchGeofences() {
        if (geofencesCount == 0) {
            EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.SHOW_CENTER_PROGRESS))
        } else {
            EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.SHOW_BOTTOM_PROGRESS))
        }
        // Passes the count and getNextOffset() in that order. With 25 loaded this is
        // getPolygons(query, 25, 50); right after clearGeofences it is getPolygons(query, 0, 25).
        geofenceRepository.getPolygons(queryString, geofencesCount, getNextOffset())
    }

    fun unregisterEventBus() {
        // A second call would make Android's unregisterReceiver throw, since the receiver is then
        // no longer registered.
        networkChangeReceiver?.apply { context.unregisterReceiver(this) }
        EventBus.getDefault().unregister(this)
    }

    private fun registerNetworkReceiver() {
        networkChangeReceiver = NetworkChangeReceiver(this)
        context.registerReceiver(
                networkChangeReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }


    /**
     * Runs on the main thread, so geofences is only changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        when (event.message) {
            GeofenceEvent.ON_GEOFENCE_LIST_FETCH_SUCCESS -> {
                val list = event.`object` as List<Geofence>
                geofences.addAll(list)
                EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.HIDE_PROGRESS))
                EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.REFRESH_VISIBLE_LIST))
                // Example: a first page of 10 gives size 10, at most 25, so the empty label hides
                // and the default selection shows; a later page taking the size to 50 posts
                // neither.
                if (list.isNotEmpty() && geofences.size <= pageSize) {
                    EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.HIDE_LABEL_NO_GEOFENCE))
                    EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.SHOW_DEFAULT_SELECTED))
                } else if (geofencesCount == 0) {
                    EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.NO_SEARCH_RESULT_FOUND))
                    ToastUtils.showLongToast(context.getString(R.string.no_result_found))
                    if (list.isEmpty()) {
                        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.SHOW_LABEL_NO_GEOFENCE))
                    }
                }
            }
            GeofenceEvent.ON_GEOFENCE_LIST_FETCH_FAILURE -> {
                EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.HIDE_PROGRESS))
                // The payload is the String set by GeofenceListCallback.
                ToastUtils.showLongToast(event.`object` as String)
            }
        }

    }

    fun getNextOffset(): Int = geofencesCount + pageSize

}

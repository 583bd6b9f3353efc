/*
 * Configures the geofence SearchView and turns typing into debounced searches on the shared
 * GeofenceListPresenter. Each text change cancels the pending search and schedules a new one 400
 * ms later that clears the list, sets the query and fetches from offset zero. It also hides the
 * keyboard on HIDE_SOFT_KEYBOARD events and wires listeners that expand or collapse the bottom
 * sheet. Construction registers on the EventBus, so release cancels the pending search and
 * unregisters.
 */
package app.geofence.search

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import app.di3.ComponentFactory
import app.util.KeyboardUtils
import com.ixlevio.R
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GeofenceSearchController(searchView: SearchView, geofencesDataFactory: GeofenceListPresenter) {
    @Inject
    lateinit var context: Context
    private val searchView: SearchView = searchView
    /**
     * Bound to the Looper of the constructing thread, so the controller must be built on the main
     * thread; the search runnables then run there too.
     */
    private val handler = Handler()
    private val debounceDelayMs = 400
    private var pendingSearch: Runnable? = null

    init {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.injector.inject(this)

        registerEventBus()

        configureSearchView()
        setupListeners(geofencesDataFactory)
    }

    private fun configureSearchView() {
        searchView.queryHint = context.getString(R.string.hint_search_geofence)

        val searchAutoComplete: AutoCompleteTextView = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchAutoComplete.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        searchAutoComplete.textSize = 14f;

        val searchplate = searchView.findViewById<View>(R.id.search_src_text)
        searchplate.setBackgroundColor(context.resources.getColor(android.R.color.transparent));

        val imageView = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        imageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_search_close_black));

        val submitButton = searchView.findViewById<View>(R.id.search_button);
        submitButton.setVisibility(View.GONE);
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: GeofenceEvent) {
        when (event.message) {
            GeofenceEvent.HIDE_SOFT_KEYBOARD -> KeyboardUtils.hideKeyboard(searchView, context)
        }
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun setupListeners(geofencesDataFactory: GeofenceListPresenter) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                // Passing null removes every callback and message on this handler. Example: typing
                // a then b 150 ms apart cancels the search for a, so only the search for ab runs,
                // 400 ms after b.
                handler.removeCallbacksAndMessages(null)
                val search = object : Runnable {
                    override fun run() {
                        // Clearing first makes geofencesCount 0, so fetchGeofences shows the
                        // center progress and requests from offset 0.
                        geofencesDataFactory.clearGeofences()
                        geofencesDataFactory.queryString = s
                        geofencesDataFactory.fetchGeofences()
                    }
                }
                pendingSearch = search
                handler.postDelayed(search, debounceDelayMs.toLong())
                return true
            }

            // Returning false leaves submit to the SearchView's default handling; searching is
            // driven only by text changes.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }
        })

        searchView.addOnAttachStateChangeListener(SearchAttachListener())

        searchView.setOnQueryTextFocusChangeListener(SearchFocusListener)

    }

    /**
     * Only the last scheduled search is removed; the presenter keeps its own registrations and is
     * released separately.
     */
    fun release() {
        pendingSearch?.let { handler.removeCallbacks(it) }
        unregisterEventBus()
    }

}

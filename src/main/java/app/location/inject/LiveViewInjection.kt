package app.location.inject

import android.os.Handler
import android.os.Looper
import app.di3.AppGraph
import app.icon.model.IconFactory
import com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel

/**
 * Fills the live view's and its view model's fields from the graph. Kotlin, because the view
 * model keeps its API service internal.
 */
object LiveViewInjection {

    @JvmStatic
    fun inject(graph: AppGraph, target: LocationFragmentViewModel) {
        target.fleetRepository = graph.fleetRepository()
        target.httpApiService = graph.httpApiService()
        target.iconFactory = IconFactory(graph.context())
        target.context = graph.context()
        target.handler = Handler(Looper.getMainLooper())
        target.sharedPref = dagger.Lazy { graph.prefsStore() }
    }
}

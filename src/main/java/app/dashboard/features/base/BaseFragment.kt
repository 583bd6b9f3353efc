package app.dashboard.features.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.Analytics

/**
 * Base of the dashboard's tab fragments: inflates the tab's layout and reports the screen by name.
 */
abstract class BaseFragment : Fragment() {

    /** The screen's analytics name; null reports nothing. */
    open fun getScreenName(): String? = null

    fun setupUI(inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View {
        val view = inflater.inflate(layoutId, container, false)
        getScreenName()?.let { Analytics.trackScreen(it) }
        return view
    }
}

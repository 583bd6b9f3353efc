/*
 * Builds the URL the Tellator WebView loads and publishes it through urlLiveData. A null or empty
 * deep link falls back to the base URL. A link on the base URL's scheme and host that lacks an
 * authKey query parameter gets the stored authentication token appended, and any other link passes
 * through unchanged.
 */
package app.tellator

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import dagger.Lazy
import javax.inject.Inject

class TellatorInfoViewModel : ViewModel() {
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var sharedPref: Lazy<PrefsStore>
    private val TELLATOR_INFO_URL = System.getProperty("tellator_info_url") ?: "https://vehicle-records.example/embed"
    private val AUTH_KEY_PARAM = "authKey"

    var urlLiveData = MutableLiveData<String>()

    init {
        // Fills the injected fields; activityNavigator and sharedPref are unusable before this
        // runs.
        ComponentFactory.getInstance().appComponent.inject(this)
    }

    private fun hasAuthKey(deepLinkUrl: String): Boolean =
        Uri.parse(deepLinkUrl).getQueryParameter(AUTH_KEY_PARAM) != null

    /**
     * Scheme and host are compared case-insensitively; path and query are ignored.
     */
    private fun isTellatorInfoHost(url: String): Boolean {
        val target = Uri.parse(url.trim())
        val base = Uri.parse(TELLATOR_INFO_URL)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true)
    }


    fun loadUrl(deepLinkUrl: String?) {
        val url = if (deepLinkUrl.isNullOrEmpty()) {
            TELLATOR_INFO_URL
        } else {
            deepLinkUrl
        }
        if (hasAuthKey(url) || !isTellatorInfoHost(url)) {
            urlLiveData.value = url
        } else {
            // A URL with a query such as ?x=1 gets &authKey=token appended, and one without a
            // query gets ?authKey=token.
            urlLiveData.value =
                "${url.trim()}${if (url.contains('?')) '&' else '?'}$AUTH_KEY_PARAM=${sharedPref.get()
                    .getString("authentication_token", "")}"
        }
    }
}

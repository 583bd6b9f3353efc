/*
 * Opens the screen that a link string points to. route first checks that the string is a web URL.
 * Links to other hosts go to an external app through ACTION_VIEW. On the app's own host, the web
 * path goes to Chrome, a web view or WebViewActivity. Other own-host paths go to an activity
 * chosen by substring matching. openActivity tags its Intent with DECODED_LINK, so
 * DeeplinkHandler.dispatch uses the data directly and skips Firebase resolution. A null or empty
 * string is ignored, and a non-URL string is only logged.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import app.core.ErrorReporter
import app.provider.ActivityNavigator
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.landing.landingdashboard.LandingActivity
import com.ixlevio.requestform.RequestFormActivity
import com.ixlevio.user.data.UserPropertyActivity
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.webview.WebViewActivity

class DeeplinkRouter(private val context: Context) {
    private val application = LocoApplication.getInstance()

    companion object {
        // DeeplinkHandler.dispatch reads this same literal key.
        const val DECODED_LINK = "DECODED_LINK"
    }

    fun route(url: String?) {
        if (!url.isNullOrEmpty()) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                val uri = Uri.parse(url)
                // A URL without a scheme parses with a null host, so it also takes this external
                // branch.
                if (uri.host != application.getString(R.string.ixlevio_deeplink_host)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    // When no installed app can handle the Intent, nothing is started and nothing
                    // is logged.
                    val resolvedIntent: Intent? = if (intent.resolveActivity(context.packageManager) != null) intent
                    else null

                    if (resolvedIntent != null) {
                        context.startActivity(resolvedIntent)
                    }
                } else if (uri.path == application.getString(R.string.deeplink_web)) {
                    val handler = uri.getQueryParameter("handler")
                    val pageUrl = uri.getQueryParameter("url")
                    // A null or unknown handler opens WebViewActivity with the whole uri. pageUrl
                    // may be null in the first two cases.
                    when (handler) {
                        "chrome" -> {
                            ActivityNavigator.openChrome(context, false, pageUrl, null)
                        }
                        "webview" -> {
                            ActivityNavigator.openWebView(context, pageUrl, null)
                        }
                        else -> openActivity(uri, WebViewActivity::class.java)
                    }
                } else {
                    // A null path opens nothing.
                    uri.path?.let {
                        // A path containing several of these strings goes to the first one listed,
                        // and unmatched paths fall back to LandingActivity.
                        val targetActivity: Class<*> = when {
                            it.contains(application.getString(R.string.deeplink_market)) -> RequestFormActivity::class.java
                            it.contains(application.getString(R.string.deeplink_apply_taltazo)) -> LandingActivity::class.java
                            it.contains(application.getString(R.string.deeplink_hometab)) -> LandingActivity::class.java
                            it.contains(application.getString(R.string.deeplink_service_dialog)) -> LandingActivity::class.java
                            it.contains(application.getString(R.string.deeplink_taltazo)) -> DetailPageActivity::class.java
                            it.contains(application.getString(R.string.deeplink_vehicle_passbook)) -> VehicleDetailActivity::class.java
                            it.contains(application.getString(R.string.deeplink_vehicle)) -> VehicleDetailActivity::class.java
                            it.contains(application.getString(R.string.deeplink_history_passbook)) -> VehicleDetailActivity::class.java
                            it.contains(application.getString(R.string.deeplink_pg_status)) -> DashboardActivity::class.java
                            it.contains(application.getString(R.string.deeplink_yes_wallet)) -> DashboardActivity::class.java
                            it.contains(application.getString(R.string.deeplink_kyc)) -> UserPropertyActivity::class.java
                            else -> LandingActivity::class.java
                        }

                        openActivity(uri, targetActivity)
                    }
                }
            } else {
                ErrorReporter.logExceptionWithTimestamp(Exception(url))
            }
        }
    }

    private fun openActivity(uri: Uri, targetActivity: Class<*>?) {
        val intent = Intent(context, targetActivity)
        intent.data = uri
        // This flag makes DeeplinkHandler pass the data to its listener without Firebase
        // resolution.
        intent.putExtra(DECODED_LINK, true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}

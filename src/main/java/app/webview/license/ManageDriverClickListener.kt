/*
 * Click handler for the manage-driver card, which posts an "open_driver_page" event on EventBus
 * and logs an analytics event.
 */
package app.webview.license

import android.view.View
import app.analytics.AnalyticsEvents
import org.greenrobot.eventbus.EventBus

object ManageDriverClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(ScrapException("open_driver_page"))
        AnalyticsEvents.logEvent("Verify_Driver_Manage_Driver")
    }
}

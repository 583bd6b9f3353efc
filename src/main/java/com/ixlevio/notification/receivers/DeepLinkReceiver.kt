/*
 * Handles a tap on a notification broadcast. It records an OPENED event for the notification id in
 * the local database, logs the open, and then routes to the deep link. Signed-in users go straight
 * to the link. Otherwise the link is saved under the pending-deep-link key and the home screen
 * opens instead.
 */
package com.ixlevio.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di3.ComponentFactory
import app.provider.ActivityNavigator
import app.prefs.PrefsManager
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.NotificationDataUtil
import com.ixlevio.notification.model.NotificationEvent
import com.ixlevio.notification.model.NotificationStatusEnum
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeepLinkReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A missing extra yields -1, which skips the database write.
            val notificationId = intent.getIntExtra("notification_id", -1)
            if (notificationId != -1 && context != null) {
                // The insert runs on a background coroutine and is not awaited, so the navigation
                // below does not wait for it.
                GlobalScope.launch {
                    val notificationEvent = NotificationEvent(
                        notificationId,
                        NotificationStatusEnum.OPENED.status,
                        failure_reason = null
                    )
                    AppDatabase.getInstance(context).notificationEventDao().insertAll(notificationEvent)
                }
            }
        }
        NotificationDataUtil.logNotificationOpenedEvent(intent)
        // Injection must happen before activityNavigator is read below, or the lateinit field
        // throws.
        ComponentFactory.getInstance().component.inject(this)
        val deepLink = intent?.getStringExtra("deeplink")
        if (LocoApplication.getInstance().isLoggedIn) {
            activityNavigator.navigateToDeepLink(context, deepLink)
        } else {
            // Save the deep link as pending before navigating
            PrefsManager.getDefault().putString(LocoNotificationManager.KEY_PENDING_DEEPLINK, deepLink)
            activityNavigator.navigateToHome(context)
        }
    }

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    companion object
}

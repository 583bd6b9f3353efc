/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onMessageReceived parses the data
 * payload into a LocoPushNotification and shows it only for a logged-in user whose push has a
 * title or description and a page. Otherwise it marks a status record as failed with a reason, and
 * in every branch it stores that record in Room. onNewToken runs on a background coroutine: it
 * uploads all stored records with the device id, and the stored records are deleted once the
 * upload reports back. It then saves the update time, backs up the token and registers it when
 * logged in. Injected fields are filled in init, at construction.
 */
package com.ixlevio.notification.fcm

import app.core.ErrorReporter
import app.analytics.AnalyticsEvents
import app.callback.VoidAction
import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.util.DeviceUtils
import app.util.UserSession
import app.injection.http.FcmTokenManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.LocoPushNotification
import com.ixlevio.notification.model.FailureReasons
import com.ixlevio.notification.model.NotificationEvent
import com.ixlevio.notification.model.NotificationEventDTO
import com.ixlevio.notification.model.NotificationEventDao
import com.ixlevio.notification.model.NotificationStatusEnum
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocoFcmListenerService : FirebaseMessagingService() {

    @Inject
    lateinit var fcmHttpApiService: FcmTokenManager

    /**
     * Assigned only inside onNewToken's coroutine, so it stays null until a token refresh happens.
     */
    var notificationEventDao: NotificationEventDao? = null

    /**
     * Read when the service is constructed. The token backup in onNewToken uses it.
     */
    val nonDeletingPrefs = PrefsManager.getNonDeleting()

    init {
        ComponentFactory.getInstance().component.inject(this)
    }

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userUtil: UserSession

    /**
     * Once the backend has taken the notification events, the stored ones are deleted.
     */
    private class DeleteSentCallback(private val dao: NotificationEventDao) : VoidAction {
        /**
         * Deletes every stored row, including rows inserted after getAll read them for the upload.
         */
        override fun execute() {
            GlobalScope.launch { dao.deleteAll() }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AnalyticsEvents.logEvent("Notification_Received")

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            val pushNotificationObject = message.data
            try {
                // Map to JSON to object, so Gson fills LocoPushNotification fields from the
                // payload's string keys.
                val pushNotificationObjectJsonBody = gson.toJson(pushNotificationObject)
                val locoPushNotification =
                    gson.fromJson(pushNotificationObjectJsonBody, LocoPushNotification::class.java)

                // Starts as RECIEVED and is overwritten only in the failure branches. For example,
                // a logged-in user with title "Hi" and an empty page gives FAILED with
                // PAGE_IS_BLANK. The row is inserted after all three outcomes.
                var notificationEvent = NotificationEvent(locoPushNotification.id, NotificationStatusEnum.RECIEVED.status, null)

                if (userUtil.isLoggedIn()) {
                    // Fails only when both title and description are blank. A blank title alone
                    // still shows the notification.
                    if (locoPushNotification.title.isNullOrBlank() && locoPushNotification.desc.isNullOrBlank()) {
                        //We are keeping a tab on those notification who have blank title or description
                        ErrorReporter.crashlytics.recordException(RuntimeException(pushNotificationObjectJsonBody))
                        notificationEvent.state = NotificationStatusEnum.FAILED.status
                        notificationEvent.failure_reason = FailureReasons.TITLE_OR_DECS_IS_NULL.reason
                    } else if (locoPushNotification.page.isNullOrEmpty()) {
                        notificationEvent.state = NotificationStatusEnum.FAILED.status
                        notificationEvent.failure_reason = FailureReasons.PAGE_IS_BLANK.reason
                    } else {
                        LocoNotificationManager.showAndLogNotification(locoPushNotification)
                    }
                } else {
                    notificationEvent.state = NotificationStatusEnum.FAILED.status
                    notificationEvent.failure_reason = FailureReasons.USER_IS_NOT_LOGGED_IN.reason
                }

                //Insert Data in room DB.
                AppDatabase.getInstance(LocoNotificationManager.context).notificationEventDao().insertAll(notificationEvent)
            } catch (e: Exception) {
                // A parse or database error is printed and reported but not rethrown. No row is
                // stored for that message.
                e.printStackTrace()
                ErrorReporter.logExceptionWithTimestamp(e)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // GlobalScope is not tied to the service's lifecycle, so the work continues after the
        // callback returns.
        GlobalScope.launch {
            notificationEventDao = AppDatabase.getInstance(baseContext).notificationEventDao()
            notificationEventDao?.let { dao ->
                val notificationData = NotificationEventDTO(DeviceUtils.getDeviceId(), dao.getAll())
                // The DAO is passed so the callback can clear the rows once the upload finishes.
                fcmHttpApiService.sendNotificationEvents(DeleteSentCallback(dao), notificationData)
            }

            //Save Time for last updated data
            fcmHttpApiService.saveNotificationUpdateTime(System.currentTimeMillis())

            //PUT FCM TOKEN IN BACKUP
            nonDeletingPrefs.putStringBackup("fcm_token", token)
            //Register and Update FCM Token
            if (userUtil.isLoggedIn()) {
                // Logged-out users' tokens are only backed up, never registered. An empty token is
                // reported instead of being registered.
                if (token.isNotEmpty()) fcmHttpApiService.registerDeviceToken(token)
                else {
                    ErrorReporter.logExceptionWithTimestamp(TokenEmptyException("FCM Generated Empty Token"))
                }
            }
        }
    }

    companion object
}

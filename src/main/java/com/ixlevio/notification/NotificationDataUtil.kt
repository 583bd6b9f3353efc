/*
 * Turns notification type codes carried on an Intent into analytics events. logAnalyticsForNotif
 * looks for an int code inside a nested bundle first, and reads the same key straight from the
 * Intent only when that bundle is absent. Both paths map codes 0 to 6 and 8 to fixed event names
 * and log nothing for any other code. logNotificationOpenedEvent sends one "opened" event to
 * Mixpanel with the notification's string type. Neither method keeps state, so they can be called
 * in any order.
 */
package com.ixlevio.notification

import android.content.Intent
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties

class NotificationDataUtil {

    companion object {

        const val NOTIFICATION_TYPE = "notification_type"
        /**
         * The same key is read in two places: inside the nested bundle and directly on the Intent.
         */
        const val NOTIFICATION_TYPE_FOR_ANALYTICS = "notification_type_anal"
        /**
         * Key of the nested bundle. Its presence decides which of the two lookups in
         * logAnalyticsForNotif runs.
         */
        const val TARGETED_INTENT_BUNDLE = "targeted_intent_bundle"

        const val NAL = 1
        const val YAP_WALLET_DETAIL = 8
        const val TALTAZO_LIST = 9
        const val TALTAZO_DETAIL = 10

        fun logAnalyticsForNotif(intent: Intent?) {
            intent?.let { inten ->
                inten.getBundleExtra(TARGETED_INTENT_BUNDLE)?.getInt(NOTIFICATION_TYPE_FOR_ANALYTICS)?.let {
                    // Bundle.getInt returns 0 for a missing key, so a nested bundle without the
                    // type key logs "Noti_dispatched_single". Code 7 has no branch and logs
                    // nothing.
                    when (it) {
                        0 ->
                            AnalyticsEvents.logEvent("Noti_dispatched_single")
                        1 ->
                            AnalyticsEvents.logEvent("Noti_dispatched_collection")
                        2 ->
                            AnalyticsEvents.logEvent("Noti_taltazo_rejected_single")
                        3 ->
                            AnalyticsEvents.logEvent("Noti_taltazo_rejected_collection")
                        4 ->
                            AnalyticsEvents.logEvent("Noti_toll_transaction_single")
                        5 ->
                            AnalyticsEvents.logEvent("Noti_toll_transaction_collection")
                        6 ->
                            AnalyticsEvents.logEvent("Noti_wallet_credited")
                        8 ->
                            AnalyticsEvents.logEvent("Noti_wallet_balance_low")
                        else -> {}
                    }
                }

                // The fallback runs only when there is no nested bundle, so one Intent never logs
                // twice.
                if (intent.getBundleExtra(TARGETED_INTENT_BUNDLE) == null)
                    // The default of -1 matches no branch. An Intent with neither the bundle nor
                    // the extra therefore logs nothing.
                    intent.getIntExtra(NOTIFICATION_TYPE_FOR_ANALYTICS, -1).let {
                        when (it) {
                            0 ->
                                AnalyticsEvents.logEvent("Noti_dispatched_single")
                            1 ->
                                AnalyticsEvents.logEvent("Noti_dispatched_collection")
                            2 ->
                                AnalyticsEvents.logEvent("Noti_taltazo_rejected_single")
                            3 ->
                                AnalyticsEvents.logEvent("Noti_taltazo_rejected_collection")
                            4 ->
                                AnalyticsEvents.logEvent("Noti_toll_transaction_single")
                            5 ->
                                AnalyticsEvents.logEvent("Noti_toll_transaction_collection")
                            6 ->
                                AnalyticsEvents.logEvent("Noti_wallet_credited")
                            8 ->
                                AnalyticsEvents.logEvent("Noti_wallet_balance_low")
                            else -> {}
                        }
                    }
            }
        }

        /**
         * A null Intent or a missing string extra falls back to the default type, so the event is
         * always sent.
         */
        fun logNotificationOpenedEvent(intent: Intent?) {

            val notificationType = intent?.getStringExtra(AnalyticsConstants.EntityTypes.getNotificationTypeKey())
                ?: AnalyticsConstants.EntityTypes.getDefaultNotificationType()

            // Sent only to the Mixpanel platform, unlike the logEvent calls above.
            AnalyticsTracker.trackEvent(
                AnalyticsConstants.EntityTypes.getNotificationOpenedEvent(),
                EventProperties().apply {
                    putString(AnalyticsConstants.EntityTypes.getNotificationTypeKey(), notificationType)
                },
                AnalyticsTracker.Platform.MIXPANEL
            )
        }
    }
}

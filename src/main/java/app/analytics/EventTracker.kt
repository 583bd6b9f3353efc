/*
 * A companion object of helpers that turn app actions into named events. Each helper fills an
 * EventProperties and passes it to AnalyticsTracker.trackEvent for the MIXPANEL service.
 * Fixed-name helpers send a constant event name. The two generic helpers take the name from the
 * caller, replace spaces with underscores and attach a primary id. The short aliases at the end
 * forward to those two generic helpers, adding a tracking id and usually one property.
 */
package app.analytics

import app.analytics.AnalyticsTracker.AnalyticsService
import app.prefs.PrefsManager
import com.ixlevio.notification.LocoNotificationManager

class EventTracker {
    companion object {
        fun trackBasicEvent(deviceId: String) {
            // also passes the constant event name in as it, and that name is what gets sent.
            MixPanelConstants.BASIC_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.DEVICE_ID_KEY, deviceId)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        fun trackKeyEvent(deviceId: String) {
            MixPanelConstants.KEY_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.DEVICE_ID_KEY, deviceId)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        /**
         * The source argument is stored under SOURCE_KEY next to the device id.
         */
        fun trackNamedEvent(deviceId: String, source: String) {
            MixPanelConstants.NAMED_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.DEVICE_ID_KEY, deviceId)
                    putString(MixPanelConstants.SOURCE_KEY, source)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        /**
         * The eventName argument is sent only as the SOURCE_KEY property; the event itself always
         * goes out under the constant name.
         */
        fun trackSourcedEvent(user: String, eventName: String) {
            MixPanelConstants.SOURCED_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.USER_KEY, user)
                    putString(MixPanelConstants.SOURCE_KEY, eventName)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        fun trackDeeplinkOpen() {
            // Only reads the matching deeplink constant; no event is sent.
            if (PrefsManager.getDefault()
                    .contains(LocoNotificationManager.KEY_PENDING_DEEPLINK)
            )
                MixPanelConstants.DEEPLINK_OPEN_PENDING else MixPanelConstants.DEEPLINK_OPEN_DEFAULT
        }

        /**
         * The eventName argument is stored under SECONDARY_KEY; the sent name is the constant.
         */
        fun trackPairEvent(deviceId: String, eventName: String) {
            MixPanelConstants.PAIR_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.DEVICE_ID_KEY, deviceId)
                    putString(MixPanelConstants.SECONDARY_KEY, eventName)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        fun trackEventWithOptionalProperty(
                eventName: String,
                vehicleId: String?,
                key: String,
                value: String?
        ) {
            var event = eventName
            // Trimming only happens when the name holds a space. " Tap Button " becomes
            // "Tap_Button", while "Tap  Button" becomes "Tap__Button" because every space is
            // replaced one for one.
            if (event.contains(" ")) {
                event = event.trim().replace(" ", "_")
            }
            val eventProperties =
                    EventProperties().apply {
                        // A null id is still sent, stored as the unknown marker by putString.
                        putString(MixPanelConstants.PRIMARY_ID_KEY, vehicleId)
                        // A null value skips the property entirely, unlike a null id.
                        if(value!=null){
                            putString(key,value)
                        }
                    }
            AnalyticsTracker.trackEvent(event, eventProperties, AnalyticsService.MIXPANEL)
        }

        /**
         * The user argument goes under PRIMARY_ID_KEY, and the eventName argument under
         * SECONDARY_KEY.
         */
        fun trackThreePropertyEvent(user: String, eventName: String, deviceId: String) {
            MixPanelConstants.THREE_PROPERTY_EVENT_NAME.also {
                val eventProperties = EventProperties().apply {
                    putString(MixPanelConstants.PRIMARY_ID_KEY, user)
                    putString(MixPanelConstants.DEVICE_ID_KEY, deviceId)
                    putString(MixPanelConstants.SECONDARY_KEY, eventName)
                }
                AnalyticsTracker.trackEvent(it, eventProperties, AnalyticsService.MIXPANEL)
            }
        }

        fun trackEventWithUser(
                eventName: String,
                vehicleId: String?,
                properties: EventProperties?
        ) {
            var event = eventName
            if (event.contains(" ")) {
                event = event.trim().replace(" ", "_")
            }
            // When properties is non-null, the caller's own object gets PRIMARY_ID_KEY written
            // into it and is sent. The run branch runs only for null properties, because putString
            // returns its receiver, and it sends a new object holding just the id.
            properties?.putString(MixPanelConstants.PRIMARY_ID_KEY, vehicleId)?.apply {
                AnalyticsTracker.trackEvent(event, this, AnalyticsService.MIXPANEL)
            } ?: run {
                EventProperties().putString(MixPanelConstants.PRIMARY_ID_KEY, vehicleId).apply {
                    AnalyticsTracker.trackEvent(event, this, AnalyticsService.MIXPANEL)
                }
            }
        }

        /**
         * The name is sent unchanged, with no space replacement and no id added.
         */
        fun trackEventWithProperties(eventName: String, properties: EventProperties) {
            AnalyticsTracker.trackEvent(eventName, properties, AnalyticsService.MIXPANEL)
        }

        // Java callers reach the helpers as EventTracker.INSTANCE too
        @JvmField
        val INSTANCE = this

        /** An event with one property, sent under the tracking id of the screen it came from. */
        fun trackEvent(eventName: String, trackingId: String, key: String, value: String?) =
            trackEventWithOptionalProperty(eventName, trackingId, key, value)

        /**
         * These three aliases all forward the same arguments to trackEventWithUser.
         */
        fun trackEvent(eventName: String, trackingId: String, properties: EventProperties?) =
            trackEventWithUser(eventName, trackingId, properties)

        fun eventWithUser(eventName: String, trackingId: String, properties: EventProperties?) =
            trackEventWithUser(eventName, trackingId, properties)

        fun trackEventWithUserId(eventName: String, trackingId: String, properties: EventProperties?) =
            trackEventWithUser(eventName, trackingId, properties)

        /**
         * AnalyticsTracker.trackingId is read on each call and becomes the primary id. A null
         * screen name sends the event without the screen name property.
         */
        fun trackScreen(screenName: String?) =
            trackEventWithOptionalProperty(AnalyticsConstants.EntityTypes.screenEventName(), AnalyticsTracker.trackingId,
                AnalyticsConstants.EntityTypes.screenNameKey, screenName)

        fun logScreen(screenName: String?) = trackScreen(screenName)

        fun logSearchScreen(screenName: String?) = trackSearch(screenName)

        /**
         * Sends the literal name "Search" with the screen name property.
         */
        fun trackSearch(screenName: String?) =
            trackEventWithOptionalProperty("Search", AnalyticsTracker.trackingId,
                AnalyticsConstants.EntityTypes.screenNameKey, screenName)

        fun trackSearchClick(source: String?) =
            trackEventWithOptionalProperty("Search_Click", AnalyticsTracker.trackingId,
                AnalyticsConstants.EntityTypes.sourceProperty(), source)

        /**
         * A null screen name gives "Filter_". "Home" gives "Filter_Home", and "My Cars" gives
         * "Filter_My_Cars" after space replacement.
         */
        fun trackFilter(screenName: String?, filter: String?) =
            trackEventWithOptionalProperty("Filter_" + (screenName ?: ""), AnalyticsTracker.trackingId,
                AnalyticsConstants.EntityTypes.filter, filter)

        fun logFilterSelected(type: String?, value: String?) = trackFilter(type, value)

        /**
         * Here the screen name becomes the primary id instead of part of the event name.
         */
        fun logMenuSelected(screenName: String?, item: String?) =
            trackEventWithOptionalProperty("Menu_Selected", screenName,
                AnalyticsConstants.EntityTypes.buttonName(), item)

        /**
         * Service and source are joined by a space and trimmed: "Tow" with a null source gives
         * "Tow". Since the value is never null, the property is always sent.
         */
        fun trackServiceEvent(service: String?, requestId: String?, source: String?) =
            trackEventWithOptionalProperty("Service_Request", requestId,
                AnalyticsConstants.EntityTypes.sourceProperty(), "${service ?: ""} ${source ?: ""}".trim())
    }
}

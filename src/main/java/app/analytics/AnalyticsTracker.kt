/*
 * Forwards analytics calls to AwsAnalyticsService and AnalyticsManager, but only when the caller
 * passes MIXPANEL; FIREBASE and other values do nothing. Every method that sends data first checks
 * DeviceUtils.isFeatureEnabled() and returns without doing anything when it is true. Event,
 * user-property and super-property calls send the same EventProperties to both back ends, each in
 * its own form: a Bundle, a string map or an object map. The tracking id is a plain mutable
 * property with no effect on sending here.
 */
package app.analytics

import app.prefs.PrefsManager
import app.util.DeviceUtils

object AnalyticsTracker {

    // Callers read it both as a property and through getTrackingId()/setTrackingId()
    @get:JvmName("trackingIdValue")
    @set:JvmName("trackingIdValue")
    var trackingId: String = AnalyticsConstants.defaultTrackingId()

    fun getTrackingId(): String = trackingId

    fun setTrackingId(id: String) {
        trackingId = id
    }

    /** The signed-in user's name, sent as the primary id of user events. */
    fun generateUserMap(): String? = PrefsManager.getDefault().getString("username", null)

    /**
     * Sends the event with no properties, so it passes the same gate, null check and service check
     * as trackEvent.
     */
    fun logEvent(eventName: String, service: AnalyticsService) = trackEvent(eventName, null, service)

    fun identifyUser(userProps: EventProperties, service: AnalyticsService) {
        if (DeviceUtils.isFeatureEnabled()) return
        when (service) {
            AnalyticsService.MIXPANEL -> {
                // The object map goes into AwsAnalyticsService's saved profile, where each value
                // is stored as a string and then synced to Amplify; the Bundle goes to
                // AnalyticsManager.
                AwsAnalyticsService.updateUserProps(userProps.getObjectMap())
                AnalyticsManager.setUserProperties(userProps.bundle)
            }
            else -> {
            }
        }
    }

    fun trackEvent(
        eventName: String?,
        eventProps: EventProperties?,
        service: AnalyticsService
    ) {
        // A null event name is dropped silently and nothing is sent to either back end.
        if (DeviceUtils.isFeatureEnabled() || eventName == null) return
        when (service) {
            AnalyticsService.MIXPANEL -> {
                // Null eventProps pass null to both back ends, so the event is recorded with its
                // name only.
                AwsAnalyticsService.trackEvent(eventName, eventProps?.bundle)
                AnalyticsManager.track(eventName, eventProps?.getStringMap())
            }
            else -> {
            }
        }

    }

    fun flush() {
        if (DeviceUtils.isFeatureEnabled()) return
        // Only the Amplify-backed service is flushed; AnalyticsManager is not flushed here.
        AwsAnalyticsService.flush()
    }

    fun registerSuperProperties(
        superProps: EventProperties,
        service: AnalyticsService
    ) {
        if (DeviceUtils.isFeatureEnabled()) return
        when (service) {
            AnalyticsService.MIXPANEL -> {
                AwsAnalyticsService.registerSuperProperties(superProps.bundle)
                AnalyticsManager.registerSuperProperties(superProps.getStringMap())
            }

            else -> {
            }
        }
    }

    fun <T : Any> setProperty(
        key: String,
        value: T,
        service: AnalyticsService
    ) {
        if (DeviceUtils.isFeatureEnabled()) return
        when (service) {
            AnalyticsService.MIXPANEL -> {
                AwsAnalyticsService.setProperty(key, value)
                AnalyticsManager.setUserProperty(key, value)
            }
            else -> {
            }
        }
    }


    fun trackUserAttribute(
        name: String?,
        userId: String?,
        shouldTrackEvent: Boolean,
        service: AnalyticsService
    ) {
        if (DeviceUtils.isFeatureEnabled()) return
        when (service) {

            AnalyticsService.MIXPANEL -> {

                // A null userId sets nothing.
                userId?.let {
                    AnalyticsManager.setUserId(userId)
                }
            }

            else -> {
            }
        }
    }

    fun trackScreen(
        screenName: String?,
        service: AnalyticsService = AnalyticsService.MIXPANEL
    ) {

        if (DeviceUtils.isFeatureEnabled()) return
        when (service) {
            AnalyticsService.MIXPANEL -> {

            }

            AnalyticsService.FIREBASE -> {

            }

            else -> {
            }
        }
    }

    fun getServiceName(service: AnalyticsService): String {
        return when (service) {

            AnalyticsService.MIXPANEL -> ""

            AnalyticsService.FIREBASE -> ""
        }
    }

    /**
     * Only two values exist, so getServiceName's when is exhaustive without an else branch.
     */
    enum class AnalyticsService {
        MIXPANEL,
        FIREBASE
    }

    /** The same services under the name some callers use. */
    object Platform {
        @JvmField val MIXPANEL = AnalyticsService.MIXPANEL
        @JvmField val FIREBASE = AnalyticsService.FIREBASE
    }
}

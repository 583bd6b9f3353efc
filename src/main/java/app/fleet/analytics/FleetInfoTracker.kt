/*
 * Builds onboarding analytics events and sends each to the MIXPANEL platform through
 * AnalyticsTracker.trackEvent. The four track methods that take data create a fresh
 * EventProperties per call. They put the caller's reference id and a millisecond value under
 * EntityTypes keys, and add one choice value where the event has one. The started, completed and
 * skipped methods send only an event name through sendEvent. Nothing is kept between calls, so the
 * methods can be called in any order.
 */
package app.fleet.analytics

import app.analytics.AnalyticsTracker
import app.analytics.EntityTypes
import app.analytics.EventProperties

object FleetInfoTracker {

    fun trackVehicleType(ref: String, type: String, time: Long) {
        val event = EntityTypes.vehicleTypeEvent()
        val eventProp = EventProperties()
        eventProp.putString(EntityTypes.refKey(), ref)
        eventProp.putLong(EntityTypes.timeKey(), time)
        eventProp.putString(EntityTypes.typeKey(), type)
        AnalyticsTracker.trackEvent(
            event,
            eventProp,
            AnalyticsTracker.Platform.MIXPANEL
        )
    }

    /**
     * fleetSize may be null and is stored under the same type key that trackVehicleType uses, so
     * both events carry their choice under one property name.
     */
    fun trackFleetSizeChoice(ref: String, fleetSize: String?, time: Long) {
        val event = EntityTypes.fleetSizeEvent()
        val eventProp = EventProperties()
        eventProp.putString(EntityTypes.refKey(), ref)
        eventProp.putLong(EntityTypes.timeKey(), time)
        eventProp.putString(EntityTypes.typeKey(), fleetSize)
        AnalyticsTracker.trackEvent(
            event,
            eventProp,
            AnalyticsTracker.Platform.MIXPANEL
        )
    }

    fun trackLanguageChoice(ref: String, language: String, time: Long) {
        val event = EntityTypes.languageEvent()
        val eventProp = EventProperties()
        eventProp.putString(EntityTypes.refKey(), ref)
        eventProp.putLong(EntityTypes.timeKey(), time)
        eventProp.putString(EntityTypes.languageKey(), language)
        AnalyticsTracker.trackEvent(
            event,
            eventProp,
            AnalyticsTracker.Platform.MIXPANEL
        )
    }

    fun trackTimeSpent(ref: String, time: Long) {
        val event = EntityTypes.timeSpentEvent()
        val eventProp = EventProperties()
        eventProp.putString(EntityTypes.refKey(), ref)
        eventProp.putLong(EntityTypes.timeKey(), time)
        AnalyticsTracker.trackEvent(event, eventProp, AnalyticsTracker.Platform.MIXPANEL)
    }

    fun trackFleetInfoStarted() {

        sendEvent(EntityTypes.fleetInfoStartedEvent())

    }

    fun trackFleetInfoCompleted() {

        sendEvent(EntityTypes.fleetInfoCompletedEvent())

    }

    fun trackFleetInfoSkipped() {

        sendEvent(EntityTypes.fleetInfoSkippedEvent())

    }

    /**
     * Sends the event name alone, with null properties; a null name sends nothing.
     */
    fun sendEvent(eventName: String?) {
        AnalyticsTracker.trackEvent(eventName ?: return, null, AnalyticsTracker.Platform.MIXPANEL)
    }
}

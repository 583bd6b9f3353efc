/*
 * Holds more analytics event names and property keys as @JvmStatic functions that each return a
 * fixed lower-case literal, so Java calls them as static methods and nothing shares state. It is a
 * different object from AnalyticsConstants.EntityTypes even though the simple names match.
 */
package app.analytics

/** Event names and property keys used outside AnalyticsConstants. */
object EntityTypes {
    @JvmStatic
    fun addGeofenceEvent(): String = "add_geofence_event"
    /**
     * bikeEvent, busEvent, carEvent, taxiEvent and truckEvent return distinct strings, so each
     * choice is told apart by its text.
     */
    @JvmStatic
    fun bikeEvent(): String = "bike_event"
    @JvmStatic
    fun busEvent(): String = "bus_event"
    @JvmStatic
    fun carEvent(): String = "car_event"
    @JvmStatic
    fun editGeofenceEvent(): String = "edit_geofence_event"
    @JvmStatic
    fun eventDetailTapped(): String = "event_detail_tapped"
    @JvmStatic
    fun eventEditDisplayName(): String = "event_edit_display_name"
    @JvmStatic
    fun eventSaveDisplayName(): String = "event_save_display_name"
    @JvmStatic
    fun eventTypeIcon(): String = "event_type_icon"
    @JvmStatic
    fun fleetInfoCompletedEvent(): String = "fleet_info_completed_event"
    @JvmStatic
    fun fleetInfoSkippedEvent(): String = "fleet_info_skipped_event"
    @JvmStatic
    fun fleetInfoStartedEvent(): String = "fleet_info_started_event"
    @JvmStatic
    fun fleetSizeEvent(): String = "fleet_size_event"
    @JvmStatic
    fun getDefaultSource(): String = "default_source"
    @JvmStatic
    fun getNotificationReceivedEvent(): String = "notification_received_event"
    @JvmStatic
    fun getPassbookEvent(): String = "passbook_event"
    @JvmStatic
    fun getPhoneCallEvent(): String = "phone_call_event"
    @JvmStatic
    fun getStatusTrayEvent(): String = "status_tray_event"
    @JvmStatic
    fun getTaltazoSource(): String = "taltazo_source"
    /**
     * Same "time_spent_key" as AnalyticsConstants.getTimeSpentKey() and
     * AnalyticsConstants.EntityTypes.getTimeSpentKey().
     */
    @JvmStatic
    fun getTimeSpentKey(): String = "time_spent_key"
    @JvmStatic
    fun getTitleKey(): String = "title_key"
    @JvmStatic
    fun languageEvent(): String = "language_event"
    @JvmStatic
    fun languageKey(): String = "language_key"
    @JvmStatic
    fun otherEvent(): String = "other_event"
    @JvmStatic
    fun otpLogin(): String = "otp_login"
    @JvmStatic
    fun refKey(): String = "ref_key"
    @JvmStatic
    fun taxiEvent(): String = "taxi_event"
    @JvmStatic
    fun timeKey(): String = "time_key"
    @JvmStatic
    fun timeSpentEvent(): String = "time_spent_event"
    /**
     * Matches AnalyticsConstants.EntityTypes.timeSpentProperty(); both give "time_spent_property".
     */
    @JvmStatic
    fun timeSpentProperty(): String = "time_spent_property"
    @JvmStatic
    fun truckEvent(): String = "truck_event"
    @JvmStatic
    fun trueCaller(): String = "true_caller"
    /**
     * Gives "type_key", the same text as AnalyticsConstants.EntityTypes.getTypeKey().
     */
    @JvmStatic
    fun typeKey(): String = "type_key"
    @JvmStatic
    fun vehicleTypeEvent(): String = "vehicle_type_event"
}

/*
 * Defines the single event type that the geofence search classes post on the default EventBus and
 * subscribe to, keyed by a string message. Network callbacks attach a payload through the
 * two-argument constructor, while UI signals use the one-argument form with no payload.
 * Subscribers branch on message with a when, so each constant must stay distinct.
 */
package app.geofence.search

import app.error2.AppError

class GeofenceEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, `object`: Any?) : super(message, `object`)

    /**
     * Subscribers match event.message against these strings by equality; only the fetch, create
     * and update results carry a payload in the posting code.
     */
    companion object {
        const val ON_CREATE_GEOFENCE_FAILURE = "on_create_geofence_failure"
        const val ON_CREATE_GEOFENCE_SUCCESS = "on_create_geofence_success"
        const val ON_GEOFENCE_LIST_FETCH_FAILURE = "on_geofence_list_fetch_failure"
        const val ON_GEOFENCE_LIST_FETCH_SUCCESS = "on_geofence_list_fetch_success"
        const val ON_GEOFENCE_UPDATE_FAILURE = "on_geofence_update_failure"
        const val ON_GEOFENCE_UPDATE_SUCCESS = "on_geofence_update_success"
        const val HIDE_SOFT_KEYBOARD = "hide_soft_keyboard"
        const val EXPAND_BOTTOMSHEET = "expand_bottomsheet"
        const val COLLAPSE_BOTTOMSHEET = "collapse_bottomsheet"
        const val INTERNET_AVAILABLE = "internet_available"
        const val INTERNET_UNAVAILABLE = "internet_unavailable"
        const val REFRESH_VISIBLE_LIST = "refresh_visible_list"
        const val SHOW_CENTER_PROGRESS = "show_center_progress"
        const val SHOW_BOTTOM_PROGRESS = "show_bottom_progress"
        const val HIDE_PROGRESS = "hide_progress"
        const val HIDE_LABEL_NO_GEOFENCE = "hide_label_no_geofence"
        const val SHOW_DEFAULT_SELECTED = "show_default_selected"
        const val NO_SEARCH_RESULT_FOUND = "no_search_result_found"
        const val SHOW_LABEL_NO_GEOFENCE = "show_label_no_geofence"
    }
}

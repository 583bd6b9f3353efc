package com.ixlevio.datetimepicker

/**
 * What the date pickers ask of the application: the signed-in user's time zone id.
 */
interface AppDetailsRequester {
    fun getUserTimezone(): String
}

/*
 * Holds a nullable list of timezone strings, which Gson reads from the timezones key.
 */
package com.ixlevio.user.data.model

data class TimezoneModel(
    var timezones: List<String>?
)

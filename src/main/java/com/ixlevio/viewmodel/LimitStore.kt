package com.ixlevio.viewmodel

import android.content.Context

/** Where the range picker keeps its last custom range, so the next opening starts from it. */
class LimitStore(context: Context) {
    private val prefs = context.getSharedPreferences("date_time_range_picker", Context.MODE_PRIVATE)

    var lastStartMs: Long
        get() = prefs.getLong("last_start_ms", 0)
        set(value) = prefs.edit().putLong("last_start_ms", value).apply()

    var lastEndMs: Long
        get() = prefs.getLong("last_end_ms", 0)
        set(value) = prefs.edit().putLong("last_end_ms", value).apply()
}

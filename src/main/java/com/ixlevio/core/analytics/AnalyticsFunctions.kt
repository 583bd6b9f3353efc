package com.ixlevio.core.analytics

import app.analytics.AnalyticsEvents

/** Logs a named event to the app's analytics. */
fun logEvent(eventName: String) = AnalyticsEvents.logEvent(eventName)

package app.core.feature.dashboard.event

import app.main.landing.features.event.DetailEvent

/** A dashboard card asks the home shell to open its detail screen. */
class DashboardDetailEvent @JvmOverloads constructor(message: String, value: Any? = null) : DetailEvent(message, value)

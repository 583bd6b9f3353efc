package app.core.features.dashboard.events

import app.main.landing.features.event.DetailEvent

/** A wallet card asks the home shell to open a wallet screen (request page, passbook). */
class DashboardEvent @JvmOverloads constructor(message: String, value: Any? = null) : DetailEvent(message, value)

package app.dashboard.events

import app.main.landing.features.event.DetailEvent

/** A vehicle row asks the home shell to open the vehicle's screen. */
class OpenScreenEvent @JvmOverloads constructor(message: String, value: Any? = null) : DetailEvent(message, value)

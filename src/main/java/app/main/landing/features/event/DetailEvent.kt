package app.main.landing.features.event

import app.error2.AppError

/**
 * Asks the home shell to open a detail screen; the message names the screen and the object
 * carries its argument (a vehicle id, a report, a wallet type).
 */
open class DetailEvent @JvmOverloads constructor(message: String, value: Any? = null) : AppError(message, value)

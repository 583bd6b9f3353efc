/*
 * An AppError with a message and an optional value, null when Java callers omit it.
 */
package app.vehicle.event

import app.error2.AppError

class RefreshBannerEvent @JvmOverloads constructor(message: String, value: Any? = null) : AppError(message, value)

/*
 * An AppError holding a message and an optional value, which defaults to null.
 */
package app.vehicle.event

import app.error2.AppError

class VehicleNameListEvent @JvmOverloads constructor(message: String, value: Any? = null) : AppError(message, value)

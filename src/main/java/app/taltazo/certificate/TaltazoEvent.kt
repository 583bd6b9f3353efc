package app.taltazo.certificate

import app.error2.AppError

/** A TaltaZo/GPS application result ("gps_applied_success"), with optional data. */
class TaltazoEvent : AppError {
    constructor(message: String, data: Any?) : super(message, data)

    constructor(message: String) : super(message)
}

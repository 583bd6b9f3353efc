package app.shared.bus.event

import app.error2.AppError

/** A shared bus event: a message, optionally with the data it carries. */
class DataEvent : AppError {
    constructor(message: String, data: Any?) : super(message, data)

    constructor(message: String) : super(message)
}

package app.main.request.event

import app.error2.AppError

/** A request-form bus event: a message, optionally with the data it carries. */
class RequestEvent : AppError {
    constructor(message: String, data: Any?) : super(message, data)

    constructor(message: String) : super(message)
}

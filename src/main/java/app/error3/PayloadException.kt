package app.error3

import app.error2.AppError

/**
 * Error carrying a payload object of type T along with the message.
 */
class PayloadException<T: Any>(message: String, val payload: T) :
    AppError(message, payload)

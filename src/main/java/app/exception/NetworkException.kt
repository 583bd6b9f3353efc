/*
 * AppError with message and optional metadata; CardDetailFragment receives it as an EventBus
 * event.
 */
package app.exception

import app.error2.AppError

class NetworkException : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, metaData: Any?) : super(message, metaData)

    companion object {
    }
}

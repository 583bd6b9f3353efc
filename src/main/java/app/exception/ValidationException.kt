/*
 * An AppError made from a message, with or without nullable metadata.
 */
package app.exception

import app.error2.AppError

class ValidationException : AppError {

    constructor(message: String, metaData: Any?) : super(message, metaData)

    constructor(message: String) : super(message)

    companion object {
    }

}

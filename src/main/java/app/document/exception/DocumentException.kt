/*
 * Exception for document failures, carrying a message and an optional data payload.
 */
package app.document.exception

import app.error2.AppError

class DocumentException : AppError {
    companion object {}

    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)
}

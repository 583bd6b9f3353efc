/*
 * Wraps history failures as an AppError with a message and any cause.
 */
package app.history.error

import app.error2.AppError

class HistoryException(message: String, cause: Any?) : AppError(message, cause) {
    companion object
}

/*
 * Wraps a route name and its link data as an AppError.
 */
package app.deeplink

import app.error2.AppError

class DeeplinkException(message: String, data: Any?) : AppError(message, data) {
    companion object
}

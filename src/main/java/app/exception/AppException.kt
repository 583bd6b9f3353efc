/*
 * An AppError built from a message and nullable metadata.
 */
package app.exception

import app.error2.AppError

class AppException(message: String, metaData: Any?) : AppError(message, metaData) {
    companion object {
    }
}

/*
 * AppError type for update failures, carrying only a message.
 */
package app.update

import app.error2.AppError

class UpdateException(message: String) : AppError(message) {
    companion object
}

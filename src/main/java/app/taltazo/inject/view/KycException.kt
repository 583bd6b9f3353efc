/*
 * Defines an AppError subtype that carries only a message.
 */
package app.taltazo.inject.view

import app.error2.AppError

class KycException(message: String) : AppError(message) {
    companion object
}

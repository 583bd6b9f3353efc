/*
 * An error type whose message string doubles as an event key, with the language-changed key as its
 * one constant.
 */
package app.error

import app.error2.AppError

class MessageException(message: String) : AppError(message) {
    companion object {
        const val LANGUAGE_CHANGED = "language_changed_from_dialog"
    }
}

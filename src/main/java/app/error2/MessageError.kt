/*
 * Error that carries only a message and no extra object.
 */
package app.error2

class MessageError(message: String) : AppError(message) {

    companion object
}

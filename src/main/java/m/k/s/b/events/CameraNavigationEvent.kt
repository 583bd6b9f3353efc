/*
 * An AppError subclass that carries an event message and an optional data payload.
 */
package m.k.s.b.events

import app.error2.AppError

class CameraNavigationEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, data: Any?) : super(message, data)

    companion object
}

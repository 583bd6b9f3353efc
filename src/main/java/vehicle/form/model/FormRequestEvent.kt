/*
 * An AppError subtype that holds a message and any payload; it adds no members of its own.
 */
package vehicle.form.model

import app.error2.AppError

class FormRequestEvent(message: String, payload: Any) : AppError(message, payload)

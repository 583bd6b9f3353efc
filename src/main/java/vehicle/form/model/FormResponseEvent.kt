/*
 * An AppError carrying a tagged outcome message and its payload object.
 */
package vehicle.form.model

import app.error2.AppError

class FormResponseEvent(message: String, payload: Any) : AppError(message, payload)

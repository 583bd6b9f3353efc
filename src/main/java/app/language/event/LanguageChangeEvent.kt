/*
 * EventBus event whose message and object go straight to AppError.
 */
package app.language.event

import app.error2.AppError

class LanguageChangeEvent : AppError {
    constructor(message: String, `object`: Any) : super(message, `object`)

    companion object
}

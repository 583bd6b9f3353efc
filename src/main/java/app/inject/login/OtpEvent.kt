/*
 * Message with optional payload, received by EnterOtpFragment's EventBus subscriber.
 */
package app.inject.login

import app.error2.AppError

class OtpEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, `object`: Any?) : super(message, `object`)

}

/*
 * Event type for user-update results on the EventBus, keyed by two message constants; failure
 * events carry the failure text.
 */
package app.login.tracking

import app.error2.AppError

class UserEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, `object`: Any?) : super(message, `object`)

    companion object {
        const val ON_UPDATE_FAILURE = "on_update_failure"
        const val ON_UPDATE_SUCCESS = "on_update_success"
    }
}

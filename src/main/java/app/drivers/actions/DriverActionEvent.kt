/*
 * Carries a message string, with an optional non-null payload in the second constructor, through
 * the AppError base; the companion offers three message constants and getters returning them.
 */
package app.drivers.actions

import app.error2.AppError

class DriverActionEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, obj: Any) : super(message, obj)

    companion object {

        fun getQuerySuccessMessage() = QUERY_SUCCESSFULLY

        fun getQueryDeclinedMessage() = QUERY_DECLINED

        fun getMakeCallMessage() = MAKE_A_CALL

        const val QUERY_SUCCESSFULLY = "query_successfully"
        const val QUERY_DECLINED = "query_declined"
        const val MAKE_A_CALL = "make_a_call"
    }
}

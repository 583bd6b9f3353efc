/*
 * Defines LimitEvent, an AppError subclass that carries a message and an optional extra object.
 * Its companion object holds string constants for the create, deactivate, detail and reapply limit
 * outcomes, each with a success value and a failure value. Each public val only exposes a private
 * const string.
 */
package app.taltazo.inject.form

import app.error2.AppError

class LimitEvent(
    msg: String = "",
    drawableEditText: Any? = null,
) : AppError(msg, drawableEditText) {

    /**
     * Lets callers pass just the message; the extra object then defaults to null.
     */
    constructor(createLimitDialog: String) : this(msg = createLimitDialog)

    companion object {
        private const val createLimitSuccessEvent = "CREATE_LIMIT_SUCCESS"
        val createLimitSuccess: String = createLimitSuccessEvent
        private const val createLimitFailureEvent = "CREATE_LIMIT_FAILURE"
        val createLimitFailure: String = createLimitFailureEvent
        private const val deactivateLimitSuccessEvent = "DEACTIVATE_LIMIT_SUCCESS"
        val deactivateLimitSuccess: String = deactivateLimitSuccessEvent
        private const val deactivateLimitFailureEvent = "DEACTIVATE_LIMIT_FAILURE"
        val deactivateLimitFailure: String = deactivateLimitFailureEvent
        private const val limitDetailSuccessEvent = "LIMIT_DETAIL_SUCCESS"
        val limitDetailSuccess: String = limitDetailSuccessEvent
        private const val limitDetailFailureEvent = "LIMIT_DETAIL_FAILURE"
        val limitDetailFailure: String = limitDetailFailureEvent
        private const val reapplyLimitSuccessEvent = "REAPPLY_LIMIT_SUCCESS"
        val reapplyLimitSuccess: String = reapplyLimitSuccessEvent
        private const val reapplyLimitFailureEvent = "REAPPLY_LIMIT_FAILURE"
        val reapplyLimitFailure: String = reapplyLimitFailureEvent
    }
}

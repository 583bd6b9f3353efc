package app.taltazo.inject.form

import app.error2.AppError

/**
 * An AppError that carries a limit message and an optional payload object. The payload is passed
 * to AppError unchanged.
 */
class LimitEvent(
    msg: String = "",
    drawableEditText: Any? = null,
) : AppError(msg, drawableEditText) {

    /**
     * A bare string becomes the message and the payload stays null.
     */
    constructor(createLimitDialog: String) : this(msg = createLimitDialog)

    /**
     * Event keys come in success/failure pairs for create, deactivate, detail and reapply. Each
     * getter returns its constant unchanged.
     */
    companion object {
        private const val createLimitSuccessEvent = "CREATE_LIMIT_SUCCESS"
        fun getCreateLimitSuccess(): String = createLimitSuccessEvent
        private const val createLimitFailureEvent = "CREATE_LIMIT_FAILURE"
        fun getCreateLimitFailure(): String = createLimitFailureEvent
        private const val deactivateLimitSuccessEvent = "DEACTIVATE_LIMIT_SUCCESS"
        fun getDeactivateLimitSuccess(): String = deactivateLimitSuccessEvent
        private const val deactivateLimitFailureEvent = "DEACTIVATE_LIMIT_FAILURE"
        fun getDeactivateLimitFailure(): String = deactivateLimitFailureEvent
        private const val limitDetailSuccessEvent = "LIMIT_DETAIL_SUCCESS"
        fun getLimitDetailSuccess(): String = limitDetailSuccessEvent
        private const val limitDetailFailureEvent = "LIMIT_DETAIL_FAILURE"
        fun getLimitDetailFailure(): String = limitDetailFailureEvent
        private const val reapplyLimitSuccessEvent = "REAPPLY_LIMIT_SUCCESS"
        fun getReapplyLimitSuccess(): String = reapplyLimitSuccessEvent
        private const val reapplyLimitFailureEvent = "REAPPLY_LIMIT_FAILURE"
        fun getReapplyLimitFailure(): String = reapplyLimitFailureEvent
    }
}

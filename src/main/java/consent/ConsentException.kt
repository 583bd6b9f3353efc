package consent

import app.error2.AppError

class ConsentException(message: String, payload: Any?) : AppError(message, payload) {
    /**
     * These keys are used for successful outcomes as well as failures. On success, the response
     * value is the payload, as the throwable is on failure.
     */
    companion object {
        const val response_success_get_show_dialog = "response_success_get_show_dialog"
        const val response_failure_get_show_dialog = "response_failure_get_show_dialog"
        const val response_success_post_agreement = "response_success_post_agreement"
        const val response_failure_post_agreement = "response_failure_post_agreement"
    }
}

package app.core.common.analytics

/** Event names and keys of the speed and stoppage report screens and the service request form. */
class EntityTypes {
    companion object {
        fun getSpeedReportEvent(): String = "speed_report_time_spent"
        fun getStoppageReportEvent(): String = "stoppage_report_time_spent"
        fun getTimeSpentKey(): String = "time_spent"

        // The service request form (RequestFormActivity)
        const val timeSpentKey = "time_spent"
        const val screenNameKey = "screen_name"
        const val referrerKey = "referrer"
        const val sourceKey = "source"
        const val screenExitEvent = "screen_exit"
        const val defaultErrorMessage = "Something went wrong"
        const val causeKey = "cause"
        const val messageKey = "message"
        const val failureEvent = "request_form_failure"
        const val sendClickEvent = "request_form_send_click"
        const val vehicleNameKey = "vehicle_name"
        const val quantityKey = "quantity"
        const val uploadSuccessEvent = "request_form_upload_success"
    }
}

/*
 * An AppError subtype built from a message, optionally with the data that was received. Its
 * companion holds message constants for success, failure and PG receipt.
 */
package com.ixlevio.notification

import app.error2.AppError

class NotificationEvent : AppError {
    constructor(message: String) : super(message)

    constructor(message: String, receivedData: Any?) : super(message, receivedData)

    companion object {
        const val NOTIFICATION_DATA_RECEIVED_SUCCESS = "notification_data_received_success"
        const val NOTIFICATION_DATA_RECEIVED_FAILURE = "notification_data_received_failure"
        const val NOTIFICATION_PG_RECEIVED = "NOTIFICATION_PG_RECEIVED"
    }
}

/*
 * Maps each notification state to the integer code stored on events.
 */
package com.ixlevio.notification.model

enum class NotificationStatusEnum(val status: Int) {
    INITIATED(0),
    DELIVERED(3),
    RECIEVED(6),
    OPENED(9),
    FAILED(12)

}

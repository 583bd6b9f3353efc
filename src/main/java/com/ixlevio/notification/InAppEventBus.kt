/*
 * Error type that carries an event message and optional data; its constants name dashboard
 * campaign events.
 */
package com.ixlevio.notification

import app.error2.AppError

class InAppEventBus : AppError {
    companion object {
        const val DASHBOARD_CAMPAIGN_RECEIVED = "dashboard_campaign_received"
        const val DASHBOARD_CAMPAIGN_DECLINED = "dashboard_campaign_declined"
    }

    constructor(message: String, data: Any?) : super(message, data)

    constructor(message: String) : super(message)
}

package app.report.base

import app.error2.AppError

/**
 * A report fetch's outcome on the event bus: message names what happened, object carries the
 * result (or the failure's message), vehicleId the vehicle asked for when the fetch knows it.
 */
class ReportEvent(message: String, val vehicleId: Long?, `object`: Any?) : AppError(message, `object`) {

    constructor(message: String, `object`: Any?) : this(message, null, `object`)

    constructor(message: String) : this(message, null, null)

    /** The same id as vehicleId. */
    val reportId: Long?
        get() = vehicleId
}

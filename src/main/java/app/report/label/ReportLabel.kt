/*
 * AppError subclass that turns a null message into an empty string. Its empty companion object
 * gives a target for extension functions on ReportLabel.Companion.
 */
package app.report.label

import app.error2.AppError

class ReportLabel(message: String?) : AppError(message ?: "") {
    companion object
}

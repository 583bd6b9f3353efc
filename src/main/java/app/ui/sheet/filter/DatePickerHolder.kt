package app.ui.sheet.filter

import app.error2.AppError
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment

/**
 * A null message throws NullPointerException at construction. reportType may be null.
 */
class DatePickerHolder(
    message: String?,
    data: Any?,
    val reportType: DatePickerFragment.ReportType?
) : AppError(message!!, data) {
    /** The screen that holds the picker, under the name the receivers read. */
    val listener: DatePickerFragment.ReportType? get() = reportType

    companion object
}

package com.ixlevio.viewmodel

import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixlevio.constants.DateRangeKeys
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.Date
import java.util.TimeZone

/**
 * The custom date-time range picker's state: the start and end (dates from the calendar, times
 * from the time pickers) within the allowed bounds and range length, and the result it returns.
 */
class LimitViewModel(private val store: LimitStore, private val resources: Resources, private val label: String) {

    private var zone: DateTimeZone = DateTimeZone.getDefault()
    private var minDateMs = 0L
    private var maxDateMs = Long.MAX_VALUE
    private var rangeLimitDays = 31
    private val error = MutableLiveData<String>()

    /** A date-time that always holds a value, now until loadArguments sets it. */
    class DateTimeLiveData : MutableLiveData<DateTime>(DateTime.now()) {
        override fun getValue(): DateTime = super.getValue()!!
    }

    val startDateTime = DateTimeLiveData()
    val endDateTime = DateTimeLiveData()

    /** Reads the bounds, the time zone and the range the caller starts from. */
    fun loadArguments(extras: Bundle) {
        zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(extras.getString(timeZoneExtra(), TimeZone.getDefault().id)))
        minDateMs = extras.getLong(minDateExtra(), 0)
        maxDateMs = extras.getLong(maxDateExtra(), Long.MAX_VALUE)
        rangeLimitDays = extras.getInt(rangeLimitExtra(), 31)
        val now = DateTime.now(zone)
        val start = if (extras.containsKey(startDateExtra())) extras.getLong(startDateExtra()) else store.lastStartMs.takeIf { it > 0 }
        val end = if (extras.containsKey(endDateExtra())) extras.getLong(endDateExtra()) else store.lastEndMs.takeIf { it > 0 }
        startDateTime.value = start?.let { DateTime(it, zone) } ?: now.withTimeAtStartOfDay()
        endDateTime.value = end?.let { DateTime(it, zone) } ?: now
    }

    fun errorMessage(): LiveData<String> = error

    fun minDate(): DateTime = DateTime(minDateMs, zone)

    fun today(): DateTime = DateTime.now(zone)

    fun maxRangeDays(): Int = rangeLimitDays

    /**
     * The first and last of the selected days become the range's days; the times are kept. The
     * calendar gives each day as the device's midnight, so the day is read in the device's zone.
     */
    fun selectDates(dates: List<Date>) {
        if (dates.isEmpty()) return
        val first = LocalDate.fromDateFields(dates.first())
        val last = LocalDate.fromDateFields(dates.last())
        val start = startDateTime.value
        val end = endDateTime.value
        startDateTime.value = first.toDateTime(LocalTime(start.hourOfDay, start.minuteOfHour), zone)
        endDateTime.value = last.toDateTime(LocalTime(end.hourOfDay, end.minuteOfHour), zone)
    }

    fun startTimeListener() = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
        startDateTime.value = startDateTime.value.withTime(hour, minute, 0, 0)
    }

    fun endTimeListener() = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
        endDateTime.value = endDateTime.value.withTime(hour, minute, 0, 0)
    }

    /**
     * The chosen range for the caller, clamped to the bounds. A start after the end sets the error
     * message and returns no range.
     */
    fun resultIntent(): Intent? {
        val start = maxOf(startDateTime.value.millis, minDateMs)
        val end = minOf(endDateTime.value.millis, maxDateMs)
        if (start > end) {
            error.value = "$label: the start is after the end"
            return null
        }
        store.lastStartMs = start
        store.lastEndMs = end
        return Intent()
            .putExtra(DateRangeKeys.customStartDateKey(), start)
            .putExtra(DateRangeKeys.customEndDateKey(), end)
    }

    companion object {
        fun startDateExtra() = "start_date_ms"
        fun endDateExtra() = "end_date_ms"
        fun timeZoneExtra() = "time_zone"
        fun minDateExtra() = "min_date_ms"
        fun maxDateExtra() = "max_date_ms"
        fun is24HourExtra() = "is_24_hour"
        fun rangeLimitExtra() = "range_limit_days"
    }
}

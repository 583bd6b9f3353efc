/*
 * Labels time-axis ticks: the float value is truncated to a Long, multiplied by 1000 through
 * TimeUnit.MILLISECONDS.toMicros, and formatted by DateFormats.formatTimeDate(). For example,
 * 1500f becomes 1500000 before formatting.
 */
package app.chart.format

import app.dateformat.DateFormats
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.concurrent.TimeUnit

class TimeAxisFormatter : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val timestamp = value.toLong()
        val longMilliSec = TimeUnit.MILLISECONDS.toMicros(timestamp)
        return DateFormats.formatTimeDate().format(longMilliSec)
    }

}

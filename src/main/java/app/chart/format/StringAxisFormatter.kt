package app.chart.format

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels each whole x with the label at that index; an x with no label gets an empty one.
 */
class StringAxisFormatter(private val labels: List<String>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        labels.getOrNull(value.toInt())?.takeIf { value >= 0 } ?: ""
}

/*
 * Formats MPAndroidChart point labels from the value alone; the entry, data-set index and viewport
 * are ignored.
 */
package app.chart.format

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Shows a value without its fraction: 3.7f becomes "3".
 */
class WholeNumberFormatter : IValueFormatter {
    /**
     * toInt truncates toward zero, so -3.7f shows "-3" and NaN shows "0".
     */
    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String = value.toInt().toString()
}

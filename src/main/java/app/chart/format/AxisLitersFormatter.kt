/*
 * Labels each axis tick with its raw float value followed by " L", so 12.5f becomes "12.5 L".
 */
package app.chart.format

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class AxisLitersFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return "$value L"
    }
}

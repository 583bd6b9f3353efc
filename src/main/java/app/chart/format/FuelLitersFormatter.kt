/*
 * Formats each fuel point's value label by passing the value's toString() text, such as "12.5", as
 * the argument of the fuel_in_l string resource.
 */
package app.chart.format

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.ixlevio.R

/**
 * The stored Context resolves that resource every time a label is drawn.
 */
class FuelLitersFormatter(val context: Context) : IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String =
        context.getString(R.string.fuel_in_l, value.toString())

}

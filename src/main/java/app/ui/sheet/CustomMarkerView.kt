package app.ui.sheet

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.ixlevio.R

/**
 * The marker of the asset report's line chart: shows the highlighted value.
 */
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        findViewById<TextView>(R.id.marker_value_tv)?.text = e?.y?.toString() ?: ""
        super.refreshContent(e, highlight)
    }
}

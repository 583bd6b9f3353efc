/*
 * Draws a pop-up marker for a fuel chart: a white box with a coloured outline and a small arrow
 * pointing at the touched point. The box shows the entry's value and, when the entry is a key in
 * allEventMap, its formatted time. refreshContent fills the two text views.
 * getOffsetForDrawingAtPoint places the box relative to the point. draw repeats the same placement
 * tests to shape the outline, then paints the inflated layout at that offset. Both methods must
 * keep the same thresholds, or the arrow and the box drift apart.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.TextView
import app.dateformat.DateFormats
import app.util.ThemeHelper
import com.ixlevio.R
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.util.concurrent.TimeUnit

/**
 * allEventMap is keyed by Entry, and the highlighted entry object is used as the lookup key.
 */
class FuelChartMarker(context: Context, val allEventMap: Map<Entry, Long>) :
    MarkerView(context, R.layout.layout_fuel_chart_marker) {
    private var highlightIndex = 0
    /**
     * Starts at -1, which no data-set index equals, so the first refresh with an entry always
     * invalidates the chart.
     */
    private var lastHighlightIndex = -1

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(entry: Entry?, highlight: Highlight) {
        highlightIndex = highlight.dataSetIndex

        entry?.let {
            // Both y and x go into the one string argument; for example, y 12.5 and x 3.0 give
            // "12.5 : 3.0".
            val eventIndex = entry.x
            val fuelEventValue: String =
                context.getString(R.string.fuel_in_l, "${entry.y} : $eventIndex")

            val timeInMillis = allEventMap[entry]

            findViewById<TextView>(R.id.fuel_event_value_tv).text = fuelEventValue
            // Without a time for this entry, the timing text keeps the value set for a previous
            // entry.
            timeInMillis?.let {
                findViewById<TextView>(R.id.fuel_event_timing_tv).text =
                    DateFormats.formatDateTimeYear().format(
                        timeInMillis
                    )

            }
            if (lastHighlightIndex != highlightIndex) {

                chartView.invalidate()
                lastHighlightIndex = highlightIndex

            }

        }

        // Called after the texts are set so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(entry, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        // offset is the marker's own MPPointF, changed in place and returned.
        val offset = offset
        val chart = chartView

        val width = width.toFloat()
        val height = height.toFloat()

        val markerYOffset = 15f
        // A point within height+15 of the top puts the box 15 below it; otherwise the box goes
        // above by height+19. With height 60, posY 70 gives 15 and posY 200 gives -79.
        if (posY <= height + markerYOffset) {
            offset.y = markerYOffset
        } else {
            offset.y = -height - markerYOffset - 4f
        }

        // With width 200 on a 1000-wide chart, posX 900 gives -200 (box ends at the point), 500
        // gives -100 (centred) and 80 gives 0 (box starts at the point).
        if (posX > chart.width - width) {
            offset.x = -width
        } else {
            offset.x = 0f
            if (posX > width / 2) {
                offset.x = -(width / 2)
            }
        }
        return offset
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val markerYOffset = 15f
        // Paints are built on every draw call; the 4 px round-joined stroke outlines the box and
        // arrow as one shape.
        val strokePaint = Paint()
        strokePaint.strokeWidth = 4f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.color = ThemeHelper.brandColorOr(ContextCompat.getColor(context, R.color.dark_sky_blue))
        val fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE

        val chart = chartView
        val width = width.toFloat()
        val height = height.toFloat()
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        // Saved so that restoreToCount undoes the translate used for the layout.
        val saveId = canvas.save()

        // The arrow points up when the marker sits below the touch point, else down
        if (posY <= height + markerYOffset) {
            // The path starts at the box's top-left, 0,0. The arrow tip is at y -15, and offset.y
            // 15 puts it exactly on posY.
            val path = Path()
            path.moveTo(0f, 0f)
            // The arrow is placed at the same edge getOffsetForDrawingAtPoint chose, so it stays
            // under the touch point after the shift.
            if (posX > chart.width - width) {
                path.lineTo(width - markerYOffset, 0f)
                path.lineTo(width, -markerYOffset)
                path.lineTo(width, 0f)
            } else {
                if (posX > width / 2) {
                    // The arrow base spans 7 on each side of the centre, matching the half-width
                    // shift in getOffsetForDrawingAtPoint.
                    path.lineTo(width / 2 - 7, 0f)
                    path.lineTo(width / 2, -markerYOffset)
                    path.lineTo(width / 2 + 7, 0f)
                } else {
                    // In the left case the tip is at x 0, which offset.x 0 places on posX.
                    path.lineTo(0f, -markerYOffset)
                    path.lineTo(markerYOffset, 0f)
                }
            }
            path.lineTo(0f + width, 0f)
            path.lineTo(0f + width, 0f + height)
            path.lineTo(0f, 0f + height)
            path.lineTo(0f, 0f)
            path.offset(posX + offset.x, posY + offset.y)
            // Fill goes before stroke so the white fill does not cover the outline.
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        } else {
            // When the box is above the point, the tip hangs at y height+15, and offset.y
            // -height-19 leaves it 4 above posY.
            val path = Path()
            path.moveTo(0f, 0f)
            path.lineTo(0f + width, 0f)
            path.lineTo(0f + width, 0f + height)
            if (posX > chart.width - width) {
                path.lineTo(width, height + markerYOffset - 0f)
                path.lineTo(width - markerYOffset, 0f + height)
                path.lineTo(0f, 0f + height)
            } else {
                if (posX > width / 2) {
                    path.lineTo(width / 2 + 7, 0f + height)
                    path.lineTo(width / 2, height + markerYOffset - 0f)
                    path.lineTo(width / 2 - 7, 0f + height)
                    path.lineTo(0f, 0f + height)
                } else {
                    path.lineTo(0f + markerYOffset, 0f + height)
                    path.lineTo(0f, height + markerYOffset - 0f)
                    path.lineTo(0f, 0f + height)
                }
            }
            path.lineTo(0f, 0f)
            path.offset(posX + offset.x, posY + offset.y)
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }

        canvas.translate(posX + offset.x, posY + offset.y)
        // Draws the inflated layout at the translated origin, so the texts sit inside the outline.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    companion object
}

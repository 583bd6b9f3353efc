/*
 * Shows a speed report as five fixed rows, one per speed band, each with a colored indicator, a
 * band label and the distance covered in that band. The row count is constant and each position
 * maps to one band field on the report. A new report can therefore be swapped in through
 * speedReport without changing the shape of the list. distanceText and speedText build header
 * strings from format resources and the report's units, for use outside the rows.
 */
package app.reports.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.reports.speed.SpeedReportRequestResponse

class SpeedReportAdapter(
    val context: Context,
    speedReport: SpeedReportRequestResponse
) :
    RecyclerView.Adapter<SpeedReportAdapter.SpeedViewHolder>() {

    /**
     * Assigning a new report redraws every row through notifyDataSetChanged, because all five rows
     * read from it when bound.
     */
    var speedReport: SpeedReportRequestResponse = speedReport
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Formats the distance_in_unit resource with the low band's unit only; if that band is null,
     * the format receives null.
     */
    val distanceText: String
        get() {
            val unitText = context.getString(R.string.distance_in_unit)
            return String.format(unitText, speedReport.lowRangeDistance?.unit)
        }
    /**
     * Uses the report's top-level speedUnit, not a per-band unit.
     */
    val speedText: String
        get() {
            val unitText = context.getString(R.string.speed_in_unit)
            return String.format(unitText, speedReport.speedUnit)
        }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_speed_report_recycler, parent, false)
        return SpeedViewHolder(view)
    }

    /**
     * Always five, matching the five branches in bind; any other position would bind nothing.
     */
    override fun getItemCount(): Int {
        return 5
    }

    inner class SpeedViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up by id on every bind. Each position sets the indicator background,
         * the band label and that band's valueWithUnit, and setText(null) leaves the text empty
         * when the band is missing.
         */
        fun bind(position: Int) {
            when (position) {
                0 -> {
                    itemView.findViewById<LinearLayout>(R.id.img_speed_indicator).background =
                        context.resources.getDrawable(R.drawable.shape_low_speed)
                    // Band labels are fixed strings and do not change with speedUnit.
                    itemView.findViewById<TextView>(R.id.speed_value).text = "0-30"
                    itemView.findViewById<TextView>(R.id.value_text_view).setText(speedReport.lowRangeDistance?.valueWithUnit)
                }
                1 -> {
                    itemView.findViewById<LinearLayout>(R.id.img_speed_indicator).background =
                        context.resources.getDrawable(R.drawable.shape_med_speed)

                    itemView.findViewById<TextView>(R.id.speed_value).text = "30-50"
                    itemView.findViewById<TextView>(R.id.value_text_view).setText(speedReport.midRangeDistance?.valueWithUnit)
                }
                2 -> {
                    itemView.findViewById<LinearLayout>(R.id.img_speed_indicator).background =
                        context.resources.getDrawable(R.drawable.shape_high_speed)
                    itemView.findViewById<TextView>(R.id.speed_value).text = "50-70"
                    itemView.findViewById<TextView>(R.id.value_text_view).setText(speedReport.highRangeDistance?.valueWithUnit)
                }
                3 -> {
                    itemView.findViewById<LinearLayout>(R.id.img_speed_indicator).background =
                        context.resources.getDrawable(R.drawable.shape_very_high_speed)
                    itemView.findViewById<TextView>(R.id.speed_value).text = "70-100"
                    itemView.findViewById<TextView>(R.id.value_text_view).setText(speedReport.higherRangeDistance?.valueWithUnit)
                }
                // Position 4 is the open-ended top band and reads highestRangeDistance.
                4 -> {
                    itemView.findViewById<LinearLayout>(R.id.img_speed_indicator).background =
                        context.resources.getDrawable(R.drawable.shapre_highest_speed)
                    itemView.findViewById<TextView>(R.id.speed_value).text = ">100"
                    itemView.findViewById<TextView>(R.id.value_text_view).setText(speedReport.highestRangeDistance?.valueWithUnit)
                }
            }
        }
    }
}

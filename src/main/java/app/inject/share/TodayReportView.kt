/*
 * Inflates the today-report layout and fills three labels from a TodayReport: the distance text,
 * or "-" when it is absent, and running and stoppage times divided by 1000 before formatting as
 * hours and minutes, so 90000 is passed as 90.
 */
package app.inject.share

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.DateUtils
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.TodayReport

/**
 * Builds the view showing today's distance, travel time and stopped time.
 */

class TodayReportView(val todayReport: TodayReport) {

    fun createView(inflater: LayoutInflater, resources: Resources): View {
        // With a null parent the root's layout params are not applied, and the caller must attach
        // the returned view.
        val view = inflater.inflate(R.layout.view_today_report, null)
        view.findViewById<TextView>(com.quicktrack24.R.id.distance).text =
            todayReport.distance?.valueWithUnit ?: "-"
        view.findViewById<TextView>(R.id.travel_time).text =
            DateUtils.formatHoursMinutesRes(todayReport.runningTime?.div(1000), resources)
        view.findViewById<TextView>(R.id.stopped_time).text =
            DateUtils.formatHoursMinutesRes(todayReport.stoppageTime?.div(1000), resources)
        return view
    }
}

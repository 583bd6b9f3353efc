/*
 * Builds the dashboard's vehicle status summary: a pie chart of vehicle counts per status and a
 * two-line total label. fetchPieChartData counts vehicles through VehicleManager into five status
 * entries and publishes them on vehicleStats. It also passes them to setPieChartData, which turns
 * the non-zero counts into pie slices and publishes a PieData on chartData. Observers read both
 * streams through getChartData and getStatsLiveData. buildTotalLabel stands apart and reads the
 * vehicle count at the moment it is called.
 */
package app.dashboard.vehiclestats

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsConstants
import app.vehicle.manager.VehicleManager
import app.util.DeviceUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.landing.dashboard.model.VehicleStatsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleStatsViewModel : ViewModel() {

    private val chartData = MutableLiveData<PieData>()
    private val vehicleStats = MutableLiveData<List<VehicleStatsModel>>()

    /**
     * Recomputed from the manager's dataList on every read, so the label reflects the vehicles
     * loaded at that moment.
     */
    val vehicleCount: Int
        get() {
            val vehicleManager = VehicleManager.getInstance()
            val allVehicleRoomModels = vehicleManager.dataList
            return if (allVehicleRoomModels.isEmpty()) 0 else allVehicleRoomModels.size
        }

    fun getChartData(): LiveData<PieData> {
        return chartData
    }

    fun getStatsLiveData(): LiveData<List<VehicleStatsModel>> {
        return vehicleStats
    }

    private fun setPieChartData(vehicleStats: List<VehicleStatsModel>) {
        val entries = ArrayList<PieEntry>()
        val colors = mutableListOf<Int>()

        // With no stats, one grey slice of value 100 is used, so the chart still draws a full ring
        // instead of nothing.
        if (vehicleStats.isNullOrEmpty()) {
            colors.add(ContextCompat.getColor(LocoApplication.getInstance(), R.color.greybg))
            entries.add(PieEntry(100f))
        } else {
            vehicleStats.forEach { vehicle ->
                if (vehicle.count != 0) {
                    entries.add(PieEntry(vehicle.count.toFloat()))
                    colors.add(vehicle.color)
                }
            }
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        // Slice numbers stay hidden twice over: drawing is turned off here and the text color
        // below is transparent.
        dataSet.setDrawValues(false)

        val pieData = PieData(dataSet)
        pieData.setValueTextSize(12f)
        pieData.setValueTextColor(Color.TRANSPARENT)
        pieData.setValueFormatter(IntegerValueFormatter)
        // Assigning value must happen on the main thread; the coroutine in fetchPieChartData
        // ensures this through Dispatchers.Main.
        chartData.value = pieData
    }

    fun buildTotalLabel(resources: Resources?): SpannableString {
        // Without resources the label is empty, rather than a count with no suffix.
        resources ?: return SpannableString("")

        val bigNumber = vehicleCount
        val suffixText = resources.getString(R.string.all_text)

        // The count goes on the first line and the suffix on the second. For example, a count of
        // 12 and a three-letter suffix give a 6-character string, with spans over 0..2 for the
        // number and 3..6 for the suffix.
        val ss1 = SpannableString("$bigNumber\n$suffixText")
        ss1.setSpan(
            AbsoluteSizeSpan(DeviceUtils.dpToPx(20f, LocoApplication.getInstance()).toInt()),
            0,
            bigNumber.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss1.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.listprimary_black
                )
            ),
            0,
            bigNumber.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss1.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            bigNumber.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The suffix spans run from where the suffix starts to the end, making it smaller and grey
        // against the 20dp bold number.
        ss1.setSpan(
            AbsoluteSizeSpan(DeviceUtils.dpToPx(14f, LocoApplication.getInstance()).toInt()),
            ss1.indexOf(suffixText),
            ss1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss1.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.smalltext_lightgrey_54
                )
            ),
            ss1.indexOf(suffixText),
            ss1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return ss1
    }

    fun fetchPieChartData(res: Resources?) {
        // Without resources the labels cannot be built, so both streams get empty values at once
        // and no coroutine starts; the chart then shows the grey placeholder.
        res ?: run { setPieChartData(emptyList())
            vehicleStats.value = emptyList()
            return
        }
        // Runs on the main dispatcher, so the VehicleManager reads and LiveData writes below
        // happen on the main thread, after the main-thread work already under way.
        viewModelScope.launch(Dispatchers.Main) {
            val vehicleStatsArr = ArrayList<VehicleStatsModel>()
            // Movement status codes are passed as given. Each label embeds its count, as in
            // "<running text> (3)".
            val running = VehicleManager.getInstance()
                .getVehiclesByMovementStatus(3).size
            val runningPieChart = VehicleStatsModel(
                "${res?.getString(R.string.running_text)} ($running)",
                running,
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.running_color
                ),
                4,
                AnalyticsConstants.RUNNING
            )
            val stopped = VehicleManager.getInstance()
                .getVehiclesByMovementStatus(1).size
            val stoppedPieChart = VehicleStatsModel(
                "${res?.getString(R.string.stopped_text)} ($stopped)",
                stopped,
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.stopped_color
                ),
                5,
                AnalyticsConstants.STOPPED
            )

            val deviceOffline = VehicleManager.getInstance()
                .getVehiclesByMovementStatus(6).size
            val deviceOfflinePieChart = VehicleStatsModel(
                "${res?.getString(R.string.device_offline_text)} ($deviceOffline)",
                deviceOffline,
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.device_offline_color
                ),
                10,
                AnalyticsConstants.DEVICE_OFFLINE
            )
            val noDevice = VehicleManager.getInstance().getVehiclesWithoutGps().size
            val noDevicePieChart = VehicleStatsModel(
                "${res?.getString(R.string.no_device_text)} ($noDevice)",
                noDevice,
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.no_device_color
                ),
                11,
                AnalyticsConstants.NO_DEVICE
            )

            val expired = VehicleManager.getInstance().countExpiredGpsVehicles()
            val expiredPieChart = VehicleStatsModel(
                "${res?.getString(R.string.expired_text)} ($expired)",
                expired,
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.expired_color
                ),
                12,
                AnalyticsConstants.EXPIRED
            )

            // All five entries are kept in this fixed order, zero counts included; only the chart
            // drops zero slices.
            vehicleStatsArr.add(runningPieChart)
            vehicleStatsArr.add(stoppedPieChart)
            vehicleStatsArr.add(deviceOfflinePieChart)
            vehicleStatsArr.add(noDevicePieChart)
            vehicleStatsArr.add(expiredPieChart)

            val totalVehicles = running + stopped + deviceOffline + noDevice + expired
            // with nothing to show, the chart gets the empty placeholder slice
            if (totalVehicles == 0) {
                setPieChartData(emptyList())
            } else {
                setPieChartData(vehicleStatsArr)
            }
            // Published after the chart, this list holds all five entries even when the chart
            // shows the placeholder.
            vehicleStats.value = vehicleStatsArr
        }
    }


    /**
     * Renders slice values as whole numbers by truncation: 3.0 gives "3" and 2.9 gives "2".
     */
    object IntegerValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            return value.toInt().toString()
        }
    }
}

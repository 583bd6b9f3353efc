/*
 * Builds and configures MPAndroidChart bar, line and combined charts, along with the line and
 * scatter data sets they draw. Callers either pass in prepared entries or pass report maps. The
 * render and prepare methods turn those maps into entries and then hand off to a setup method.
 * Each setup method assigns data, axes, formatters, listeners and markers, then invalidates the
 * chart. On the combined-chart path, the axis helpers read min and max values from the assembled
 * CombinedData, so data sets must be set before those helpers run. The class holds no fields;
 * every chart and context it touches is passed in.
 */
package app.chart.format

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixlevio.R
import com.ixlevio.sensor.model.FuelChartLegendModel
import app.report.asset.model.AssetData
import app.report.asset.model.SearchBase
import app.report.input.InputSection
import app.ui.sheet.CustomMarkerView
import app.ui.sheet.FuelChartMarker
import app.util.DateUtils
import app.model.common.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartBuilder {
    /**
     * Returns exactly three legend models in a fixed order: fuel, refuel, fuel theft. Each pairs a
     * string resource with a drawable resource.
     */
    fun createLegendModels(context: Context): ArrayList<FuelChartLegendModel> {
        val legendModelList = ArrayList<FuelChartLegendModel>()
        legendModelList.add(
            FuelChartLegendModel(
                context.getString(R.string.fuel_text),
                ContextCompat.getDrawable(context, R.drawable.ic_fuel_legand)
            )
        )
        legendModelList.add(
            FuelChartLegendModel(
                context.getString(R.string.refuel),
                ContextCompat.getDrawable(context, R.drawable.shape_dot_refuel)
            )
        )
        legendModelList.add(
            FuelChartLegendModel(
                context.getString(R.string.fuel_theft),
                ContextCompat.getDrawable(context, R.drawable.shape_dot_fuel_theft)
            )
        )
        return legendModelList
    }

    /**
     * Draws one bar per entry, all in a single colour. renderDurationBarChart supplies x values 0,
     * 1, 2… in the same order as xLabels, which StringAxisFormatter receives for the x axis. The
     * right axis is hidden.
     */
    fun setupBarChart(
        context: Context,
        mBarChart: BarChart,
        barEntries: List<BarEntry>,
        xLabels: ArrayList<String>,
        valueListener: OnChartValueSelectedListener?
    ) {
        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.setColors(
            *intArrayOf(context.resources.getColor(R.color.topheader_blue))
        )
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)

        val barData = BarData(barDataSet)

        val formatter = StringAxisFormatter(xLabels)
        val xAxis: XAxis = mBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = formatter
        // Granularity 1 stops the axis from placing ticks between whole x positions, so labels
        // line up with bars spaced one unit apart.
        xAxis.granularity = 1f
        xAxis.textSize = 4f

        val yAxisLeft: YAxis = mBarChart.axisLeft
        yAxisLeft.setDrawGridLines(false)
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxisLeft.spaceTop = 15f
        // The number of left-axis labels follows the number of bars, not the value range.
        yAxisLeft.labelCount = xLabels.size
        yAxisLeft.setDrawAxisLine(false)
        // The left axis is pinned to 0–24 instead of being fitted to the data, so bar heights keep
        // the same scale from call to call.
        yAxisLeft.axisMinimum = 0f
        yAxisLeft.axisMaximum = 24f
        yAxisLeft.textSize = 4f

        val yAxisRight: YAxis = mBarChart.axisRight
        yAxisRight.isEnabled = false
        // Bars sit one x unit apart, so a width of 0.5 leaves a 0.5 gap between neighbours.
        barData.barWidth = 0.5f

        barData.setDrawValues(true)

        mBarChart.data = barData
        // BarData.setValueFormatter applies this formatter to every data set in barData; here that
        // is the single bar set.
        barData.setValueFormatter(WholeNumberFormatter())
        mBarChart.setOnChartValueSelectedListener(valueListener)
        mBarChart.setScaleEnabled(false)
        // With full-bar highlighting off, a tap selects the single entry under the touch, and
        // valueListener receives that entry.
        mBarChart.isHighlightFullBarEnabled = false

        // An empty Description replaces the library's default caption, so no description text is
        // drawn.
        val desc = Description()
        desc.text = ""
        mBarChart.description = desc

        val legend: Legend = mBarChart.legend
        legend.isEnabled = false
        mBarChart.invalidate()
    }

    /**
     * The library takes scatter size as a diameter. Size 8 with hole radius 4 gives an 8-wide
     * hole, which leaves no ring, so the whole refuel dot is painted in the hole colour.
     */
    fun createRefuelDataSet(context: Context, entries: List<Entry>): ScatterDataSet {
        val refuelScatterDataSet = ScatterDataSet(entries, "refuel")
        refuelScatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        refuelScatterDataSet.scatterShapeSize = 8f
        refuelScatterDataSet.scatterShapeHoleRadius = 4f
        refuelScatterDataSet.setScatterShapeHoleColor(
            ContextCompat.getColor(
                context,
                R.color.chart_refuel_color
            )
        )
        refuelScatterDataSet.highLightColor = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        // The dash pattern is 10 on, 5 off, phase 0. Every highlight and grid dash in this class
        // uses this same pattern.
        refuelScatterDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        refuelScatterDataSet.setDrawValues(false)
        return refuelScatterDataSet
    }

    /**
     * Differs from setupBarChart in several ways. Colours come from an array resource. The left
     * axis has no fixed min or max, so it fits the data. There is no value formatter and no
     * text-size override. A null barEntries is passed straight to BarDataSet.
     */
    fun setupSpeedBarChart(
        context: Context,
        mBarChart: BarChart,
        barEntries: List<BarEntry>?,
        xLabels: ArrayList<String>,
        valueListener: OnChartValueSelectedListener?
    ) {
        val barDataSet = BarDataSet(barEntries, "")
        // The library picks bar colours by index modulo the colour count, so with three colours
        // the fourth bar reuses the first.
        barDataSet.setColors(
            *context.resources.getIntArray(R.array.speed_report_array)
        )
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)

        val barData = BarData(barDataSet)

        val formatter = StringAxisFormatter(xLabels)
        val xAxis: XAxis = mBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = formatter
        xAxis.granularity = 1f

        val yAxisLeft: YAxis = mBarChart.axisLeft
        yAxisLeft.setDrawGridLines(false)
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxisLeft.spaceTop = 15f
        yAxisLeft.labelCount = xLabels.size
        yAxisLeft.setDrawAxisLine(false)

        val yAxisRight: YAxis = mBarChart.axisRight
        yAxisRight.isEnabled = false

        barData.barWidth = 0.5f
        barData.setDrawValues(true)

        mBarChart.data = barData
        mBarChart.setOnChartValueSelectedListener(valueListener)
        mBarChart.setScaleEnabled(false)
        mBarChart.isHighlightFullBarEnabled = false

        val desc = Description()
        desc.text = ""
        mBarChart.description = desc

        val legend: Legend = mBarChart.legend
        legend.isEnabled = false
        mBarChart.invalidate()
    }

    /**
     * Turns each label in xLabels into one bar of total duration, in label order. An empty result
     * clears the chart instead of configuring it.
     */
    fun renderDurationBarChart(
        context: Context,
        mBarChart: BarChart,
        inputReportKeyConfigMap: Map<String, PagedList<*>>,
        xLabels: List<String>?,
        valueListener: OnChartValueSelectedListener?
    ) {
        val barEntries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        var index = 0
        xLabels?.forEach {
            // Precondition: every label must map to an InputSection. A missing key gives null, and
            // a cast of null to the non-null type throws.
            val durations = inputReportKeyConfigMap[it] as InputSection
            var count = 0L
            // Sums endTime - startTime over all items. For example, spans of 5,400,000 ms and
            // 1,800,000 ms add up to 7,200,000 ms before going to DateUtils.millisToHours.
            for (present in durations.items) {
                count += present.endTime - present.startTime
            }
            val barEntry = BarEntry(index.toFloat(), DateUtils.millisToHours(count).toFloat())
            // The label is stored as the entry's data, so a selection listener can tell which
            // label was tapped from the entry itself.
            barEntry.data = it
            barEntries.add(barEntry)
            labels.add(it)
            index++
        }
        // A null or empty xLabels leaves labels empty, so the chart is cleared and never gets an
        // empty data set.
        if (labels.size == 0) {
            mBarChart.clear()
        } else
            setupBarChart(context, mBarChart, barEntries, labels, valueListener)
    }

    /**
     * Size 12 with hole radius 4 (an 8-wide hole) leaves a 2-unit ring in the data set's colour
     * around the hole colour. This makes theft dots larger than the solid refuel dots.
     */
    fun createFuelTheftDataSet(context: Context, entries: List<Entry>): ScatterDataSet {
        val fuelTheftDataSet = ScatterDataSet(entries, "fuel theft")
        fuelTheftDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        fuelTheftDataSet.scatterShapeSize = 12f
        fuelTheftDataSet.scatterShapeHoleRadius = 4f
        fuelTheftDataSet.setScatterShapeHoleColor(
            ContextCompat.getColor(
                context,
                R.color.chart_fuel_theft_color
            )
        )
        fuelTheftDataSet.highLightColor = ContextCompat.getColor(context, R.color.smalltext_lightgrey)
        fuelTheftDataSet.enableDashedHighlightLine(10f, 5f, 0f)
        fuelTheftDataSet.setDrawValues(false)
        return fuelTheftDataSet
    }

    /**
     * Flattens the items of every asset into one line series. x positions run continuously across
     * assets, so the second asset's points start where the first asset's left off. The method
     * returns before the chart is filled, because the work runs inside a launched coroutine.
     */
    fun prepareAssetLineChart(
        context: Context,
        reportType: String?,
        lineChart: LineChart,
        assetReportDataMap: Map<String, SearchBase>,
        reportKeys: List<String>,
        onChartValueClicked: OnChartValueSelectedListener
    ) {

        val fuelEntries = ArrayList<Entry>()
        val assetList = ArrayList<String>()
        var index = 0

        // launch only schedules the block on the main dispatcher. The chart changes after this
        // call has already returned.
        CoroutineScope(Dispatchers.Main).launch {
            for (assetId in reportKeys) {
                val assetByID = assetReportDataMap[assetId]
                if (assetByID != null) {
                    for (assetItem: AssetData in assetByID.items) {
                        // The exact string "fuel_report" selects fuelValue. Any other reportType,
                        // including null, selects temperatureValue.
                        val value: Number? =
                            if (reportType == "fuel_report") assetItem.fuelValue ?: null
                            else assetItem.temperatureValue ?: null
                        // Null values add no entry, but index still advances below, which leaves a
                        // gap in x. For example, values 5, null, 7 become points at x=0 and x=2.
                        value?.let { fuelEntries.add(Entry(index.toFloat(), it.toFloat())) }
                                .also { index.toString().plus(value.toString()) }
                        index++
                    }
                }
                // Every key is appended, even one absent from the map, so assetList can contain
                // more labels than assets that had data.
                assetList.add(assetId)
            }
            // assetList is empty only when reportKeys is empty; missing map entries alone do not
            // clear the chart.
            if (assetList.size == 0)
                lineChart.clear()
            else
                Dispatchers.Default.run {
                    setupFuelLineChart(context, lineChart, fuelEntries, assetList, onChartValueClicked)
                }
        }
    }

    /**
     * Reads data.yMax, so it must run after both line and scatter data have been set on data.
     */
    private fun configureCombinedLeftAxis(context: Context, chart: CombinedChart, data: CombinedData) {
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        chart.isScaleYEnabled = false
        chart.axisLeft.enableGridDashedLine(10f, 5f, 0f)

        chart.axisLeft.gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
        chart.axisLeft.valueFormatter = AxisLitersFormatter()
        chart.axisLeft.gridLineWidth = 1f
        chart.axisLeft.textSize = 6.5f
        // The top is 1.5 × the largest y across all sets, so a peak of 40 gives an axis from 0 to
        // 60, leaving headroom for markers.
        chart.axisLeft.axisMaximum = data.yMax * 1.5f
        chart.axisLeft.axisMinimum = 0f
    }

    /**
     * Styles a single dashed black line with an orange fill beneath it. x labels come from
     * reportKeys through StringAxisFormatter.
     */
    fun setupFuelLineChart(context: Context, lineChart: LineChart, fuelEntries: List<Entry>, reportKeys: java.util.ArrayList<String>, dialogueListener: OnChartValueSelectedListener) {
        // The marker is bound to this chart before data is set and is shown for highlighted
        // points.
        val mv = CustomMarkerView(context, R.layout.custom_marker_view)
        mv.chartView = lineChart
        lineChart.marker = mv

        val set1 = LineDataSet(fuelEntries, "")

        set1.enableDashedLine(10f, 5f, 0f)
        set1.enableDashedHighlightLine(10f, 5f, 0f)

        set1.setColor(Color.BLACK)
        set1.setCircleColor(Color.BLACK)
        // With the line width at 0.1, circles off and values off, the orange fill is what mainly
        // shows the series.
        set1.lineWidth = 0.1f
        set1.circleHoleRadius = 1f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawFilled(true)
        set1.formLineWidth = 1f
        set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.highlightLineWidth = 1f
        set1.fillColor = context.resources.getColor(R.color.alerttext_orange)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        val data = LineData(dataSets)

        val formatter = StringAxisFormatter(reportKeys)
        val xAxis: XAxis = lineChart.xAxis
        xAxis.valueFormatter = formatter
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.textSize = 4f

        val yAxisLeft: YAxis = lineChart.axisLeft
        yAxisLeft.setDrawGridLines(false)
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxisLeft.spaceTop = 15f
        // As in the bar charts, the left-axis label count follows the number of keys.
        yAxisLeft.labelCount = reportKeys.size
        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.textSize = 4f

        val yAxisRight: YAxis = lineChart.axisRight
        yAxisRight.isEnabled = false

        // Animates drawing along x over 2500 ms.
        lineChart.animateX(2500)

        lineChart.data = data
        lineChart.setOnChartValueSelectedListener(dialogueListener)
        lineChart.setScaleEnabled(false)
        lineChart.isDragEnabled = true
        lineChart.setTouchEnabled(true)
        lineChart.invalidate()

    }

    /**
     * Assembles the fuel line and the refuel and theft dots into one chart. Axis ranges come from
     * the combined data, and allEvents feeds the marker.
     */
    fun setupCombinedChart(
        context: Context,
        fuelEntries: List<Entry>,
        refuelEntries: List<Entry>,
        fuelTheftEntries: List<Entry>,
        allEvents: Map<Entry, Long>,
        combinedChart: CombinedChart
    ) {
        val lineData = LineData()
        val scatterData = ScatterData()
        val data = CombinedData()
        // Each list adds its data set only when non-empty, so an absent event type leaves no empty
        // set behind.
        if (fuelEntries.isNotEmpty())
            lineData.addDataSet(createFuelDataSet(context, fuelEntries))
        if (refuelEntries.isNotEmpty())
            scatterData.addDataSet(createRefuelDataSet(context, refuelEntries))
        if (fuelTheftEntries.isNotEmpty())
            scatterData.addDataSet(createFuelTheftDataSet(context, fuelTheftEntries))

        // Both line data and scatter data are attached even when they have no data sets.
        data.setData(lineData)
        data.setData(scatterData)

        // The axis helpers read xMin, xMax and yMax from data, so this step must come after the
        // setData calls above.
        configureXAxis(context, combinedChart, data)
        configureCombinedLeftAxis(context, combinedChart, data)
        setupEventMarker(context, combinedChart, allEvents)
        clearDescription(combinedChart)

        // Only scatter and line are listed. Scatter is drawn first, so the fuel line is painted
        // over the event dots.
        combinedChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.SCATTER,
            CombinedChart.DrawOrder.LINE,
        )

        combinedChart.data = data
        combinedChart.legend.isEnabled = false
        combinedChart.isDoubleTapToZoomEnabled = false
        // Values and markers near the edges are allowed to draw outside the content area instead
        // of being cut off.
        combinedChart.setClipValuesToContent(false)
        // Recomputes the chart's internal ranges for the newly assigned data before invalidate
        // redraws it.
        combinedChart.notifyDataSetChanged()
        combinedChart.invalidate()
    }

    /**
     * Styles the fuel line with its line, circles and holes all in one colour.
     */
    private fun createFuelDataSet(context: Context, fuelEntries: List<Entry>): LineDataSet {
        val fuelLineDataSet = LineDataSet(fuelEntries, "fuel")
        fuelLineDataSet.color = ContextCompat.getColor(context, R.color.dark_sky_blue)
        fuelLineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        fuelLineDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
        fuelLineDataSet.valueTextSize = 12f
        fuelLineDataSet.highLightColor = ContextCompat.getColor(
            context,
            R.color.smalltext_lightgrey
        )

        fuelLineDataSet.enableDashedHighlightLine(10f, 5f, 0f)

        // FuelLitersFormatter renders each point's value label through the fuel_in_l string
        // resource.
        fuelLineDataSet.valueFormatter = FuelLitersFormatter(context)
        return fuelLineDataSet
    }

    /**
     * Labels use TimeAxisFormatter, rotated -35°.
     */
    private fun configureXAxis(context: Context, chart: CombinedChart, data: CombinedData) {
        chart.xAxis.valueFormatter = TimeAxisFormatter()
        chart.xAxis.labelRotationAngle = -35f
        chart.xAxis.textSize = 6.5f
        // Passing true forces exactly 10 evenly spaced labels, whatever the range.
        chart.xAxis.setLabelCount(10, true)
        chart.xAxis.textColor = ContextCompat.getColor(context, R.color.grey_text)
        chart.xAxis.enableGridDashedLine(10f, 5f, 0f)
        chart.xAxis.gridColor = ContextCompat.getColor(context, R.color.chart_grid_color)
        chart.xAxis.gridLineWidth = 1f
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Pads the range by 3600 x units on each side. For example, data spanning 1000 to 5000
        // gives an axis from -2600 to 8600.
        chart.xAxis.axisMaximum = data.xMax + 3600f
        chart.xAxis.axisMinimum = data.xMin - 3600f
    }

    /**
     * Attaches a FuelChartMarker that receives eventLabelMap, keyed by Entry, and binds it to the
     * chart.
     */
    private fun setupEventMarker(
        context: Context,
        chart: CombinedChart,
        eventLabelMap: Map<Entry, Long>
    ) {
        val mv = FuelChartMarker(context, eventLabelMap)
        mv.chartView = chart
        chart.marker = mv
    }

    /**
     * An empty Description removes the default caption from the combined chart.
     */
    private fun clearDescription(chart: CombinedChart) {
        val desc = Description()
        desc.text = ""
        chart.description = desc
    }
}

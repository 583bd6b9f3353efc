/*
 * Shows fuel statistics as a combined chart in landscape, with a legend built from the same chart
 * builder. The activity copies a parcelable response from its intent into the view model, fills
 * the legend, then has the view model compute the entry lists on a background dispatcher before
 * drawing them on the main thread. The response is assigned before the chart job starts, so the
 * statistics update always runs after it. The orientation button does not rotate anything: it
 * closes this screen, which shows again whatever screen launched it.
 */
package com.ixlevio.sensor.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.databinding2.FuelStatisticsBaseBinding
import app.databinding2.ItemFuelChartLegendBinding
import app.theme.ViewUtils
import com.ixlevio.R
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FuelStatisticsChartLandscapeActivity : BaseActivity() {
    private val viewModel: FuelStatisticsViewModel by viewModels()
    lateinit var binding: FuelStatisticsBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.applyTheme(this)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_fuel_statistics_chart_landscape
            )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)
        setupToolbar(getString(R.string.fuel_statistics), true)

        binding.layoutFuelStatisticChart.changeOrientation.setDrawableEnd(R.drawable.ic_change_orientation_portrait)
        binding.layoutFuelStatisticChart.changeOrientation.setOnClickListener {
            finish()
        }

        // Loading must come first, since the chart job reads view model state that this assignment
        // sets.
        loadFuelStatistic()
        buildLegend()
        buildFuelStatisticChart()
    }

    // Prepares the chart data off the main thread, then draws the chart.
    private fun buildFuelStatisticChart() {
        // Because the job lives in lifecycleScope, it is cancelled when the activity is destroyed,
        // so drawChart is skipped if the screen closes before the update finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            async(Dispatchers.Default) {
                viewModel.updateStatistics()
            }.await()
            drawChart()
        }
    }


    private fun loadFuelStatistic() {
        // getParcelableExtra yields null when the extra is absent, and let passes that null
        // straight into responseData.
        intent.getParcelableExtra<FuelStatisticResponseData>("fuel_statistic")
            .let { viewModel.responseData = it }
    }

    private fun buildLegend() {
        // Clearing the container first keeps legend rows from being duplicated if this is ever
        // called again.
        binding.layoutFuelStatisticChart.fuelChartLegendLl.removeAllViews()
        val inflater = LayoutInflater.from(this)
        viewModel.chartBuilder.createLegendModels(this)
            .forEach { legendModel ->
                val legendBinding = ItemFuelChartLegendBinding.inflate(
                    inflater,
                    binding.layoutFuelStatisticChart.fuelChartLegendLl,
                    false
                )

                legendBinding.legendTv.text = legendModel.chartName
                // The legend drawable goes in the start slot at its intrinsic size, with no
                // drawables on the other sides.
                legendBinding.legendTv.setCompoundDrawablesWithIntrinsicBounds(
                    legendModel.legendDrawable,
                    null,
                    null,
                    null
                )

                binding.layoutFuelStatisticChart.fuelChartLegendLl.addView(legendBinding.root)
            }
    }

    private fun drawChart() {

        viewModel.chartBuilder.apply {
            setupCombinedChart(
                this@FuelStatisticsChartLandscapeActivity,
                viewModel.fuelEntries,
                viewModel.refuelEntries,
                viewModel.theftEntries,
                viewModel.entryTimestamps,
                binding.layoutFuelStatisticChart.fuelChart
            )
        }
    }

}

/*
 * Drives a fuel statistics screen. Date and interval picks arrive on the event bus and become a
 * FuelStatisticRequestModel in requestLiveData, which the screen passes to fetchStatistics.
 * onStatisticsResult stores the answer in responseData. updateStatistics then turns that answer
 * into chart entries, refuel and theft totals, and the event list posted to eventListLiveData.
 * setEventList feeds that list to the shared FuelEventAdapter or flags the empty state, and a tap
 * on an adapter row comes back through LatLngListener as a location.
 */
package com.ixlevio.sensor.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.ui.sheet.filter.DatePickerHolder
import app.di3.ComponentFactory
import app.callback.TimeRange2
import app.theme.ViewUtils
import app.report.daterange.DateRangeProvider
import app.sensor.inject.FuelEventAdapter
import m.k.r0.sensor.SensorRepository
import app.chart.format.ChartBuilder
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.sensor.model.DataModel
import com.ixlevio.sensor.model.EventDataModel
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.model.SensorValue
import com.ixlevio.sensor.model.SensorsData
import com.ixlevio.sensor.model.TimeRange
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FuelStatisticsViewModel : ViewModel(), LifecycleObserver {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    private val showLoaderLiveData = MutableLiveData<Boolean>()

    private val emptyStateLiveData = MutableLiveData<Boolean?>()

    private val errorLiveData = MutableLiveData<Boolean>()

    private val requestLiveData = MutableLiveData<FuelStatisticRequestModel>()

    private val eventListLiveData = MutableLiveData<List<EventDataModel>>()

    private val locationLiveData = MutableLiveData<LatLng>()

    private val latLngListener = LatLngListener(this)

    private val eventAdapter = FuelEventAdapter(listOf(), latLngListener)

    @Inject
    lateinit var chartBuilder: ChartBuilder

    /**
     * Chart series for the fuel level, refuels and thefts; populateEntries clears and refills
     * them, each sorted by ascending timestamp.
     */
    val fuelEntries: ArrayList<Entry> = arrayListOf()
    val refuelEntries: ArrayList<Entry> = arrayListOf()
    val theftEntries: ArrayList<Entry> = arrayListOf()
    /**
     * Maps each chart entry to its exact Long timestamp, because the Float x value of an Entry
     * cannot hold every Long exactly; insertion order is fuel, then refuel, then theft entries.
     */
    val entryTimestamps: MutableMap<Entry, Long> = linkedMapOf()
    /**
     * Sums of the refuel and theft event values from the last updateStatistics call, 0 when the
     * lists are absent.
     */
    var refuelTotal = 0f
    var theftTotal = 0f

    /**
     * Start and end in seconds, set from the date picker; it stays null until a range is picked,
     * and requestStatistics still sends a null range.
     */
    var timeRange: TimeRange? = null

    var responseData: FuelStatisticResponseData? = null

    var sensorId: Long? = null

    var vehicleId: Long? = null

    /**
     * Chooses which event list updateStatistics posts: 0 for refuels, anything else for thefts.
     */
    var alertType: Int = 0

    /**
     * Interval sent with each request; the interval picker's value replaces it.
     */
    private var timeInterval: Int? = DateRangeProvider.longDuration

    init {
        ComponentFactory.getInstance().component().inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(bus: DatePickerHolder) {
        // Events for other report types are ignored.
        when (bus.listener) {
            DatePickerFragment.ReportType.FUEL_STATISTICS -> {
                (bus.`object` as? TimeRange2<*, *>)?.let {
                    // The picker sends milliseconds and the request uses whole seconds, so the
                    // fraction is dropped: 90,500 ms becomes 90 s.
                    timeRange = TimeRange(
                        TimeUnit.MILLISECONDS.toSeconds(it.start as Long),
                        TimeUnit.MILLISECONDS.toSeconds(it.end as Long)
                    )
                    requestStatistics()
                }
            }
            DatePickerFragment.ReportType.FUEL_STATISTICS_TIME_INTERVAL -> {
                (bus.`object` as? TimeRange2<*, *>)?.let {
                    // The interval travels in the start field. Going through Number accepts an
                    // Int, Long or Double, and a Double such as 3.7 is truncated to 3.
                    timeInterval = (it.start as Number).toLong().toInt()
                    requestStatistics()
                }
            }
            else -> {}
        }
    }

    // Each answer runs this on its own background coroutine; one at a time, so the entries are not added twice.
    @Synchronized
    fun updateStatistics() {
        // Only the first data model and its first sensor are read; a missing model or sensor list
        // gives an empty fuel series rather than an exception.
        val dataModel: DataModel? = responseData?.data?.firstOrNull()

        val values: List<SensorValue> = if (dataModel != null && !dataModel.sensors.isNullOrEmpty()) {
            dataModel.sensors.first().values
        } else {
            listOf()
        }

        val refuelEvents = dataModel?.events?.refuelingAlert
        val theftEvents = dataModel?.events?.possibleFuelTheftAlert

        refuelTotal = sumValues(refuelEvents)
        theftTotal = sumValues(theftEvents)

        populateEntries(values, refuelEvents, theftEvents)
        // An alertType of 0 lists refuel events and any other value lists theft events. This runs
        // off the main thread (the screens call it on Dispatchers.Default), so the list is posted.
        eventListLiveData.postValue(if (alertType == 0) {
            refuelEvents
        } else {
            theftEvents
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        ViewUtils.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ViewUtils.unregister(this)
    }

    fun getShowLoaderLiveData(): MutableLiveData<Boolean> = showLoaderLiveData

    fun getEmptyStateLiveData(): MutableLiveData<Boolean?> = emptyStateLiveData

    fun getErrorLiveData(): MutableLiveData<Boolean> = errorLiveData

    fun getRequestLiveData(): MutableLiveData<FuelStatisticRequestModel> = requestLiveData

    fun requestStatistics() {
        // This sets value rather than posting, so it must run on the main thread, where the event
        // bus handler above is delivered. A null sensorId gives an empty sensor list instead of a
        // null element.
        requestLiveData.value = FuelStatisticRequestModel(
            timeRange,
            listOf(SensorsData(vehicleId, listOfNotNull(sensorId))),
            timeInterval,
            listOf(9, 10, 11),
            listOf(2)
        )
    }

    fun getEventListLiveData(): MutableLiveData<List<EventDataModel>> = eventListLiveData

    fun getLocationLiveData(): MutableLiveData<LatLng> = locationLiveData

    fun getEventAdapter(): FuelEventAdapter = eventAdapter

    fun refreshAdapter(eventList: List<EventDataModel>) {
        eventAdapter.refresh(eventList)
    }

    /**
     * An empty list only flips the empty state; the adapter keeps whatever rows it showed before.
     */
    fun setEventList(it: List<EventDataModel>) {
        when {
            it.isNotEmpty() -> {
                refreshAdapter(it)
                emptyStateLiveData.value = false
            }
            else -> emptyStateLiveData.value = true
        }
    }

    fun fetchStatistics(requestModel: FuelStatisticRequestModel): LiveData<Outcome<FuelStatisticResponseData>> {
        // Shows the loader and clears any old error before the request starts; onStatisticsResult
        // hides the loader when the outcome arrives.
        showLoaderLiveData.value = true
        errorLiveData.value = false
        return sensorsRepository.fetchFuelStatistics(requestModel)
    }

    private fun populateEntries(
        values: List<SensorValue>?,
        refuelEvents: List<EventDataModel>?,
        theftEvents: List<EventDataModel>?
    ) {
        // Clearing first makes each call start from scratch, so repeated updates replace the
        // series instead of appending to them.
        fuelEntries.clear()
        refuelEntries.clear()
        theftEntries.clear()
        entryTimestamps.clear()

        // Sorted copies keep each series in time order; compareValues places null timestamps
        // first, and those items are skipped, as is any item whose value is null via
        // return@forEach.
        values?.sortedWith(SensorValueTimeComparator())?.forEach {
            it.timeStamp?.let { timeStamp ->
                Entry(timeStamp.toFloat(), (it.value)?.toFloat() ?: return@forEach, ViewUtils.getString(this, R.string.fuel_text))
                    .let { entry ->
                        entryTimestamps[entry] = timeStamp
                        fuelEntries.add(entry)
                    }
            }
        }

        // Refuel and theft events follow the same steps as the fuel values, each with its own
        // label string.
        refuelEvents?.sortedWith(EventDataTimeComparator())?.forEach {
            it.timeStamp?.let { timeStamp ->
                Entry(timeStamp.toFloat(), (it.value)?.toFloat() ?: return@forEach, ViewUtils.getString(this, R.string.refuel))
                    .let { entry ->
                        entryTimestamps[entry] = timeStamp
                        refuelEntries.add(entry)
                    }
            }
        }

        theftEvents?.sortedWith(EventDataTimeComparatorAlt())?.forEach {
            it.timeStamp?.let { timeStamp ->
                Entry(timeStamp.toFloat(), (it.value)?.toFloat() ?: return@forEach, ViewUtils.getString(this, R.string.fuel_theft))
                    .let { entry ->
                        entryTimestamps[entry] = timeStamp
                        theftEntries.add(entry)
                    }
            }
        }
    }

    /**
     * An error leaves the previous responseData in place, and so does a success without a value.
     * Nothing is drawn here, so updateStatistics must run afterwards to rebuild the entries from
     * the stored answer.
     */
    fun onStatisticsResult(it: Outcome<FuelStatisticResponseData>) {
        showLoaderLiveData.value = false
        when {
            it.error != null -> errorLiveData.value = true
            else -> {
                errorLiveData.value = false
                it.value?.let { responseData ->
                    this.responseData = responseData
                }
            }
        }
    }

    /**
     * A null list gives 0, and null values are skipped: events worth 20, null and 15.5 sum to
     * 35.5.
     */
    private fun sumValues(entries: List<EventDataModel>?): Float {
        var sum = 0f
        entries?.forEach { event ->
            event.value?.let {
                sum += it.toFloat()
            }
        }
        return sum
    }

    /**
     * Handed to the adapter as its row callback. It writes locationLiveData with setValue, so it
     * has to be invoked on the main thread.
     */
    inner class LatLngListener(private val viewModel: FuelStatisticsViewModel) :
        Function1<LatLng, Unit> {
        override fun invoke(latLng: LatLng) {
            onLocationChanged(latLng)
        }

        private fun onLocationChanged(latLng: LatLng) {
            viewModel.locationLiveData.value = latLng
        }
    }

    /**
     * These comparators are generic but cast each item, so they only work on lists of the named
     * model type; null timestamps sort before any value.
     */
    class SensorValueTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as SensorValue).timeStamp, (b as SensorValue).timeStamp)
        }
    }

    class EventDataTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as EventDataModel).timeStamp, (b as EventDataModel).timeStamp)
        }
    }

    private class EventDataTimeComparatorAlt<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as EventDataModel).timeStamp, (b as EventDataModel).timeStamp)
        }
    }
}

/*
 * Renders vehicle history onto a Google map: numbered stoppage markers, geofence-entry markers and
 * a text summary of distance, running time and stoppage time. Data arrives as PassbookEvent posts
 * on the EventBus and is cached in timelineResponse or geofenceHistory. It is then parsed into
 * stoppageHistory or geofenceLocations and drawn only once googleMap is set. attachMap supplies
 * context, view and map, runs the component injection, replays whatever was cached and then
 * installs the marker click listener. Each drawn marker carries a MarkerTag whose index points
 * back into its parsed list, which is how a click finds the data for its info window. Geofence
 * parsing and stoppage icons both read context, which only attachMap assigns.
 */
package app.history.coordinate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsConstants
import app.di3.ComponentFactory
import app.dateformat.DateFormats
import app.util.DateUtils
import app.util.MapHelper
import app.util.ToastUtils
import app.fleet.repository.FleetRepository
import app.history.error.PassbookEvent
import app.analytics3.AnalyticsTracker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceLocationDataClass
import com.ixlevio.vehicle1.history.timelineresponsemodel.StoppageHistoryDataClass
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import com.ixlevio.vehicle1.passbook.PassbookController
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryMapRenderer {
    /**
     * Parsed geofence entries; position i here matches the MarkerTag index on geofenceMarkers[i].
     */
    private var geofenceLocations: List<GeofenceLocationDataClass>? = null
    /**
     * Markers built by drawStoppageMarkers; the marker at index i is numbered i + 1 and is tagged
     * with index i into stoppageHistory.
     */
    private var stoppageMarkers: List<Marker>? = null
    private var stoppageHistory: List<StoppageHistoryDataClass>? = null
    private var geofenceMarkers: List<Marker>? = null
    private var googleMap: GoogleMap? = null
    private var view: View? = null
    /**
     * Assigned only in attachMap from the view, so any path that reads it needs attachMap to have
     * run first.
     */
    lateinit var context: Context
    private var timelineResponse: TimeLineResponse? = null
    private var geofenceHistory: GeofenceHistory? = null
    lateinit var fleetRepository: FleetRepository
    /**
     * Sets the geofence marker icon in drawGeofenceMarkers, so it must be set before geofence
     * markers are drawn.
     */
    lateinit var mapUtils: MapHelper


    /**
     * Delivered on the main thread, because every branch either touches map markers and views or
     * shows a toast; the message string picks the branch and the `is` check guards the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPassbookEvent(vehicleDetailEventBus: PassbookEvent) {
        val entryType = vehicleDetailEventBus.passbookEntry
        // Events for HISTORY and LIVE_DATA passbook entries are ignored outright, whatever their
        // message.
        if (entryType == PassbookController.PassbookType.HISTORY || entryType == PassbookController.PassbookType.LIVE_DATA) return
        if (vehicleDetailEventBus.message == "timeline_data_received" && vehicleDetailEventBus.`object` is TimeLineResponse) {
            // Cached as well as handled, so attachMap can draw it again if the map was not ready
            // when the event came.
            this.timelineResponse = vehicleDetailEventBus.`object` as TimeLineResponse
            this.timelineResponse?.let { this@HistoryMapRenderer.handleTimeline(it) }
        } else if (vehicleDetailEventBus.message == "timeline_data_not_received" && vehicleDetailEventBus.`object` is String) {
            // On failure the payload is the error text itself and is shown as a long toast.
            ToastUtils.showLongToast(vehicleDetailEventBus.`object`.toString())
        } else if (vehicleDetailEventBus.message == "geofence_history_data_received" && vehicleDetailEventBus.`object` is GeofenceHistory) {
            this.geofenceHistory = vehicleDetailEventBus.`object` as GeofenceHistory
            this.geofenceHistory?.let {
                handleGeofenceHistory(it)
            }
        } else if (vehicleDetailEventBus.message == "geofence_history_data_not_received" && vehicleDetailEventBus.`object` is String) {
            ToastUtils.showLongToast(vehicleDetailEventBus.`object`.toString())
        }
    }

    private fun handleTimeline(response: TimeLineResponse) {
        // The summary is filled before markers are drawn; with no view or no map yet, each step is
        // skipped without error.
        updateSummary(response)
        updateStoppageMarkers(response)
    }

    private fun updateStoppageMarkers(response: TimeLineResponse) {
        // A null timeline leaves stoppageHistory null, so nothing is drawn and stoppage clicks
        // fail the index bound check.
        stoppageHistory = response.timeline?.let { parseStoppages(it) }
        val list = stoppageHistory
        if (list != null) {
            googleMap?.let {
                drawStoppageMarkers(it, list)
            }
        }
    }

    /**
     * Turns timeline entries into stoppage rows, producing at most one row per entry. An entry
     * with no usable position reuses the last parsed one, and rows whose position is still null or
     * has a zero coordinate are dropped. An empty input returns an empty list.
     */
    private fun parseStoppages(list: List<Timeline>): List<StoppageHistoryDataClass> {
        val dataList: MutableList<StoppageHistoryDataClass> = ArrayList()
        if (list.isNotEmpty()) {
            // Location, date, duration and position carry over from earlier entries when missing
            var location = ""
            var timeDifferenceStr = ""
            var date = ""
            var latLng: LatLng? = null
            for (timeline in list) {
                val startTime = timeline.startTime
                val endTime = timeline.endTime
                val sequence = timeline.sequence
                val currentLocation = timeline.location
                if (!sequence.isNullOrEmpty() && sequence.contains(",")) {
                    // For a sequence "12.9,77.6" the first part becomes latitude 12.9 and the
                    // second longitude 77.6; any further parts are ignored.
                    val longLat = sequence.split(",").toTypedArray()
                    latLng = LatLng(
                        longLat[0].toDouble(),
                        longLat[1].toDouble()
                    )
                }
                if (currentLocation != null) location = currentLocation
                if (endTime != null && startTime != null) {
                    // Times are epoch seconds, so they are multiplied by 1000 to give milliseconds
                    // for the day-and-time text joined by a comma.
                    date =
                        String.format(
                            "%s,%s",
                            DateUtils.formatDayOrdinalMonthYear(endTime.toLong() * 1000)
                                .toString(),
                            DateFormats.formatTimeShort().format(Date(endTime * 1000L))
                        )
                    // A zero start or end keeps the duration from the previous entry; for example
                    // start 1000 and end 4600 pass "3600" seconds to the formatter.
                    if (endTime != 0 && startTime != 0) {
                        timeDifferenceStr = DateUtils.formatDurationString(
                            (endTime - startTime).toString(),
                            false,
                            true
                        )
                    }
                }
                // Zero latitude or longitude marks a position as unset, so such rows are skipped
                // rather than plotted.
                if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
                    val stoppageHistoryDataClass =
                        StoppageHistoryDataClass(latLng, location, date, timeDifferenceStr)
                    dataList.add(stoppageHistoryDataClass)
                }
            }
        }
        return dataList
    }

    /**
     * Builds a numbered pin. The resource bitmap is copied as a mutable ARGB_8888 bitmap because a
     * Canvas can only draw onto a mutable bitmap. The number is drawn in white, centred
     * horizontally, with its baseline at three quarters of the height.
     */
    private fun createStoppageIcon(
        number: Int
    ): BitmapDescriptor {

        val icon = BitmapFactory.decodeResource(
            context.resources, R.drawable.ic_stopped_bg_1
        ).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(icon)
        val paint = TextPaint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        var fontSize = 12f
        // Three-digit numbers from 100 up shrink from 12sp to 7sp so they fit the pin; the pixel
        // size is cut to a whole number.
        if (number >= 100) fontSize = 7f
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            fontSize, context.resources.displayMetrics
        ).toInt().toFloat()
        canvas.drawText(
            number.toString(),
            canvas.width.toFloat() / 2, (canvas.height * 3).toFloat() / 4, paint
        )
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    private fun handleGeofenceHistory(history: GeofenceHistory) {
        // Existing geofence markers are removed first so repeated history events replace the
        // markers instead of stacking them.
        geofenceMarkers?.forEach { it.remove() }
        geofenceMarkers = null
        val alertList = history.alerts
        // Null alerts leave geofenceLocations null and nothing is drawn; the old markers stay
        // removed.
        geofenceLocations = alertList?.let { parseGeofenceLocations(it) }
        if (!geofenceLocations.isNullOrEmpty()) {
            val result = geofenceLocations
            googleMap?.let {
                if (result != null) {
                    drawGeofenceMarkers(
                        it,
                        result
                    )
                }
            }
        }
    }

    private fun drawGeofenceMarkers(map: GoogleMap, result: List<GeofenceLocationDataClass>) {
        // Markers are added in list order, so index i in geofenceMarkers, its tag and
        // geofenceLocations all line up.
        geofenceMarkers = ArrayList(result.size)
        for (i in result.indices) {
            (geofenceMarkers as ArrayList<Marker>?)?.add(map.addMarker(result[i].latLng?.let { MarkerOptions().position(it) }))
            if (geofenceMarkers?.isEmpty()?.not() == true) {
                geofenceMarkers?.get(i)?.tag = MarkerTag("geofence marker tag", i)
                geofenceMarkers?.get(i)?.let {
                    mapUtils.setMarkerIcon(it, R.drawable.ic_geofence_pointer)
                }
            }
        }
    }

    /**
     * Keeps only alerts whose name equals the geofence_entry_history string and that carry both a
     * latitude and a longitude; all others are skipped. The address comes from the polygon name
     * and the time from the alert timestamp.
     */
    private fun parseGeofenceLocations(list: List<Alert>): List<GeofenceLocationDataClass> {
        val geofenceLocationList = ArrayList<GeofenceLocationDataClass>()
        if (list.isNotEmpty()) {
            for (alert in list) {
                val timeStamp = alert.timestamp
                val alertName = alert.alert
                val alertHistory = alert.alertHistory
                val polygon = alert.polygon
                if (alertName == null) {
                    continue
                }
                // The string comparison depends on the current locale's resources, so the alert
                // name has to match that localized text exactly.
                if (alertName != context.resources.getString(R.string.geofence_entry_history) || alertHistory?.geofenceHistorylat == null || alertHistory?.geofenceHistorylong == null) {
                    continue
                }
                val geofenceLocationDataClass = GeofenceLocationDataClass(
                    alertHistory?.geofenceHistorylat?.let { wrappedLat ->
                        alertHistory?.geofenceHistorylong?.let { wrappedLong ->

                            LatLng(wrappedLat.toDouble(), wrappedLong.toDouble())

                        }
                    },
                    polygon?.geofenceHistoryname, timeStamp
                )
                geofenceLocationList.add(geofenceLocationDataClass)
            }
        }
        return geofenceLocationList
    }

    /**
     * Each summary row is an included layout holding its own value_text_view, so the row container
     * is looked up before the inner text view. With no view attached, all three are null and
     * nothing is set.
     */
    private fun updateSummary(response: TimeLineResponse) {
        val stoppageSummary =
            view?.findViewById<View>(R.id.stoppage_layout)
                ?.findViewById<View>(R.id.value_text_view) as TextView?
        val travelSummary =
            view?.findViewById<View>(R.id.total_travel_layout)
                ?.findViewById<View>(R.id.value_text_view) as TextView?
        val distanceSummary =
            view?.findViewById<View>(R.id.distace_travel_layout)
                ?.findViewById<View>(R.id.value_text_view) as TextView?
        val totalDistance =
            response.motion?.totalDistance?.valueWithUnit
        distanceSummary?.text = totalDistance
        val running = response.motion?.totalRunningTime?.value
        // A missing running time counts as 0 seconds, and fractions are cut, so 3599.9 becomes
        // "3599".
        val totalRunning = DateUtils.formatDurationString(
            (running ?: 0.0).toLong().toString(), true,
            true
        )
        val stoppage = response.motion?.totalStoppageTime?.value
        val totalStoppage = DateUtils.formatDurationString(
            (stoppage ?: 0.0).toLong().toString(), true,
            true
        )
        // An empty formatted string is shown as "-" so the row never looks blank.
        if (totalRunning.isEmpty()) {
            travelSummary?.text = "-"
        } else {
            travelSummary?.text = totalRunning
        }
        if (totalStoppage.isEmpty()) {
            stoppageSummary?.text = "-"
        } else {
            stoppageSummary?.text = totalStoppage
        }

    }

    /**
     * Draws one numbered marker per stoppage, labelled from 1. The non-null assertion on latlong
     * holds for lists from parseStoppages, which only keeps rows with a position.
     */
    private fun drawStoppageMarkers(
        it: GoogleMap,
        list: List<StoppageHistoryDataClass>
    ) {
        if (list.isNotEmpty()) {
            stoppageMarkers = ArrayList(list.size)
            var i = 0
            while (i < list.size) {
                (stoppageMarkers as ArrayList<Marker>).add(
                    it.addMarker(
                        MarkerOptions().icon(
                            createStoppageIcon(
                                i + 1
                            )
                        ).position(list[i].latlong!!)
                    )
                )
                if (stoppageMarkers?.isEmpty()?.not() == true) {
                    // The tag index is 0-based, one less than the number printed on the icon.
                    stoppageMarkers?.get(i)?.tag =
                        MarkerTag("stoppage marker tag", i)
                }
                ++i
            }
        }
    }

    /**
     * Dispatches on the tag kind. Returning true consumes the click, so the map skips its default
     * camera move and info window. Untagged or unknown markers return false and keep that default.
     * The info window adapter is map-wide, so it is replaced on each click before showInfoWindow.
     */
    private fun setMarkerClickListener(it: GoogleMap) {
        it.setOnMarkerClickListener { marker ->
            val markerTag = marker.tag as MarkerTag?
            if (markerTag != null) when (markerTag.tag) {
                "stoppage marker tag" -> {
                    // With stoppageHistory null the bound falls back to -1, so no index passes and
                    // no window opens, but the click is still consumed.
                    markerTag.index?.let { index ->
                        if (index < (stoppageHistory?.size
                                ?: -1)
                        ) {
                            it.setInfoWindowAdapter(
                                stoppageHistory?.get(index)?.let { createStoppageInfoAdapter(it) }
                            )
                            marker.showInfoWindow()
                            trackEvent(AnalyticsConstants.STOPPAGE_MARKER)
                        }
                    }
                    return@setOnMarkerClickListener true
                }
                "geofence marker tag" -> {
                    it.setInfoWindowAdapter(
                        markerTag.index?.let { index ->
                            geofenceLocations?.get(
                                index
                            )?.let { createGeofenceInfoAdapter(it) }
                        })
                    marker.showInfoWindow()
                    trackEvent(AnalyticsConstants.GEOFENCE_MARKER)
                    return@setOnMarkerClickListener true
                }
                "start_tag" -> {

                    // Start and end markers only record an analytics event; no info window is
                    // shown.
                    trackEvent(AnalyticsConstants.START_MARKER)
                    return@setOnMarkerClickListener true
                }
                "end_tag" -> {

                    trackEvent(AnalyticsConstants.END_MARKER)
                    return@setOnMarkerClickListener true
                }
                " truck tag" -> {
                    trackEvent(AnalyticsConstants.TRUCK_MARKER)
                    return@setOnMarkerClickListener true
                }
            }
            return@setOnMarkerClickListener false
        }
    }

    private fun createStoppageInfoAdapter(stoppage: StoppageHistoryDataClass): GoogleMap.InfoWindowAdapter {
        // Returning null from getInfoWindow makes the map keep its default window frame and put
        // the view from getInfoContents inside it.
        return object : GoogleMap.InfoWindowAdapter {

            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View {

                val infoView = LayoutInflater
                    .from(LocoApplication.getContext())
                    .inflate(R.layout.dialog_stoppage, null)

                val stoppedForTV =
                    infoView.findViewById<View>(R.id.stopped_time_tv) as TextView

                val locationTV =
                    infoView.findViewById<View>(R.id.stopped_location_tv) as TextView

                val dateTV =
                    infoView.findViewById<View>(R.id.stoppage_date_tv) as TextView



                locationTV.text = stoppage.locationAddress

                dateTV.text = stoppage.stoppageDate

                // Produces text like the localized "stopped for" prefix, a space, then the
                // duration from parseStoppages.
                stoppedForTV.text =
                    context.resources.getString(R.string.stopped_for)
                        .toString() + " " + stoppage.stoppageTimeDifference


                return infoView
            }
        }
    }

    /**
     * Fills the geofence info window with the stored address and the entry time. The time is read
     * as epoch seconds and becomes null text when absent.
     */
    class GeofenceInfoAdapter(private val geofenceLocation: GeofenceLocationDataClass) :
        GoogleMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View {
            val infoView = LayoutInflater.from(LocoApplication.getContext())
                .inflate(R.layout.dialog_geofence_history, null)

            val addressTV =
                infoView.findViewById<View>(R.id.geofence_location_address_tv) as
                    TextView
            val entryTimeTV =
                infoView.findViewById<View>(R.id.geofence_entry_tv) as TextView
            addressTV.text = geofenceLocation.address
            entryTimeTV.text =
                geofenceLocation.time?.let { time ->
                    String.format(
                        "%s,%s",
                        DateUtils.formatDayOrdinalMonthYear(
                            time.toLong() * 1000
                        ).toString(),
                        DateFormats.formatTimeShort().format(
                            Date(
                                time.toLong() * 1000
                            )
                        )
                    )
                }
            return infoView
        }
    }

    private fun createGeofenceInfoAdapter(geofenceLocation: GeofenceLocationDataClass): GoogleMap.InfoWindowAdapter =
        GeofenceInfoAdapter(
            geofenceLocation
        )

    /**
     * Order matters: context must be set before injection and replay, and view and map before
     * replay so that the cached data is actually drawn. The click listener is attached last.
     */
    fun attachMap(googleMap: GoogleMap, view: View, id: Long) {
        this.context = view.context
        initTracker(id, context)
        this.view = view
        this.googleMap = googleMap
        timelineResponse?.let {
            handleTimeline(it)
        }
        geofenceHistory?.let {
            handleGeofenceHistory(it)
        }
        setMarkerClickListener(googleMap)
    }

    /**
     * Every marker click is logged under the history category and the marker-click event, with the
     * marker kind as label.
     */
    private fun trackEvent(label: String) {
        AnalyticsTracker.trackEventWithValue(
            AnalyticsConstants.HISTORY_CATEGORY,
            AnalyticsConstants.MARKER_CLICK_EVENT, label
        )
    }

    private fun initTracker(id: Long, context: Context) {
        // Builds a component for this id and context and injects into this renderer.
        ComponentFactory.getInstance().create(id, context)
            .inject(this)
    }

    fun registerEventBus() {
        // The check means a second call has no effect instead of registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}

/*
 * Replays a vehicle's recorded route on a Google map: a seek bar indexes the list of recorded
 * movements, a play/pause button drives a PlaybackController, and a spinner picks a speed value.
 * start() must run first, because it injects dependencies, stores the layout, map and movement
 * list, places the truck marker and wires the seek bar, spinner and button. Seek bar changes move
 * and rotate the marker, pan the camera and fill its info window. A click on that window pauses
 * playback and requests the address. Icon and address results come back as EventBus events, so
 * registerEventBus must be called for them to arrive.
 */
package com.ixlevio.vehicle1.history

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.dateformat.DateFormats
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.util.MapHelper
import app.util.DateUtils as TimeUtils
import app.util.ToastUtils
import app.fleet.repository.FleetRepository
import app.history.error.HistoryException
import app.history.error.PassbookEvent
import app.history.coordinate.CoordinateInfoDialog
import app.history.coordinate.MarkerHandler
import app.history.coordinate.MarkerTag
import app.core.vehicle.history.PlaybackController
import app.history.coordinate.PolyLineData
import app.analytics3.AnalyticsTracker
import app.icon.model.IconFactory
import app.icon.model.IconInfo
import app.icon.model.VehicleType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoImageButton
import com.ixlevio.common.widget.LocoSeekBar
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.model.VehicleIcon
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the MarkerHandler passed to PlaybackController in togglePlayback, so select, deselect,
 * setPosition, getMarker, getIndex and isSelected are the callbacks through which playback state
 * flows back into the seek bar and marker.
 */
class HistoryPlayerController : MarkerHandler,
    LifecycleObserver {

    /**
     * Filled only by the inject call in fetchVehicleIcon; reading it before start() throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var iconFactory: IconFactory

    @Inject
    lateinit var fleetRepository: FleetRepository

    @Inject
    lateinit var mapUtils: MapHelper

    private var googleMap: GoogleMap? = null

    /**
     * Its movements indices line up one-to-one with seek bar progress values, from 0 to size - 1.
     */
    private var polylineList: PolylineList? = null

    private var seekBar: SeekBar? = null

    /**
     * Only one marker exists at a time, because placeTruckMarker removes the previous one before
     * adding a new one.
     */
    private var truckMarker: Marker? = null

    /**
     * Tracks the controller's own view of playback, set through setPlaying and select; it is not
     * read back from the player.
     */
    private var isPlaying = false

    private var polyline: Polyline? = null

    /**
     * Written by the seek listener each time the bar lands on a movement with both coordinates;
     * the address result is paired with it in onAddressReceivedEvent.
     */
    private var lastMovement: PolyLineData? = null

    private var seekBarLayout: View? = null

    /**
     * Captured in startCoordinateInfoRequest; select() consumes it and clears it after resuming.
     */
    private var resumeOnSeek = false

    private var spinner: Spinner? = null

    private var playPauseButton: LocoImageButton? = null

    private var coordinateInfo: CoordinateInfoDialog? = null

    private var speedLabel: String? = null

    /**
     * The default of 1 matches spinner position 4, which setupSpinner selects initially.
     */
    private var playbackSpeed: Int = 1

    private var vehicleId = 0L

    /**
     * Created lazily on the first togglePlayback; deselect and onDestroy set it to null, so the
     * next toggle builds a fresh one.
     */
    private var player: PlaybackController? = null

    private var startTime: Long? = null

    /**
     * Set once on the first toggle and never reset, so elapsed time is measured from the first
     * play press.
     */
    private var startTimeSet = false

    /**
     * Stays false until the spinner is first touched, so logEvent records nothing before then,
     * including the selection callback from the initial setSelection(4).
     */
    private var trackingEnabled = false

    /**
     * Spinner positions 0 to 4 index this array directly, so the resource needs at least five
     * entries.
     */
    private val speedFactors: Array<String> =
        LocoApplication.getInstance().resources.getStringArray(R.array.player_speed_factor)

    /**
     * Starts at 0,0; start() places the marker here before setupSeekBar moves it to the first
     * recorded point.
     */
    private var currentLatLng: LatLng = LatLng(0.toDouble(), 0.toDouble())

    /**
     * If a coordinate request interrupted playback, resumes the player and restores the pause
     * icon; otherwise pauses. Nothing happens while no player exists.
     */
    override fun select() {
        player?.let { track ->
            if (resumeOnSeek) {
                track.resume()
                isPlaying = true
                playPauseButton?.setImageResource(R.drawable.ic_pause)
                resumeOnSeek = false
            } else {
                pausePlayback()
            }
        }
    }

    /**
     * Rebuilds the seek bar at progress 0 and drops the player so the next toggle starts over. It
     * also zooms the camera to fit the whole polyline. The seek listener calls this when a drag
     * ends on the last index.
     */
    override fun deselect() {
        setupSeekBar()
        isPlaying = false
        player = null
        playPauseButton?.setImageResource(R.drawable.ic_play_blue_button_circle)
        polyline?.let {
            mapUtils.zoomToPolyline(it, googleMap)
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    fun getMap(): GoogleMap? =
        if (googleMap == null) null else googleMap as GoogleMap

    fun getTruckMarker(): Marker? = truckMarker

    fun getSpeedLabel(): String? = speedLabel

    fun getPlayPauseButton(): LocoImageButton? = playPauseButton

    fun getPolylineList(): PolylineList? = polylineList

    fun getSeekProgress(): Int? = seekBar?.progress

    fun getSpinner(): Spinner? = spinner

    /**
     * Example: if the first toggle was 90,500 ms ago, diff is 90500 and the formatter receives
     * "90". Before any toggle it receives "0".
     */
    fun getElapsedTime(): String {
        val diff = startTime?.let { System.currentTimeMillis() - it } ?: 0L
        return TimeUtils.formatDurationString((diff / 1000).toString(), false, true)
    }

    /**
     * Also rebinds the spinner and reattaches the listener, so deselect resets speed selection
     * too.
     */
    fun setupSeekBar() {
        seekBar = seekBarLayout?.findViewById<LocoSeekBar>(R.id.play_back_seekbar)

        setupSpinner()

        seekBar?.progress = 0

        polylineList?.movements?.let { movementsList ->
            seekBar?.max = movementsList.size - 1
            // Expects a non-empty list, because element 0 is read without a size check.
            val movement = movementsList[0]
            if (movement.getLatitudeText() != null && movement.getLongitudeText() != null) {
                currentLatLng =
                    LatLng(
                        movement.getLatitudeText()!!.toDouble(),
                        movement.getLongitudeText()!!.toDouble()
                    )
                truckMarker?.setPosition(currentLatLng)
            }

        }
        setSeekBarListener()
    }

    /**
     * Releases the player, then drops view, map and dialog references so nothing outlives the
     * lifecycle owner. EventBus registration is undone only by unregisterEventBus.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        player?.release()
        playPauseButton = null
        seekBarLayout = null
        truckMarker = null
        spinner = null
        seekBar = null
        googleMap = null
        coordinateInfo = null
        player = null
        polyline = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressReceivedEvent(vehicleDetailEventBus: PassbookEvent) {
        // Messages are matched as exact strings and others are ignored. A success event carries a
        // GetCoordinateAddress, which is paired with the stored lastMovement. A failure event
        // carries the text shown in the toast.
        when (vehicleDetailEventBus.getMessage()) {
            "address_for_coordinate_success" -> {
                updateCoordinateInfo(
                    (vehicleDetailEventBus.getObject() as GetCoordinateAddress),
                    lastMovement
                )
            }
            "address_for_coordinate_failure" -> {
                coordinateInfo?.onAddressFailed()
                ToastUtils.showShortToast(vehicleDetailEventBus.getObject() as String)
            }
        }
    }

    /**
     * True only once start() has stored the layout, map and movement list.
     */
    fun isReady(): Boolean {
        if (seekBarLayout != null
            && googleMap != null
            && polylineList != null
        ) {
            return true
        }
        return false
    }

    /**
     * Leaves isPlaying unchanged; callers that need the flag cleared call setPlaying themselves.
     */
    fun pausePlayback() {
        player?.pause()
        playPauseButton?.setImageResource(R.drawable.ic_play_blue_button_circle)
    }

    fun registerEventBus() {
        ViewUtils.registerEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(
        vehicleIconDetailsEventBus: HistoryException
    ) {
        // A success event carries a VehicleIcon whose kind selects the icon. A change event
        // carries a type name matched against VehicleType names after upper-casing, so "abc" is
        // compared as "ABC"; names with no match are ignored.
        when (vehicleIconDetailsEventBus.getMessage()) {
            "vehicle_icon_received_success" -> {
                (vehicleIconDetailsEventBus.getObject() as? VehicleIcon)?.let { it ->
                    // the event may arrive before injection has happened
                    if (this::iconFactory.isInitialized) {
                        setMarkerIcon(iconFactory.getIconByType(it.getIconKindEnum()))
                    }
                }
            }
            "icon_changed_success_event" -> {
                (vehicleIconDetailsEventBus.getObject() as? String)?.let {
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    val upperCased = it.toUpperCase(Locale.ROOT)
                    val icon = VehicleType.values().find { type ->
                        type.name == upperCased
                    }
                    if (icon != null && this::iconFactory.isInitialized) {
                        setMarkerIcon(iconFactory.getIconByType(icon))
                    }
                }
            }
        }
    }

    fun requestVehicleIcon() {
        // Uses the vehicleId and fleetRepository set up by start().
        fleetRepository.fetchVehicleIcon(vehicleId)
    }

    fun setSeekBarListener() {
        seekBar?.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    fun setupSpinner() {
        spinner = seekBarLayout?.findViewById(R.id.playback_spinner)
        val adapter = ArrayAdapter<String>(
            LocoApplication.getInstance().applicationContext,
            R.layout.playback_spinnerlist_item,
            speedFactors
        )
        adapter.setDropDownViewResource(R.layout.playback_spinner_list)
        spinner?.adapter = adapter
        // Position 4 is the entry that the selection handler maps to speed 1.
        spinner?.setSelection(4)

        spinner?.setOnTouchListener(object : View.OnTouchListener {
            // Returning false lets the spinner still handle the touch and open its dropdown.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN) {
                    trackingEnabled = true
                    (this@HistoryPlayerController.getSpinner()?.getChildAt(0) as TextView).let {
                        logEvent(AnalyticsConstants.eventSpeedSpinnerTouch(), it.text.toString())
                    }
                }
                return false
            }
        })

        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads the spinner's own selected position instead of the callback argument. A
                // position outside 0..4 changes neither speed nor label, but the event is still
                // logged.
                val selectedSpeed = spinner?.selectedItemPosition
                onSpinnerFocusChanged(false)
                // Restores a white background on every selection.
                getSpinner()?.setBackgroundColor(LocoApplication.getInstance().applicationContext.resources.getColor(R.color.white))
                // spinner positions map to playback speed multipliers
                when (selectedSpeed) {
                    0 -> {
                        setPlaybackSpeed(50)
                        // The chosen label is stored in speedLabel and sent as the logged value.
                        setSpeedLabel(speedFactors[0])
                    }
                    1 -> {
                        setPlaybackSpeed(10)
                        setSpeedLabel(speedFactors[1])
                    }
                    2 -> {
                        setPlaybackSpeed(5)
                        setSpeedLabel(speedFactors[2])
                    }
                    3 -> {
                        setPlaybackSpeed(2)
                        setSpeedLabel(speedFactors[3])
                    }
                    4 -> {
                        setPlaybackSpeed(1)
                        setSpeedLabel(speedFactors[4])
                    }
                }
                logEvent(AnalyticsConstants.eventSpeedSelected(), speedLabel)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    fun stopPlayback() {
        player?.stop()
    }

    fun unregisterEventBus() {
        ViewUtils.unregisterEventBus(this)
    }

    /**
     * Remembers whether playback was running so select() can resume it afterwards, pauses, shows
     * the dialog, then requests the address for "lat,lng". The result arrives in
     * onAddressReceivedEvent.
     */
    fun startCoordinateInfoRequest(latText: String?, lngText: String?) {
        // The flag must be captured before pausing, because pausing would otherwise hide whether
        // playback was running.
        resumeOnSeek = isPlaying
        player?.let {
            if (it.isPlaying() == true) {
                pausePlayback()
            }
        }
        // A new dialog is built for each request and handed to EventBus subscribers of
        // "show_coordinate_info_dialog" to display.
        coordinateInfo = CoordinateInfoDialog(this)
        EventBus.getDefault()
            .post(
                PassbookEvent(
                    "show_coordinate_info_dialog",
                    coordinateInfo
                )
            )
        // If either coordinate is null, the repository receives an empty parameter list.
        fleetRepository.fetchCurrentAddress(buildCoordinateParams(latText, lngText))
    }

    fun logEvent(property: String, value: String?) {
        // Does nothing until trackingEnabled is set by a spinner touch.
        if (trackingEnabled)
            AnalyticsTracker.trackEventWithValue(
                property,
                AnalyticsConstants.eventCoordinateValue(),
                value
            )
    }

    override fun getMarker(): Marker {
        // Requires placeTruckMarker to have created the marker first, or the non-null assertion
        // throws.
        return truckMarker!!
    }

    fun setPlaybackSpeed(playbackSpeed: Int) {
        this.playbackSpeed = playbackSpeed
    }

    fun setPolyline(polyline: Polyline?) {
        this.polyline = polyline
    }

    fun setLastMovement(
        lastMovement: PolyLineData?
    ) {
        this.lastMovement = lastMovement
    }

    fun setSpeedLabel(speedLabel: String) {
        this.speedLabel = speedLabel
    }

    override fun getIndex(): Int {
        // Reports the playback speed value rather than a list index; for example, after spinner
        // position 1 is chosen it returns 10.
        return playbackSpeed
    }

    /**
     * Order matters here. fetchVehicleIcon performs injection, so it must run first because
     * iconFactory, mapUtils and fleetRepository are lateinit and used a few lines below. The
     * layout, map and list must be stored before setupSeekBar and bindPlayPauseButton read them.
     */
    fun start(completeSeekBarLayout: View, map: GoogleMap, polylineList: PolylineList, vehicleId: Long) {
        fetchVehicleIcon(vehicleId, completeSeekBarLayout.context)
        this.seekBarLayout = completeSeekBarLayout
        this.googleMap = map
        this.polylineList = polylineList
        this.vehicleId = vehicleId
        requestVehicleIcon()
        // The default icon shows until an icon event replaces it through setMarkerIcon.
        val icon = iconFactory.defaultMapIconObject
        placeTruckMarker(icon.getIconRes(), currentLatLng)
        setupSeekBar()
        bindPlayPauseButton(this.seekBarLayout!!)
    }

    fun fetchVehicleIcon(vehicleId: Long, context: Context) {
        // Builds a component for this vehicle and context and injects the lateinit fields into
        // this object.
        ComponentFactory.getInstance().getComponent().fetchVehicleIcon(vehicleId, context).inject(this)
    }

    fun toLatLngs(locationList: List<PolyLineData>): MutableList<LatLng> {
        val latLngs = ArrayList<LatLng>()
        for (location in locationList) {
            val latText: String? = location.getLatitude()
            val lngText: String? = location.getLongitude()
            if (latText != null && lngText != null) {
                val point = LatLng(latText.toDouble(), lngText.toDouble())
                latLngs.add(point)
            }
        }
        return latLngs
    }

    /**
     * The tag text includes its leading space, and the info-window checks compare against exactly
     * " truck tag".
     */
    fun placeTruckMarker(icon: Int, latlng: LatLng) {
        truckMarker?.remove()
        truckMarker = mapUtils.addMarker(latlng, getMap())
        truckMarker?.setTag(
            MarkerTag(
                " truck tag",
                null
            )
        )
        truckMarker?.let { mapUtils.setMarkerIcon(it, icon) }
    }

    fun bindPlayPauseButton(view: View) {
        playPauseButton = view.findViewById<LocoImageButton>(R.id.play_pause_button)
        // The click reads the movement list at click time, so a list replaced later is still
        // picked up.
        playPauseButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@HistoryPlayerController.togglePlayback(
                    v as ImageButton,
                    getPolylineList()?.movements
                )
            }
        })
    }

    /**
     * Starting a new segment and resuming are chosen from the seek bar position, so a bar dragged
     * while paused plays from the dragged point.
     */
    fun togglePlayback(v: ImageButton?, locations: ArrayList<PolyLineData>?) {
        if (!startTimeSet) {
            startTime = System.currentTimeMillis()
            startTimeSet = true
        }
        // Progress and percent are computed before the null check, so the percent uses the same
        // list the player receives.
        val progress = getSeekProgress()
        val fullPercent = progress?.let {
            computeProgressPercent(it, locations)
        }
        if (locations == null) return
        // The player is built only once and only for a non-empty list on an attached map; without
        // one, the branches below only flip the icon and the flag.
        if (player == null && !locations.isEmpty() && googleMap != null) {
            player = PlaybackController(getMap()!!, locations, this)
        }
        val event: String?
        val elapsedTime: String

        if (!isPlaying) {
            event = AnalyticsConstants.eventPlay()
            elapsedTime = getElapsedTime()
            v?.setImageResource(R.drawable.ic_pause)
            // When paused at progress 5, seekTo(5) starts the segment 5 to 6; at progress 0 or 1
            // it resumes instead. A player that has never started begins at the start via play().
            if (player?.isPaused() == true && progress != null && progress > 1)
                seekTo(progress)
            else if (player?.isPaused() == true)
                player?.resume()
            else if (player?.isPlaying() == false && progress != null && progress > 1)
                seekTo(progress)
            else if (player?.isPlaying() == false)
                player?.play()
            setPlaying(true)
        } else {
            event = AnalyticsConstants.eventPause()
            elapsedTime = getElapsedTime()
            v?.setImageResource(R.drawable.ic_play_blue_button_circle)
            player?.pause()
            setPlaying(false)
        }

        // Every toggle sends one analytics event carrying the percent and the elapsed time.
        event?.let {

            EventProperties().also {
                it.putString(AnalyticsConstants.keyProgressPercent(), fullPercent.toString())
                it.putString(AnalyticsConstants.keyElapsedTime(), elapsedTime)
                AnalyticsTracker.trackEventWithProperties(event, it)
            }
        }
    }

    /**
     * Example: index 30 of 120 movements gives 30 / 120 * 100 = 25. The top index 119 gives 99
     * after truncation. Index 0, a null list or an empty list gives 0.
     */
    fun computeProgressPercent(i: Int, list: ArrayList<PolyLineData>?): Int {
        if (list != null && !list.isEmpty() && i != 0)
            return (i.toDouble() / list.size.toDouble() * 100.0).toInt()
        else
            return 0
    }

    /**
     * Needs a following movement: with 120 movements, index 118 plays the segment 118 to 119,
     * while index 119 does nothing.
     */
    fun seekTo(index: Int?) {
        if (index == null) return
        player?.let { track ->
            polylineList?.movements?.let { markers ->
                if (markers.size > index + 1) {
                    val from = markers[index + 0]
                    val to = markers[index + 1]
                    track.updateSegment(from, to, index)
                    track.play()
                }
            }
        }
    }

    /**
     * Looks the icon up again by the type index from the given IconInfo and applies its resource.
     * A null IconInfo or an absent marker leaves the marker unchanged.
     */
    fun setMarkerIcon(iconInfo: IconInfo?) {
        iconInfo?.let {
            iconFactory.getIconById(iconInfo.getTypeIndex()).let {
                truckMarker?.let { marker -> mapUtils.setMarkerIcon(marker, it.getIconRes()) }

            }
        }
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /**
     * Both the address and the movement must be present. The timestamp passed to the dialog comes
     * from the first movement in the list, not from lastMovement.
     */
    fun updateCoordinateInfo(address: GetCoordinateAddress?, lastMovement: PolyLineData?) {
        if (address != null && lastMovement != null) {
            polylineList?.movements?.let {
                if (it.isNotEmpty()) {
                    val timestamp = it[0].getTimestamp()
                    coordinateInfo?.setCoordinateInfo(address, lastMovement, timestamp)
                }
            }
        }
    }

    /**
     * Example: "12.5" and "77.6" give ["12.5,77.6"]; if either is null, the list is empty.
     */
    fun buildCoordinateParams(latText: String?, lngText: String?): ArrayList<String> {
        val params = ArrayList<String>()
        if (latText != null && lngText != null) {
            val coordinate = String.format("%s,%s", latText, lngText)
            params.add(coordinate)
        }
        return params
    }

    fun onSpinnerFocusChanged(isSpinnerFocused: Boolean) {

    }

    /**
     * Reports the controller's isPlaying flag to the MarkerHandler caller.
     */
    override fun isSelected(): Boolean = isPlaying

    override fun setPosition(i: Int) {
        // Assigning progress fires the seek listener when the value changes, so the marker follows
        // programmatic updates as well as drags.
        seekBar?.progress = i
    }

    fun drawPolyline(polylineList: List<LatLng>, googleMap: GoogleMap): Polyline? {
        return mapUtils.drawPolyline(polylineList, googleMap)
    }

    /**
     * Handles both user drags and programmatic progress changes alike, because fromUser is never
     * checked.
     */
    class SeekBarListener(private val controller: HistoryPlayerController) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val playerController = controller

            playerController.getPolylineList()?.let {
                if (it.movements == null) {
                    return@let
                }
                // Progress is at most size - 1, so it indexes movements directly.
                val movement = it.movements!![progress]

                // The value equals the current progress, so this does not trigger the listener
                // again.
                playerController.setPosition(progress)
                val latText = movement.getLatitudeText()
                val lngText = movement.getLongitudeText()
                // Movements missing a coordinate leave the marker, lastMovement and the click
                // listener at the previous point.
                if (latText != null && lngText != null) {
                    playerController.setLastMovement(movement)
                    val coord = LatLng(latText.toDouble(), lngText.toDouble())
                    playerController.getTruckMarker()?.setPosition(coord)
                    playerController.getTruckMarker()?.setTag(
                        MarkerTag(
                            " truck tag",
                            0
                        )
                    )
                    movement.getRotation()
                        ?.toFloat()
                        ?.let { playerController.getTruckMarker()?.setRotation(it) }
                    // The camera pans, over a 50 ms animation, only when the point has left the
                    // visible area.
                    val visible =
                        playerController.mapUtils.isLatLngVisible(coord, playerController.getMap())
                    if (!visible) {
                        playerController.mapUtils
                            .animateCameraWithDuration(coord, playerController.getMap(), 50)
                    }
                    // The info window view is filled with this movement's timestamp and speed
                    // before the adapter is reinstalled on the map.
                    playerController.mapUtils.getMarkerInfoWindowAdapter()?.let { infoWindow ->
                        val geo = movement.getTimestamp()
                        infoWindow.getInfoWindow(playerController.getTruckMarker()).let {
                            playerController.bindInfoWindow(it, geo, movement.getSpeed())
                        }
                        playerController.getMap()?.setInfoWindowAdapter(infoWindow)
                    }
                    playerController.getTruckMarker()?.let {
                        it.getTag()?.let {
                            if ((it as MarkerTag).tag == " truck tag")
                                playerController.getTruckMarker()?.showInfoWindow()
                        }
                    }
                    // A new click listener replaces the old one on every change, so a click always
                    // uses the latest point's coordinates.
                    playerController.getMap()
                        ?.setOnInfoWindowClickListener(InfoWindowClickListener(lngText, latText, movement, this, progress))
                }
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar?) {
            seekbar?.progress.toString()
            // Pauses without clearing isPlaying, so onStopTrackingTouch can tell that a drag began
            // during playback.
            controller.player?.let {
                controller.pausePlayback()
            }
            controller.getTruckMarker()?.showInfoWindow()
        }

        override fun onStopTrackingTouch(seekbar: SeekBar?) {
            seekbar?.let {
                it.progress.toString()
                val progress = seekbar.progress
                // Ending on the last index calls deselect, which resets the bar to 0 and drops the
                // player. Any other index keeps the dragged position.
                val movements = controller.getPolylineList()?.movements!!
                if (movements.size == progress) {
                    controller.deselect()
                } else if (progress == controller.getPolylineList()?.movements!!.size - 1) {
                    controller.deselect()
                } else {
                    controller.setPosition(progress)
                }
                // After deselect the player is null, so seeking happens only for a drag that began
                // during playback and ended before the last index.
                controller.player?.let {
                    if (controller.isPlaying) {
                        controller.seekTo(index = progress)
                        controller.getPlayPauseButton()?.setImageResource(R.drawable.ic_pause)
                    }
                }
            }
            controller.getTruckMarker()?.showInfoWindow()
        }

        /**
         * Captures the coordinate text of the point that was current when the seek listener
         * created it.
         */
        class InfoWindowClickListener(
            private val lngText: String,
            private val latText: String,
            movement: PolyLineData?,
            private val listener: SeekBarListener,
            index: Int
        ) : GoogleMap.OnInfoWindowClickListener {

            override fun onInfoWindowClick(marker: Marker) {
                marker.getTag()?.let {
                    // Only the truck marker's tag starts a coordinate request; clicks on other
                    // markers are ignored.
                    if ((it as MarkerTag).tag == " truck tag") {
                        listener.controller.startCoordinateInfoRequest(latText, lngText)
                        AnalyticsTracker.trackEvent(AnalyticsConstants.eventInfoWindowClick())
                    }
                }
            }
        }

    }

    /**
     * Timestamps are in seconds and are multiplied by 1000 for millisecond APIs, so 60 becomes
     * 60000. A null timestamp leaves the date text untouched, while a null speed clears the speed
     * text.
     */
    fun bindInfoWindow(view: View, timeStamp: Long?, speed: UnitModel?) {
        val speedView = view.findViewById<TextView>(R.id.tv_info_window_speed)
        val dateTimeView = view.findViewById<TextView>(R.id.tv_info_window_date_time)
        timeStamp?.let {
            val dateTime =
                String.format(
                    "%s,%s",
                    TimeUtils.formatDayOrdinalMonthYear(it * 1000).toString(),
                    DateFormats.formatTimeShort().format((Date(it * 1000)))
                )
            dateTimeView.text = dateTime
        }
        speedView.text = speed?.valueWithUnit
    }
}

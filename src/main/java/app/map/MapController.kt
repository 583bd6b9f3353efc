/*
 * Wraps an optional GoogleMap to configure it, draw markers, polylines and circles, and move or
 * animate the camera. Map calls go through safe calls, so with a null map most drawing methods
 * return null and camera methods do nothing. Context is needed only to size bounds moves to the
 * screen. Construction disables compass and traffic, enables the my-location layer and snaps the
 * camera to a fixed start. initCamera can be called again to restore that view and drop pending
 * handler work.
 */
package app.map

import android.content.Context
import android.os.Handler
import app.callback.VoidAction
import app.util.DeviceUtils
import app.util.DimensionUtils
import app.util.ThemeHelper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import kotlin.math.max
import kotlin.math.min

class MapController(var map: GoogleMap?, var context: Context?) {

    /**
     * Fixed zoom used only by animateToThen.
     */
    private val zoomLevel = 16.0f
    /**
     * Start point paired with zoom 0 in initialCameraUpdate, the most zoomed-out level.
     */
    private val defaultCenter = LatLng(20.5937, 78.9629)
    /**
     * Set only by addTrackedMarker when map is non-null. Reading it before any assignment throws
     * UninitializedPropertyAccessException, so the first addTrackedMarker call needs a map.
     */
    private lateinit var marker: Marker
    /**
     * Bound to the looper of the constructing thread; clearCallbacks empties its queue.
     */
    private val handler: Handler = Handler()

    /**
     * Built once and reused, so each initCamera call returns to the same view.
     */
    private val initialCameraUpdate: CameraUpdate =
        CameraUpdateFactory.newLatLngZoom(defaultCenter, 0f)

    /**
     * Settings apply only when a map was supplied, while the camera reset runs either way.
     * setMyLocationEnabled(true) needs location permission already granted, or the Maps SDK throws
     * SecurityException.
     */
    init {
        map?.run {
            uiSettings?.setCompassEnabled(false)
            setTrafficEnabled(false)
            setMyLocationEnabled(true)
        }
        initCamera()
    }

    /**
     * Jumps without animation, then passes a null token to the handler so that every pending
     * callback and message is removed.
     */
    fun initCamera() {
        map?.moveCamera(initialCameraUpdate)
        clearCallbacks()
    }

    fun addMarker(source: LatLng, icon: Int): Marker? {
        // An icon of 0 falls back to the red pointer drawable.
        val markerIcon = if (icon == 0) R.drawable.ic_location_pointer_red else icon
        val options = MarkerOptions()
        options.icon(DeviceUtils.getMarkerIcon(markerIcon))
        options.position(source)
        return map?.addMarker(options)
    }


    fun setMarkerIcon(marker: Marker, icon: Int) {
        marker.setIcon(DeviceUtils.getMarkerIcon(icon))
    }

    /**
     * Scans every point for the extreme latitudes and longitudes and returns a builder holding two
     * corners: the max pair and the min pair. For points (1,5) and (3,2) it includes (3,5) and
     * (1,2). A null polyline or one with no points gives null, so callers skip the camera move.
     */
    fun getPolylineBounds(polyline: Polyline?): LatLngBounds.Builder? {
        var maxLat: Double? = null
        var maxLng: Double? = null
        var minLat: Double? = null
        var minLng: Double? = null

        var hasPoints = false
        polyline?.points?.let {
            for (point in it) {
                maxLat = maxLat?.let { m -> max(point.latitude, m) } ?: point.latitude
                minLat = minLat?.let { m -> min(point.latitude, m) } ?: point.latitude
                maxLng = maxLng?.let { m -> max(point.longitude, m) } ?: point.longitude
                minLng = minLng?.let { m -> min(point.longitude, m) } ?: point.longitude
                hasPoints = true
            }
        }
        val builder = LatLngBounds.Builder()

        return if (hasPoints) {
            // hasPoints implies all four extremes were set, so both includes run here.
            maxLat?.let { maxLng?.let { c -> builder.include(LatLng(it, c)) } }
            minLat?.let { minLng?.let { c -> builder.include(LatLng(it, c)) } }
            builder
        } else null
    }

    fun clearCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Null or empty input returns null before the map is touched; otherwise each point is copied
     * into a fresh LatLng in order.
     */
    fun drawPolyline(points: List<LatLng>?): Polyline? {
        if (points.isNullOrEmpty()) {
            return null
        }
        val options = PolylineOptions()
        val color = androidx.core.content.ContextCompat.getColor(LocoApplication.getContext(), R.color.polyline_blue)
        stylePolyline(options, color)
        val size = points.size
        for (i in 0 until size) {
            options.add(LatLng(points[i].latitude, points[i].longitude))
        }
        return map?.addPolyline(options)
    }

    /**
     * Sets a 13 px width and rounds the start cap only. A null options object is ignored.
     */
    fun stylePolyline(options: PolylineOptions?, color: Int) {
        options?.color(color)
        options?.width(13f)
        options?.startCap(RoundCap())
    }

    /**
     * Pads 48 px on each side; an empty polyline leaves the camera alone. This newLatLngBounds
     * overload needs the map view already laid out, or the Maps SDK throws IllegalStateException.
     */
    fun zoomToPolyline(polyline: Polyline) {
        getPolylineBounds(polyline)?.let { builder ->
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 48))
        }
    }

    /**
     * Treats the full display as the map size and pads by 1% of its height, so a 2000 px tall
     * screen gives 20 px. Does nothing when context is null.
     */
    fun moveToBounds(bounds: LatLngBounds) {
        context?.let {
            map?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    it.resources.displayMetrics.widthPixels,
                    it.resources.displayMetrics.heightPixels,
                    (it.resources.displayMetrics.heightPixels * 0.01).toInt()
                )
            )
        }
    }

    fun setGesturesEnabled(enabled: Boolean) {
        map?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    /**
     * Animated form of moveToBounds with padding of 10% of screen height, e.g. 200 px on a 2000 px
     * screen.
     */
    fun animateToBounds(bounds: LatLngBounds) {
        context?.let {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    it.resources.displayMetrics.widthPixels,
                    it.resources.displayMetrics.heightPixels,
                    (it.resources.displayMetrics.heightPixels * 0.1).toInt()
                )
            )
        }
    }

    /**
     * Animates rather than jumps; the integer zoom is widened to float.
     */
    fun moveToZoom(coordinate: LatLng, zoom: Int) {
        val locationNewVehicle = CameraUpdateFactory.newLatLngZoom(coordinate, zoom.toFloat())
        map?.animateCamera(locationNewVehicle)
    }

    /**
     * Stores the new marker in marker, replacing the previous reference.
     */
    fun addTrackedMarker(latLng: LatLng, res: Int): Marker {
        val markerIcon = DeviceUtils.getMarkerIcon(res)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(markerIcon)

        markerOptions.position(latLng)
        map?.let { marker = it.addMarker(markerOptions) }

        return marker
    }

    /**
     * When a brand color is available, it overrides both arguments: the stroke becomes that color
     * and the fill becomes the same color at alpha 0x33. The stroke is 2 dp converted to pixels.
     * Returns null without a map.
     */
    fun drawCircle(radius: Int, latLng: LatLng, transColor: Int, color: Int): Circle? {
        var strokeColor = color
        var fillColor = transColor
        ThemeHelper.getBrandColor()?.let {
            strokeColor = it
            fillColor = ThemeHelper.blendColors(it, 0x33)
        }

        return map?.run {
            val circleOptions = CircleOptions()
            circleOptions.radius(radius.toDouble())
            circleOptions.center(latLng)
            circleOptions.fillColor(fillColor)
            circleOptions.strokeColor(strokeColor)
            circleOptions.strokeWidth(DimensionUtils.dpToPxInt(2f).toFloat())
            addCircle(circleOptions)
        }
    }

    /**
     * Reuses the current camera zoom, so only the target changes.
     */
    fun animateToCenter(latLng: LatLng) {
        map?.run {
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, getCameraPosition().zoom)
            )
        }
    }

    /**
     * Animates to zoomLevel and, given a callback, installs it as the map's camera-idle listener.
     * That listener replaces any earlier one and stays registered, so it also fires after later
     * unrelated moves. A null callback leaves the earlier listener in place.
     */
    fun animateToThen(coordinate: LatLng, callback: VoidAction?) {
        val locationNewVehicle = CameraUpdateFactory.newLatLngZoom(coordinate, zoomLevel)
        map?.animateCamera(locationNewVehicle)
        callback?.let { map?.setOnCameraIdleListener(CameraIdleListener(it)) }
    }

    fun animateToWithCallback(
        lng: LatLng?,
        cancelableCallback: GoogleMap.CancelableCallback
    ) {
        // With a null target nothing animates and cancelableCallback is never invoked; otherwise
        // it zooms to 20.
        if (lng != null) {
            val locationNewVehicle = CameraUpdateFactory.newLatLngZoom(lng, 20f)
            map?.animateCamera(locationNewVehicle, cancelableCallback)
        }
    }

    companion object {
        val defaultLatLng: LatLng = LatLng(0.0, 0.0)

        val defaultZoom: Int = 15
    }
}

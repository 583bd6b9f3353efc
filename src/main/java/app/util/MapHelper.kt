/*
 * Collects the map screens' helpers around a GoogleMap: camera moves and animations, markers and
 * their info-window adapters, polylines and their bounds, reverse geocoding into display text, and
 * distance maths. Two pieces of shared state, context and geocoder, are lateinit, so a caller must
 * assign them before calling anything that reads them. Methods that take a nullable GoogleMap do
 * nothing, or return null or false, when it is null. Address text flows from getLocationText
 * through getAddressString into geocodeLocation. decodePolyline's output fits drawPolyline's
 * input, and zoomToPolyline can frame the Polyline that drawPolyline returns.
 */
package app.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.VoidAction
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.SphericalUtil
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Location
import java.io.IOException
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MapHelper {

    /**
     * The getter is renamed on the JVM because getZoomLevel() is also declared explicitly below,
     * and the default getter name would clash with it; the same holds for markerInfoWindowAdapter.
     * The value is a fixed 16, not the map's current zoom.
     */
    @get:JvmName("zoomLevelValue")
    val zoomLevel = 16f

    /**
     * Used for strings, colours, drawables and inflating the marker view, so it must be set before
     * getLocationText, getAddressString, drawPolyline, createReportIssueInfoWindow,
     * zoomToPolyline's fallback or markerInfoWindowAdapter run.
     */
    lateinit var context: Context
    var handler: Handler? = null
    var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null
    @get:JvmName("markerInfoWindowAdapterValue")
    val markerInfoWindowAdapter: GoogleMap.InfoWindowAdapter
        get() {
            // The marker view is inflated on every read, and a new InfoViewAdapter is built
            // whenever infoWindowAdapter is null, so repeated reads do not share one adapter.
            val infoView = LayoutInflater.from(context).inflate(R.layout.item_history_player_marker, null)
            return infoWindowAdapter ?: InfoViewAdapter(infoView)
        }

    class LatLngInterpolator {
        /**
         * Blends linearly, so fraction 0 gives a and fraction 1 gives b; latitude is blended
         * directly, and longitude uses the shorter angular delta.
         */
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            val lat = (b.latitude - a.latitude) * fraction + a.latitude
            var lngDelta = b.longitude - a.longitude

            // take the shorter way across the antimeridian
            if (Math.abs(lngDelta) > 180) {
                // Example: a at longitude 170 and b at -170 give a delta of -340, which becomes
                // 20, so fraction 0.5 yields 180 instead of 0.
                lngDelta -= Math.signum(lngDelta) * 360
            }
            val lng = lngDelta * fraction + a.longitude
            return LatLng(lat, lng)
        }
    }

    /**
     * Recentres without animation and keeps the map's current zoom.
     */
    fun moveCamera(latLng: LatLng, map: GoogleMap?) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, map.cameraPosition.zoom))
    }

    /**
     * Requests at most one result; an IOException turns into an empty list, which getAddressString
     * treats as having no address.
     */
    fun geocodeLocation(latLng: LatLng): List<Address> {
        return try {
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: IOException) {
            mutableListOf()
        }
    }

    /**
     * A null location gives the fetching placeholder. A non-empty stored address is returned
     * unchanged unless, trimmed and lower-cased, it equals "unable to fetch location". Otherwise
     * the stored coordinates are reverse geocoded to one address line, and with no coordinates the
     * result is null.
     */
    fun getLocationText(
        location: Location?
    ): String? {
        location?.let {
            val value = location.address.orEmpty()
            if (!TextUtils.isEmpty(value)) {
                if (value.trim().lowercase(Locale.getDefault()) != "unable to fetch location") {
                    return value
                }
            }
            return it.latLng?.let {
                getAddressString(it, false)
            }
        } ?: return context.getString(R.string.fetching_loc)
    }


    fun createSpeedInfoWindowAdapter(activity: Activity): GoogleMap.InfoWindowAdapter {
        val infoView =
            LayoutInflater.from(activity).inflate(R.layout.speed_marker_info_window, null)
        return SpeedInfoWindowAdapter(infoView)
    }

    /**
     * Must be assigned before geocodeLocation, getAddressString or getLocationText runs, or
     * reading it throws.
     */
    lateinit var geocoder: Geocoder


    /**
     * A null map or projection, or a RuntimeRemoteException from the map, counts as not visible.
     */
    fun isLatLngVisible(latLng: LatLng, map: GoogleMap?): Boolean {
        return try {
            map?.projection?.visibleRegion?.latLngBounds?.contains(latLng) ?: false
        } catch (e: RuntimeRemoteException) {
            false
        }
    }

    fun animateCameraWithZoom(latLng: LatLng, map: GoogleMap?, zoomLevel: Float) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**
     * Uses only the first geocoder result; no result gives the fetching placeholder. With
     * hasSubLocationChecked true, missing parts become empty strings, e.g. feature "12" and
     * locality "Springfield" with the rest missing give "12,  Springfield, ".
     */
    fun getAddressString(latLng: LatLng, hasSubLocationChecked: Boolean): String {
        geocodeLocation(latLng).run {
            return if (isNotEmpty()) {
                val address: String? = get(0).getAddressLine(0)
                var featureName: String = get(0).featureName ?: ""
                val subLocality = get(0).subLocality ?: ""
                val locality = get(0).locality ?: ""
                val adminArea = if (get(0).adminArea != null) get(0).adminArea else ""
                if (!hasSubLocationChecked) {
                    address?.run {
                        return String.format("%s", address)
                    } ?: context.getString(R.string.fetching_loc)
                } else String.format(
                    "%s, %s %s, %s",
                    featureName,
                    subLocality,
                    locality,
                    adminArea
                )
            } else context.getString(R.string.fetching_loc)

        }
    }

    /**
     * Each point is stored as a latitude delta then a longitude delta, both relative to the
     * previous point, and the running totals are divided by 1e5. Null or empty input gives an
     * empty list. The string must end on a complete latitude and longitude pair, or
     * encoded[index++] reads past the end and throws.
     */
    fun decodePolyline(encoded: String?): List<LatLng> {
        val poly = ArrayList<LatLng>()
        if (encoded != null && encoded.isNotEmpty()) {

            val length = encoded.length
            var index = 0
            var lat = 0
            var lng = 0

            while (index < length) {
                var b: Int
                var shift = 0
                var result = 0
                do {
                    // Each character minus 63 carries 5 data bits plus the continuation flag 0x20;
                    // chunks are packed least significant first until a chunk without the flag
                    // ends the value.
                    b = encoded[index++].toInt() - 63
                    result = result or (b and 0x1f shl shift)
                    shift += 5
                } while (b >= 0x20)
                // An odd value is negative: 3 becomes inv(1) = -2 and 2 becomes 1. The string "??"
                // holds two zero chunks and decodes to (0, 0).
                val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                lat += dlat

                shift = 0
                result = 0
                do {
                    b = encoded[index++].toInt() - 63
                    result = result or (b and 0x1f shl shift)
                    shift += 5
                } while (b >= 0x20)
                val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                lng += dlng

                // The totals count hundred-thousandths of a degree, so 3850000 becomes 38.5.
                val p = LatLng(lat.toDouble() / 1E5, lng.toDouble() / 1E5)
                poly.add(p)
            }
        }

        return poly
    }

    /**
     * The view is inflated through the activity, but the drawable loads through context, so
     * context must already be set; the icon goes on the text's left at its own size.
     */
    fun createReportIssueInfoWindow(activity: Activity): GoogleMap.InfoWindowAdapter {
        val infoView =
            LayoutInflater.from(activity).inflate(R.layout.layout_report_issue_window, null)
        val tvReportRemarks = infoView.findViewById<TextView>(R.id.tv_report_issue)
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_remarks_blue)
        tvReportRemarks.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return ReportIssueInfoAdapter(infoView)
    }

    /**
     * The icon is centred on the point with anchor 0.5, 0.5. The method returns null when map is
     * null or when addMarker returns null.
     */
    fun addMarker(latLng: LatLng, map: GoogleMap?): Marker? {
        if (map != null) {
            val icon = DeviceUtils.getMarkerIcon(R.drawable.ic_car_no_data)
            val builder = MarkerOptions()
            builder.position(latLng)
            builder.icon(icon)
            val marker = map.addMarker(builder)
            marker?.run {
                setAnchor(0.5f, 0.5f)

            }
            return marker
        }
        return null
    }

    fun setMarkerIcon(marker: Marker, drawable: Int) {
        val icon = DeviceUtils.getMarkerIcon(drawable)
        marker.setIcon(icon)
    }

    fun moveCameraWithZoom(latLng: LatLng, map: GoogleMap?, zoomLevel: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**
     * Keeps the current zoom; a no-op callback is passed because this animateCamera overload takes
     * one.
     */
    fun animateCameraWithDuration(
        latLng: LatLng,
        map: GoogleMap?,
        durationInMillis: Int
    ) {
        map?.apply {
            this.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng, this.cameraPosition.zoom
                ), durationInMillis, NoopCancelableCallback()
            )
        }
    }

    /**
     * An empty list returns null without touching the map. Each point is copied into a new LatLng
     * and drawn in the blue style.
     */
    fun drawPolyline(cordinateList: List<LatLng>, map: GoogleMap?): Polyline? {
        if (cordinateList.isNotEmpty()) {
            val polylineOptions = PolylineOptions()
            setPolylineStyle(
                polylineOptions,
                ContextCompat.getColor(context, R.color.polyline_blue)
            )
            for (i in cordinateList.indices) {
                polylineOptions.add(LatLng(cordinateList[i].latitude, cordinateList[i].longitude))
            }
            return map?.addPolyline(polylineOptions)

        } else return null
    }

    fun setPolylineStyle(polyLineOptions: PolylineOptions, color: Int) {
        polyLineOptions.color(color)
        // The width is 13 screen pixels, and only the start cap is set here.
        polyLineOptions.width(13f)
        polyLineOptions.startCap(RoundCap())
    }

    /**
     * Returns a builder holding only the north-east and south-west corners of the points' extent,
     * or null when there are no points. Example: points (10, 20) and (12, 18) give corners (12,
     * 20) and (10, 18).
     */
    fun getPolylineBoundsBuilder(polyline: Polyline): LatLngBounds.Builder? {

        var hasValues = false
        var north: Double? = null
        var south: Double? = null
        var east: Double? = null
        var west: Double? = null

        if (polyline.points != null) {
            for (latLng in polyline.points) {
                hasValues = true
                north = if (north != null) {
                    Math.max(latLng.latitude, north)
                } else {
                    latLng.latitude
                }

                south = if (south != null) {
                    Math.min(latLng.latitude, south)
                } else {
                    latLng.latitude
                }

                east = if (east != null) {
                    Math.max(latLng.longitude, east)
                } else {
                    latLng.longitude
                }

                west = if (west != null) {
                    Math.min(latLng.longitude, west)
                } else {
                    latLng.longitude
                }
            }
        }

        if (hasValues) {
            val builder = LatLngBounds.Builder()
            if (north != null) {
                if (east != null) {
                    val northEast = LatLng(north, east)
                    builder.include(northEast)
                }
            }
            if (south != null) {
                if (west != null) {
                    val southWest = LatLng(south, west)
                    builder.include(southWest)
                }
            }
            return builder
        } else return null

    }

    fun zoomToPolyline(polyline: Polyline, map: GoogleMap?) {
        val boundsBuilder = getPolylineBoundsBuilder(polyline)
        if (boundsBuilder != null && map != null) {
            val latLngBound = boundsBuilder.build()
            // This newLatLngBounds form takes the map view's size, so it needs a laid-out map. If
            // moveCamera throws, the fallback passes the screen's pixel width and height with no
            // padding and animates instead.
            val cu = CameraUpdateFactory.newLatLngBounds(latLngBound, 300)
            try {
                map.moveCamera(cu)
            } catch (exe: Exception) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBound,
                    context.resources.displayMetrics.widthPixels,
                    context.resources.displayMetrics.heightPixels,
                    0))
            }

        }
    }

    fun setMapPadding(googleMap: GoogleMap, padLeft: Int, padTop: Int, padRight: Int, padBottom: Int) {
        googleMap.setPadding(padLeft, padTop, padRight, padBottom)
    }

    fun addMarkerWithIcon(source: LatLng, iconRes: Int, map: GoogleMap?): Marker? {
        var iconRes = iconRes
        // A resource id of 0 selects the red location pointer.
        if (iconRes == 0)
            iconRes = R.drawable.ic_location_pointer_red
        var carMarker: Marker? = null
        if (map != null) {
            val markerOptions = MarkerOptions()
            markerOptions.icon(DeviceUtils.getMarkerIcon(iconRes))
            markerOptions.position(source)
            markerOptions.anchor(0.5f, 0.5f)
            carMarker = map.addMarker(markerOptions)
        }
        return carMarker
    }

    /**
     * Returns the square that encloses the circle: the half-diagonal is radius times √2, so 100 m
     * becomes about 141.4 m. Heading 225 reaches the south-west corner and heading 45 the
     * north-east one, the order LatLngBounds takes. A circle without a center throws at !!.
     */
    fun getCircleBounds(circle: Circle): LatLngBounds {
        val flippedRadius = circle.radius * Math.sqrt(2.0)

        val northwestCorner = SphericalUtil.computeOffset(circle.center!!, flippedRadius, 225.0)
        val southeastCorner = SphericalUtil.computeOffset(circle.center!!, flippedRadius, 45.0)

        return LatLngBounds(northwestCorner, southeastCorner)
    }

    /**
     * The animator's values are never read. MarkerAnimationListener blends the marker's current
     * rotation toward the target, so a frame at fraction 0.5 whose rotation is already 30, aiming
     * at 90, sets 60, and fraction 1 lands exactly on 90.
     */
    fun animateMarker(toRotation: Float, marker: Marker) {
        val valueAnimator = ValueAnimator.ofFloat(marker.rotation, toRotation)
        valueAnimator.addUpdateListener(MarkerAnimationListener(marker, toRotation))
        valueAnimator.duration = 4000
        valueAnimator.start()
    }

    /**
     * With INFINITE repeats the animator runs until the caller cancels or ends it. Listeners are
     * added, not replaced, so a second call on one animator keeps both.
     */
    fun startAnimation(animator: ValueAnimator, animatorUpdateListener: ValueAnimator.AnimatorUpdateListener) {
        animator.addUpdateListener(animatorUpdateListener)
        animator.interpolator = AccelerateInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 4000
        animator.start()
    }

    /**
     * Haversine distance on a sphere of radius 6378.137, so the result is in kilometres. Points
     * one degree of latitude apart on one meridian give c ≈ 0.017453, about 111.32 km; identical
     * points give 0.
     */
    fun calculateDistance(latLng1: LatLng, latLng2: LatLng): Double {
        val radius = 6378.137 // WGS-84 ellipsoid parameters
        val dLat = latLng2.latitude * Math.PI / 180 - latLng1.latitude * Math.PI / 180
        val dLong = latLng2.longitude * Math.PI / 180 - latLng1.longitude * Math.PI / 180

        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(latLng1.latitude * Math.PI / 180) * cos(latLng2.latitude * Math.PI / 180) *
                sin(dLong / 2) * sin(dLong / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return radius * c
    }

    /**
     * The map holds one idle listener, so this replaces any earlier one. It stays installed, so
     * callback runs on every later idle, not only after this move. A null callback leaves the
     * existing listener in place.
     */
    fun moveCameraWithCallback(
        coordinate: LatLng,
        zoom: Float,
        map: GoogleMap?,
        callback: VoidAction?
    ) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinate, zoom)
        map?.moveCamera(cameraUpdate)
        if (callback != null) {
            map?.setOnCameraIdleListener(CameraIdleListener(callback))
        }
    }

    // The calls the map screens make, by the names they use

    fun getZoomLevel(): Float = zoomLevel

    fun getMarkerInfoWindowAdapter(): GoogleMap.InfoWindowAdapter = markerInfoWindowAdapter

    fun animateCamera(latLng: LatLng, map: GoogleMap?, zoom: Float) = animateCameraWithZoom(latLng, map, zoom)

    fun moveCamera(latLng: LatLng, map: GoogleMap?, zoom: Float) = moveCameraWithZoom(latLng, map, zoom)

    fun distanceBetween(from: LatLng, to: LatLng): Double = calculateDistance(from, to)

    /**
     * Unlike setMarkerIcon, this takes a prepared BitmapDescriptor instead of a drawable resource
     * id.
     */
    fun updateMarkerIcon(marker: Marker, icon: BitmapDescriptor) {
        marker.setIcon(icon)
    }

    fun createLiveInfoWindowAdapter(activity: Activity): GoogleMap.InfoWindowAdapter =
        createSpeedInfoWindowAdapter(activity)

    fun createReportIssueInfoWindowAdapter(activity: Activity): GoogleMap.InfoWindowAdapter =
        createReportIssueInfoWindow(activity)

    /** Animates the camera back onto a point and tells the callback when it has got there or stopped. */
    fun recenterMap(latLng: LatLng, zoom: Float, map: GoogleMap, callback: app.main.common.callbacks.CameraAnimationCallback) {
        // Finish and cancel report the same event, so the callback cannot tell whether the camera
        // arrived or was interrupted.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), object : GoogleMap.CancelableCallback {
            override fun onFinish() = callback.onAnimationFinished()

            override fun onCancel() = callback.onAnimationFinished()
        })
    }
}

package app.core.vehicle.history

import android.os.Handler
import android.os.Looper
import app.history.coordinate.MarkerHandler
import app.history.coordinate.PolyLineData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Plays a recorded route: the handler's marker steps from movement to movement, one step a
 * second divided by the speed multiplier the handler gives (getIndex). Each step reports its
 * index through setPosition; the end of the route calls deselect.
 */
class PlaybackController(
    private val googleMap: GoogleMap,
    private val movements: ArrayList<PolyLineData>,
    private val handler: MarkerHandler
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var index = 0
    private var playing = false
    private var paused = false

    private val step = Runnable { advance() }

    fun play() {
        playing = true
        paused = false
        schedule()
    }

    fun pause() {
        if (!playing) return
        playing = false
        paused = true
        mainHandler.removeCallbacks(step)
    }

    fun resume() {
        if (paused) play()
    }

    fun stop() {
        playing = false
        paused = false
        index = 0
        mainHandler.removeCallbacks(step)
    }

    fun release() {
        stop()
    }

    fun isPlaying(): Boolean = playing

    fun isPaused(): Boolean = paused

    /** Moves to the start of a segment; play() then continues towards its end. */
    fun updateSegment(from: PolyLineData, to: PolyLineData, index: Int) {
        mainHandler.removeCallbacks(step)
        this.index = index
        moveMarker(from)
    }

    private fun schedule() {
        mainHandler.removeCallbacks(step)
        mainHandler.postDelayed(step, STEP_MILLIS / handler.getIndex().coerceAtLeast(1))
    }

    private fun advance() {
        if (!playing) return
        if (index + 1 >= movements.size) {
            playing = false
            handler.deselect()
            return
        }
        index++
        moveMarker(movements[index])
        handler.setPosition(index)
        schedule()
    }

    private fun moveMarker(point: PolyLineData) {
        val lat = point.getLatitudeText()?.toDoubleOrNull() ?: return
        val lng = point.getLongitudeText()?.toDoubleOrNull() ?: return
        val marker = handler.getMarker()
        marker.position = LatLng(lat, lng)
        point.getRotation()?.let { marker.rotation = it }
    }

    companion object {
        const val STEP_MILLIS = 1000L
    }
}

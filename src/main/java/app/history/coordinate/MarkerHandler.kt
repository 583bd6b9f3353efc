/*
 * Contract for an indexed, selectable map marker wrapper exposing its Marker and a duration-based
 * position update.
 */
package app.history.coordinate

import com.google.android.gms.maps.model.Marker

interface MarkerHandler {

    fun setPosition(duration: Int)

    fun isSelected(): Boolean

    fun getMarker(): Marker

    fun getIndex(): Int

    fun select()

    fun deselect()
}

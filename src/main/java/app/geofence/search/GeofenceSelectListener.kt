/*
 * Callback an adapter uses to report a tapped item and its position.
 */
package app.geofence.search

interface GeofenceSelectListener<in T> {
	fun onItemSelected(item: T, position: Int)
}

/*
 * Callbacks a fleet size screen receives for a chosen size or back.
 */
package app.fleet.callback

interface FleetSizeListener {
    fun onFleetSizeSelected(fleetSize: Int)
    fun onBackPressed()
}

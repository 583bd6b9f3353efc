package app.history.coordinate

import app.util.MapHelper

/**
 * Holds the map helper the history route is drawn with.
 */
class HistoryRoute {
    @JvmField
    var mapUtils: MapHelper? = null
}

package app.inject.geofence;

import app.util.MapHelper;

import n.b;

public final class GeofenceInjector implements b<GeofenceMapController> {
    /**
     * Assigns the given MapHelper as is; a null replaces any earlier value.
     */
    public static void injectSession(GeofenceMapController geofenceMapController, MapHelper mapHelper) {
        geofenceMapController.mapHelper = mapHelper;
    }
}

/*
 * Single static helper that writes a MapHelper into a GeofenceMapController's mapUtils field,
 * replacing any earlier value.
 */
package app.inject.geofence;

import app.util.MapHelper;

import dagger.MembersInjector;

public abstract class GeofenceInjector implements MembersInjector<GeofenceMapController> {
    public static void injectMapUtils(GeofenceMapController geofenceMapController, MapHelper mapHelper) {
        geofenceMapController.mapUtils = mapHelper;
    }
}

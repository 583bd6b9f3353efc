package app.geofence.search;

import android.content.Context;

import n.b;

public final class CoreInjector implements b<GeofenceSearchController> {


    /**
     * Overwrites the context field on every call; a null context is stored without a check.
     */
    public static void injectContext(GeofenceSearchController geofenceSearchController, Context context) {
        geofenceSearchController.context=context;
    }
}

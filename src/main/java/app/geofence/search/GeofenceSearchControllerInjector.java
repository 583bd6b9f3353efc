package app.geofence.search;

import android.content.Context;

import dagger.MembersInjector;

public abstract class GeofenceSearchControllerInjector implements MembersInjector<GeofenceSearchController> {


    /**
     * Overwrites the context field on every call; a null context is stored without a check.
     */
    public static void injectContext(GeofenceSearchController geofenceSearchController, Context context) {
        geofenceSearchController.context=context;
    }
}

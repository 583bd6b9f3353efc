/*
 * Static helpers that give an AddGeofenceController its context, map helper and geofence
 * repository, each by assigning straight into a field of the controller. Each call overwrites that
 * field with the value passed, null included, so the controller depends on these being called
 * before it uses them.
 */
package app.inject.geofence;

import android.content.Context;

import com.ixlevio.user.geofence.controller.AddGeofenceController;

import app.util.MapHelper;
import app.geofence.search.GeofenceRepository;

import dagger.MembersInjector;

public abstract class AddGeofenceInjector implements MembersInjector<AddGeofenceController> {
    public static void injectContext(AddGeofenceController addGeofenceController, Context context) {
        addGeofenceController.context = context;
    }
    public static void injectMapUtils(AddGeofenceController addGeofenceController, MapHelper mapHelper) {
        addGeofenceController.mapUtils = mapHelper;
    }
    public static void injectGeofenceRepository(AddGeofenceController addGeofenceController,
                                                GeofenceRepository geofenceRepository) {
        addGeofenceController.geofenceRepository = geofenceRepository;
    }
}

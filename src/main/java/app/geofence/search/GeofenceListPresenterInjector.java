package app.geofence.search;

import android.content.Context;

import dagger.MembersInjector;

public abstract class GeofenceListPresenterInjector implements MembersInjector<GeofenceListPresenter> {


    /**
     * Each setter assigns its field directly with no null check, and the last call wins.
     */
    public static void injectGeofenceRepository(GeofenceListPresenter geofenceListPresenter,
                                    GeofenceRepository geofenceRepository){
        geofenceListPresenter.geofenceRepository = geofenceRepository;
    }

    public static void injectContext(GeofenceListPresenter geofenceListPresenter,
                                     Context context){
        geofenceListPresenter.context = context;
    }

}

package app.geofence.search;

import android.content.Context;

import dagger.MembersInjector;

public abstract class GeofenceListPresenterInjector implements MembersInjector<GeofenceListPresenter> {


    /**
     * Each setter assigns its field directly with no null check, and the last call wins.
     */
    public static void injectConfig(GeofenceListPresenter geofenceListPresenter,
                                    GeofenceRepository config){
        geofenceListPresenter.geofenceHttpApiService = config;
    }

    public static void injectContext(GeofenceListPresenter geofenceListPresenter,
                                     Context context){
        geofenceListPresenter.context = context;
    }

}

package app.inject.misc;

import app.provider.ActivityNavigator;
import app.util.MapHelper;

import dagger.MembersInjector;

/**
 * Both setters write fragment fields directly; nothing here orders or validates the calls.
 */
public abstract class AddGeofenceFragmentInjector implements MembersInjector<AddGeofenceFragment> {
    public static void injectActivityNavigator(AddGeofenceFragment addGeofenceFragment, ActivityNavigator activityNavigator) {
        addGeofenceFragment.activityNavigator = activityNavigator;
    }
    public static void injectMapUtils(AddGeofenceFragment addGeofenceFragment, MapHelper mapHelper) {
        addGeofenceFragment.mapUtils = mapHelper;
    }
}

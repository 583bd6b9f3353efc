/*
 * Static setters that fill SplashActivity's fields: the navigator and event tracker as dagger.Lazy
 * handles, the initializer API service and the user session as plain values.
 */
package app.splash.inject;

import app.initializer.api.AppInitializerApiService;
import app.analytics.EventTracker;
import app.provider.ActivityNavigator;
import app.util.UserSession;
import com.ixlevio.splash.SplashActivity;
import dagger.MembersInjector;

public abstract class SplashActivityInjector implements MembersInjector<SplashActivity> {

    /**
     * A Lazy handle defers creating the navigator until the activity first calls get() on it.
     */
    public static void injectNavigator(SplashActivity target, dagger.Lazy<ActivityNavigator> activityNavigator) {
        target.activityNavigator = activityNavigator;
    }

    public static void injectEventTracker(SplashActivity target, dagger.Lazy<EventTracker> eventTracker) {
        target.eventTracker = eventTracker;}

    public static void injectAppInitializerApiService(SplashActivity target, AppInitializerApiService appInitializerApiService) {
        target.appInitializerApiService = appInitializerApiService;}


    /**
     * The session goes into the activity's userUtil field.
     */
    public static void injectSession(SplashActivity target, UserSession userSession) {
        target.userUtil = userSession;}

}

/*
 * Static Dagger member-injection helpers that write a DataManager and an ActivityNavigator
 * straight into the matching fields of an AppUpdateIntentService; each call sets one field and
 * checks nothing.
 */
package app.injection;

import com.ixlevio.common.async.AppUpdateIntentService;

import app.provider.ActivityNavigator;
import app.update.DataManager;

import dagger.MembersInjector;

public abstract class AppUpdateServiceInjector implements MembersInjector<AppUpdateIntentService> {

    public static void injectDataManager(AppUpdateIntentService service, DataManager dataManager) {
        service.dataManager = dataManager;
    }

    public static void injectActivityNavigator(AppUpdateIntentService service, ActivityNavigator activityNavigator) {
        service.activityNavigator = activityNavigator;
    }
}

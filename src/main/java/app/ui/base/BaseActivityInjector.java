package app.ui.base;

import app.provider.ActivityNavigator;

public abstract class BaseActivityInjector implements dagger.MembersInjector<BaseActivity> {

    /**
     * Writes the navigator straight into the activity's field, with no checks.
     */
    public static void injectDependency(BaseActivity activity, ActivityNavigator activityNavigator) {
        activity.activityNavigator = activityNavigator;
    }
}

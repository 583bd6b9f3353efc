package app.inject.vehicle;

import app.provider.ActivityNavigator;

import n.b;

public final class VehicleDetailInjector implements b<ForgotPasswordFragment> {


    /**
     * Stores the navigator unchecked; a second call replaces the first.
     */
    public static void injectRepository(ForgotPasswordFragment forgotPasswordFragment, ActivityNavigator activityNavigator) {
        forgotPasswordFragment.activityNavigator = activityNavigator;
    }


}

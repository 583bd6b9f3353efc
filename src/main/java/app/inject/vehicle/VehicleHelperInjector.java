package app.inject.vehicle;

import app.provider.ActivityNavigator;

import n.b;

public final class VehicleHelperInjector implements b<VerifyAccountFragment> {

    /**
     * Overwrites the fragment's navigator field; a null is accepted and stored.
     */
    public static void injectRepository(VerifyAccountFragment verifyAccountFragment, ActivityNavigator activityNavigator) {
        verifyAccountFragment.activityNavigator = activityNavigator;
    }

}

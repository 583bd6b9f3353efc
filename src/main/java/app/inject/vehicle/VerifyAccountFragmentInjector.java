package app.inject.vehicle;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class VerifyAccountFragmentInjector implements MembersInjector<VerifyAccountFragment> {

    /**
     * Overwrites the fragment's navigator field; a null is accepted and stored.
     */
    public static void injectActivityNavigator(VerifyAccountFragment verifyAccountFragment, ActivityNavigator activityNavigator) {
        verifyAccountFragment.activityNavigator = activityNavigator;
    }

}

package app.inject.vehicle;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class ForgotPasswordFragmentInjector implements MembersInjector<ForgotPasswordFragment> {


    /**
     * Stores the navigator unchecked; a second call replaces the first.
     */
    public static void injectActivityNavigator(ForgotPasswordFragment forgotPasswordFragment, ActivityNavigator activityNavigator) {
        forgotPasswordFragment.activityNavigator = activityNavigator;
    }


}

package app.inject.vehicle;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class ChangePasswordFragmentInjector implements MembersInjector<ChangePasswordFragment> {
    /**
     * Assigns the navigator to the fragment as passed, with no null check.
     */
    public static void injectActivityNavigator(
            ChangePasswordFragment changePasswordFragment, ActivityNavigator activityNavigator) {
        changePasswordFragment.activityNavigator = activityNavigator;
    }


}

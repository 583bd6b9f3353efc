package app.inject.vehicle;

import app.database.PrefsStore;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class ResetPasswordFragmentInjector implements MembersInjector<ResetPasswordFragment> {
    /**
     * Keeps the a<PrefsStore> value itself, not a resolved PrefsStore.
     */
    public static void injectSharedPref(ResetPasswordFragment resetPasswordFragment, Lazy<PrefsStore> prefsStore) {
        resetPasswordFragment.sharedPref = prefsStore;
    }
}

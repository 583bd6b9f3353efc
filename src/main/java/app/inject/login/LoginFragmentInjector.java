/*
 * Static helpers that fill a LoginFragment's navigator, consent repository and shared preferences,
 * each by a plain field assignment with no null check.
 */
package app.inject.login;

import com.ixlevio.user.login.LoginFragment;

import app.database.PrefsStore;
import app.provider.ActivityNavigator;
import consent.ConsentRepository;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class LoginFragmentInjector implements MembersInjector<LoginFragment> {


    public static void injectActivityNavigator(LoginFragment loginFragment,
                                      ActivityNavigator activityNavigator) {
        loginFragment.activityNavigator = activityNavigator;
    }

    public static void injectConsentAgreementRepository(LoginFragment loginFragment,
                                      ConsentRepository consentRepository) {
        // The consent repository is stored in the fragment's tracker field.
        loginFragment.tracker = consentRepository;
    }
    public static void injectSharedPref(LoginFragment loginFragment,
                                        Lazy<PrefsStore> prefsStore) {
        // A Dagger Lazy is stored, not a PrefsStore, so the store is only obtained when the
        // fragment first calls get(), and later calls return that same instance.
        loginFragment.sharedPref = prefsStore;
    }
}

package app.inject.login;

import app.database.PrefsStore;
import app.provider.ActivityNavigator;
import app.wallet.repository.WalletRepository;
import app.injection.http.FcmTokenManager;
import app.login.tracking.UserRepository;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Three fields receive a<...> values rather than the objects themselves; the other two take plain
 * instances.
 */
public abstract class EnterOtpFragmentInjector implements MembersInjector<EnterOtpFragment> {
    public static void injectActivityNavigator(EnterOtpFragment enterOtpFragment, ActivityNavigator activityNavigator) {
        enterOtpFragment.activityNavigator = activityNavigator;
    }
    /**
     * The field holds the a<PrefsStore> value as passed, not a PrefsStore.
     */
    public static void injectSharedPref(EnterOtpFragment enterOtpFragment, Lazy<PrefsStore> prefsStore) {
        enterOtpFragment.sharedPref = prefsStore;
    }
    public static void injectUserRepository(EnterOtpFragment enterOtpFragment, Lazy<UserRepository> userRepository) {
        enterOtpFragment.userRepository = userRepository;
    }
    public static void injectFcmTokenManager(EnterOtpFragment enterOtpFragment, Lazy<FcmTokenManager> fcmTokenManager) {
        enterOtpFragment.fcmTokenManager = fcmTokenManager;
    }
}

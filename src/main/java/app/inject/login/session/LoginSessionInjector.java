package app.inject.login.session;

import app.database.PrefsStore;
import consent.ConsentRepository;
import app.wallet.repository.AnalyticsTracker;
import app.login.tracking.UserRepository;
import app.inject.login.OtpLoginService;

import n.a;
import n.b;

/**
 * Four fields take a<...> values; only the OtpLoginService is stored as a plain instance.
 */
public final class LoginSessionInjector implements b<BaseLoginViewModel> {
  public static void injectPrefsProvider(final BaseLoginViewModel baseLoginViewModel,
                                         a<ConsentRepository> consentRepository) {

    baseLoginViewModel.consentRepository = consentRepository;
  }

  public static void injectTrackerProvider(final BaseLoginViewModel baseLoginViewModel,
                                           a<AnalyticsTracker> analyticsTracker) {
    baseLoginViewModel.analyticsTracker = analyticsTracker;
  }
  /**
   * Stores the a<PrefsStore> value as passed; the field type must match it exactly.
   */
  public static void injectApiProvider(final BaseLoginViewModel baseLoginViewModel,
                                       a<PrefsStore> prefsStore) {
    baseLoginViewModel.prefsStore = prefsStore;
  }
  public static void injectHomeProvider(final BaseLoginViewModel baseLoginViewModel,
                                        a<UserRepository> userRepository) {
    baseLoginViewModel.userRepository = userRepository;
  }

  /**
   * Plain instance, unlike the other four setters here; a null is stored unchecked.
   */
  public static void injectPresenter(BaseLoginViewModel baseLoginViewModel, OtpLoginService otpLoginService) {
    baseLoginViewModel.otpLoginService = otpLoginService;
  }

}

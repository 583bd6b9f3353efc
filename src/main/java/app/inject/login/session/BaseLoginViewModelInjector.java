package app.inject.login.session;

import app.database.PrefsStore;
import consent.ConsentRepository;
import app.wallet.repository.WalletRepository;
import app.login.tracking.UserRepository;
import app.inject.login.OtpLoginService;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Four fields take a<...> values; only the OtpLoginService is stored as a plain instance.
 */
public abstract class BaseLoginViewModelInjector implements MembersInjector<BaseLoginViewModel> {
  public static void injectConsentAgreementRepository(final BaseLoginViewModel baseLoginViewModel,
                                         Lazy<ConsentRepository> consentRepository) {

    baseLoginViewModel.consentAgreementRepository = consentRepository;
  }

  public static void injectDashboardHttpService(final BaseLoginViewModel baseLoginViewModel,
                                           Lazy<WalletRepository> dashboardHttpService) {
    baseLoginViewModel.dashboardHttpService = dashboardHttpService;
  }
  /**
   * Stores the a<PrefsStore> value as passed; the field type must match it exactly.
   */
  public static void injectSharedPref(final BaseLoginViewModel baseLoginViewModel,
                                       Lazy<PrefsStore> prefsStore) {
    baseLoginViewModel.sharedPref = prefsStore;
  }
  public static void injectUserRepository(final BaseLoginViewModel baseLoginViewModel,
                                        Lazy<UserRepository> userRepository) {
    baseLoginViewModel.userHttpApiService = userRepository;
  }

  /**
   * Plain instance, unlike the other four setters here; a null is stored unchecked.
   */
  public static void injectOtpLoginService(BaseLoginViewModel baseLoginViewModel, OtpLoginService otpLoginService) {
    baseLoginViewModel.loginHttpApiService = otpLoginService;
  }

}

package app.inject.login;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

/**
 * The setters may run in either order; each touches only its own field.
 */
public abstract class VerifyPhoneFragmentInjector implements MembersInjector<VerifyPhoneFragment> {
  public static void injectOtpLoginService(VerifyPhoneFragment verifyPhoneFragment, OtpLoginService otpLoginService) {
    verifyPhoneFragment.httpService = otpLoginService;
  }

  public static void injectActivityNavigator(VerifyPhoneFragment verifyPhoneFragment, ActivityNavigator activityNavigator) {
    verifyPhoneFragment.activityNavigator = activityNavigator;
  }
}

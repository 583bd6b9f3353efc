/*
 * Static helpers that set a NumberLoginFragment's activity navigator and its OTP login service by
 * direct field assignment.
 */
package app.inject.login;

import com.ixlevio.user.login.NumberLoginFragment;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public abstract class NumberLoginFragmentInjector implements MembersInjector<NumberLoginFragment> {


    public static void injectActivityNavigator(NumberLoginFragment numberLoginFragment, ActivityNavigator activityNavigator) {
        numberLoginFragment.activityNavigator = activityNavigator;
    }
    public static void injectOtpLoginService(NumberLoginFragment numberLoginFragment, OtpLoginService otpLoginService) {
        // The OtpLoginService is kept in the fragment's httpService field.
        numberLoginFragment.httpService = otpLoginService;
    }


}

/*
 * OTP login: it requests, resends and validates OTPs through the injected service, and on a
 * verification response it records the sign-up flag before handing user data to the shared flow,
 * which reads that flag.
 */
package app.inject.login.session

import app.analytics.EntityTypes
import app.analytics2.ScreenEventTracker
import app.theme.ViewUtils
import com.ixlevio.user.login.model.SignInOtpResponse

class OtpLoginViewModel : BaseLoginViewModel() {

    /**
     * Stays false until onOtpVerified runs; the base class reads it through isSignUpFlow.
     */
    private var signUp: Boolean = false

    /**
     * Only records an analytics event, a sourced action for sign-ups and a sourced event
     * otherwise.
     */
    override fun sendOtp(loginId: String) {
        if (signUp) {
            ScreenEventTracker.trackSourcedAction(
                loginId,
                EntityTypes.otpLogin()
            )
        } else {
            ScreenEventTracker.trackSourcedEvent(
                loginId,
                EntityTypes.otpLogin()
            )
        }
    }

    override fun isSignUpFlow(): Boolean {
            return signUp
    }

    /**
     * A response without user data shows a generic error instead of continuing.
     */
    fun onOtpVerified(response: SignInOtpResponse) {
        signUp = response.isSignUp
        response.userDataResponse?.let {
            onUserDataSuccess(it)
        } ?: showError(ViewUtils.getString(this, com.ixlevio.R.string.some_err_occ))
    }

    fun requestOtp(mobileNumber: Long?) {
        loginHttpApiService.requestOtp(mobileNumber)
    }
    fun resendOtp(mobileNumber: Long?) {
        loginHttpApiService.resendOtp(mobileNumber)
    }

    fun verifyOtp(
        mobileNumber: Long?,
        otp: String,
    ) {
        loginHttpApiService.validateOtp(
            mobileNumber,
            otp
        )
    }


}

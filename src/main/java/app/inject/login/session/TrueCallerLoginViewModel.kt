/*
 * Truecaller login: the SDK is initialised with a callback during construction, and a shared
 * profile's phone number is parsed against its country code, validated, and sent to the login
 * service as its national number. The later sign-in response sets the sign-up flag and feeds the
 * shared login flow the same way the OTP path does.
 */
package app.inject.login.session

import androidx.lifecycle.MutableLiveData
import app.analytics.EntityTypes
import app.analytics2.ScreenEventTracker
import app.di3.ComponentFactory
import app.theme.ViewUtils
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.user.login.model.SignInOtpResponse
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class TrueCallerLoginViewModel : BaseLoginViewModel() {

    /**
     * Built on first use, which happens inside the profile callback, from the application
     * instance.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(LocoApplication.getInstance()) }
    private var signUp: Boolean = false

    override fun sendOtp(loginId: String) {
        if (signUp) {
            ScreenEventTracker.trackSourcedAction(
                loginId,
                EntityTypes.trueCaller()
            )
        } else {
            ScreenEventTracker.trackSourcedEvent(
                loginId,
                EntityTypes.trueCaller()
            )
        }
    }

    init {

        val trueCallback: ITrueCallback = object : ITrueCallback {
            override fun onSuccessProfileShared(trueProfile: TrueProfile) {
                // Both a parse exception and an invalid number end in the same generic error, and
                // on those paths the loader state is left as it was.
                try {
                    val parsedPhoneNumber =
                        phoneUtil.parse(trueProfile.phoneNumber, trueProfile.countryCode)
                    if (phoneUtil.isValidNumber(parsedPhoneNumber)) {
                        (showLoaderLiveData as MutableLiveData<Boolean>).value = true
                        // Only the national number is sent, so the country code is not part of
                        // this value; the profile object is passed along with it.
                        loginHttpApiService.loginWithTrueCaller(
                            parsedPhoneNumber.getNationalNumber().toString(),
                            trueProfile
                        )
                    } else {
                        (errorLiveData as MutableLiveData<String>).value =
                            ViewUtils.getString(
                                this,
                                com.ixlevio.R.string.some_err_occ
                            )
                    }
                } catch (e: Exception) {
                    (errorLiveData as MutableLiveData<String>).value =
                        ViewUtils.getString(
                            this,
                            com.ixlevio.R.string.some_err_occ
                        )
                }
            }

            override fun onFailureProfileShared(trueError: TrueError) {
            }

            override fun onVerificationRequired(trueError: TrueError?) {
            }
        }
        // The SDK is set up after the base init has already injected dependencies; the following
        // call has the component inject this instance again.
        TruecallerSDK.init(trueCallback)
        ComponentFactory.getInstance().getComponent().inject(this);

    }

    override fun isSignUpFlow(): Boolean {
            return signUp
    }

    /**
     * Sets the flag before onUserDataSuccess so the shared flow tracks and routes with it; missing
     * user data shows a generic error.
     */
    fun onOtpVerified(response: SignInOtpResponse) {
        signUp = response.isSignUp
        response.userDataResponse?.let {
            onUserDataSuccess(it)
        } ?: showError(ViewUtils.getString(this, com.ixlevio.R.string.some_err_occ))
    }

}

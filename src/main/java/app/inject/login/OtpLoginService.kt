/*
 * Sends the phone login and OTP requests through HttpApiService and reports each outcome
 * asynchronously as an OtpEvent posted on the default EventBus. Callers never get a return value
 * and only see results by subscribing. Each public method enqueues one call. The credentials login
 * handles the raw Retrofit callback itself, while the other requests each use a private
 * ApiCallback subclass. Every event pairs a string key that subscribers switch on with a payload.
 * On success the payload is the response body; on failure it is usually a message string, but the
 * Truecaller path posts a Throwable instead.
 */
package app.inject.login

import app.dateformat.LegalLinks
import app.network.callback.ApiCallback
import app.util.DeviceUtils
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.data.model.AddNumberResponse
import com.ixlevio.user.data.model.ValidateNumberResponse
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginData
import com.ixlevio.user.login.model.SignInOtpResponse
import com.ixlevio.user.login.model.TrueCallerLoginModel
import com.truecaller.android.sdk.TrueProfile
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpLoginService(private val httpApiService: HttpApiService) {

    /**
     * Only the OK and CREATED codes from LegalLinks count as success. Any other code becomes an
     * on_login_failure event whose text is the "message" field of the JSON error body. The generic
     * text is posted instead when that body is missing or cannot be read or parsed.
     */
    fun loginWithCredentials(credentials: Credentials) {
        httpApiService.validateUser(credentials).enqueue(object : Callback<LoginData> {
            override fun onFailure(call: Call<LoginData>, t: Throwable) {
                postSomethingWentWrong()
            }

            override fun onResponse(call: Call<LoginData>, response: Response<LoginData>) {
                val code = response.code()
                if (code == LegalLinks.HTTP_OK || code == LegalLinks.HTTP_CREATED) {
                    EventBus.getDefault().post(OtpEvent("on_login_success", response.body()))
                } else {
                    try {
                        // The error body is a one-shot stream; reading it can throw IOException,
                        // which the second catch turns into the generic failure.
                        val error = response.errorBody()?.string()

                        if (error != null) {
                            val jsonObject = JSONObject(error)
                            // getString throws JSONException when the key is absent, so an error
                            // body without "message" also ends in the generic failure.
                            val message = jsonObject.getString("message")
                            EventBus.getDefault().post(OtpEvent("on_login_failure", message))
                        } else {
                            postSomethingWentWrong()
                        }

                    } catch (e: JSONException) {
                        postSomethingWentWrong()
                        e.printStackTrace()
                    } catch (e: IOException) {
                        postSomethingWentWrong()
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * This is the shared fallback for the credentials login. It uses the same on_login_failure key
     * as server messages, so subscribers cannot tell a local error from a server one by key alone.
     */
    fun postSomethingWentWrong() {
        EventBus.getDefault().post(OtpEvent("on_login_failure", "Something went wrong!!"))
    }

    fun addPhoneNumber(resend_otp: Boolean, countryCode: String, number: String) {
        httpApiService.addPhoneNumber(resend_otp, countryCode, number).enqueue(AddNumberCallback())
    }

    fun loginWithTrueCaller(phoneNumber: String, trueProfile: TrueProfile) {
        httpApiService.loginWithTrueCaller(TrueCallerLoginModel(phoneNumber, trueProfile.countryCode, trueProfile)).enqueue(TrueCallerLoginCallback())
    }

    /**
     * requestOtp and resendOtp hit the same getOTP endpoint and differ only in their callback,
     * which lets a subscriber tell a first send from a resend by the event key.
     */
    fun requestOtp(userPhoneId: Long?) {
        httpApiService.getOTP(userPhoneId).enqueue(SendOtpCallback())
    }

    fun resendOtp(userPhoneId: Long?) {
        httpApiService.getOTP(userPhoneId).enqueue(ResendOtpCallback())
    }

    fun validateOtp(userPhoneId: Long?, otp: String) {
        // The device id from DeviceUtils is sent alongside the user phone id and the OTP.
        httpApiService.validateOtp(userPhoneId, otp, DeviceUtils.getDeviceId()).enqueue(ValidateOtpCallback())
    }

    fun validateNumber(countryCode: String, phoneNumber: String) {
        httpApiService.validateNumber(countryCode, phoneNumber).enqueue(ValidateNumberCallback())
    }

    /**
     * This callback and the send, resend, validate-OTP and validate-number callbacks fall back to
     * the fixed generic text when the throwable has no message. Their failure payloads are
     * therefore always a non-null String.
     */
    private class AddNumberCallback : ApiCallback<AddNumberResponse>() {
        override fun handleSuccess(call: Call<AddNumberResponse>, response: Response<AddNumberResponse>) {
            EventBus.getDefault().post(OtpEvent("number_added_success", response.body()))
        }

        override fun handleFailure(call: Call<AddNumberResponse>, t: Throwable) {
            EventBus.getDefault().post(OtpEvent("number_added_failure", t.message ?: "Something went wrong!!"))
        }
    }

    /**
     * Unlike the other callbacks, failures here carry a Throwable rather than a String. A
     * successful response with a null body is also reported as TRUECALLER_LOGIN_FAILURE.
     */
    private class TrueCallerLoginCallback : ApiCallback<SignInOtpResponse>() {
        override fun handleSuccess(call: Call<SignInOtpResponse>?, response: Response<SignInOtpResponse>?) {
            val signInResponse = response?.body()
            if (signInResponse != null)
                EventBus.getDefault().post(OtpEvent("TRUECALLER_LOGIN_SUCCESS", signInResponse))
            else
                EventBus.getDefault().post(OtpEvent("TRUECALLER_LOGIN_FAILURE", Throwable("Something went wrong!!")))
        }

        override fun handleFailure(call: Call<SignInOtpResponse>?, t: Throwable?) {
            // t is nullable and is posted unchanged, so the failure payload can be null here.
            EventBus.getDefault().post(OtpEvent("TRUECALLER_LOGIN_FAILURE", t))
        }
    }

    private class SendOtpCallback : ApiCallback<AddNumberResponse>() {
        override fun handleSuccess(call: Call<AddNumberResponse>, response: Response<AddNumberResponse>) {
            EventBus.getDefault().post(OtpEvent("otp_request_sent_success", response.body()))
        }

        override fun handleFailure(call: Call<AddNumberResponse>, t: Throwable) {
            EventBus.getDefault().post(OtpEvent("otp_request_sent_failure", t.message ?: "Something went wrong!!"))
        }
    }

    private class ResendOtpCallback : ApiCallback<AddNumberResponse>() {
        override fun handleSuccess(call: Call<AddNumberResponse>, response: Response<AddNumberResponse>) {
            EventBus.getDefault().post(OtpEvent("otp_request_re_sent_success", response.body()))
        }

        override fun handleFailure(call: Call<AddNumberResponse>, t: Throwable) {
            EventBus.getDefault().post(OtpEvent("otp_request_re_sent_failure", t.message ?: "Something went wrong!!"))
        }
    }

    private class ValidateOtpCallback : ApiCallback<SignInOtpResponse>() {
        override fun handleSuccess(call: Call<SignInOtpResponse>, response: Response<SignInOtpResponse>) {
            EventBus.getDefault().post(OtpEvent("otp_validation_success", response.body()))
        }

        override fun handleFailure(call: Call<SignInOtpResponse>, t: Throwable) {
            EventBus.getDefault().post(OtpEvent("otp_validation_failure", t.message ?: "Something went wrong!!"))
        }
    }

    /**
     * The number_received keys come from validateNumber, not from addPhoneNumber, whose events use
     * the number_added keys.
     */
    private class ValidateNumberCallback : ApiCallback<ValidateNumberResponse>() {
        override fun handleSuccess(call: Call<ValidateNumberResponse>, response: Response<ValidateNumberResponse>) {
            EventBus.getDefault().post(OtpEvent("number_received_success", response.body()))
        }

        override fun handleFailure(call: Call<ValidateNumberResponse>, t: Throwable) {
            EventBus.getDefault().post(OtpEvent("number_received_failure", t.message ?: "Something went wrong!!"))
        }
    }
}

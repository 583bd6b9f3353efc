/*
 * Wraps five password and account calls on HttpApiService (reset, send OTP, change, verify OTP,
 * logout) so each returns LiveData that a caller observes for the result. Each public method
 * builds a fresh Outcome and MutableLiveData, hands both to its own ApiCallback subclass, enqueues
 * the Retrofit call and returns the LiveData before any response arrives. When the call completes,
 * the callback writes the response body into Outcome.value or the throwable into Outcome.error,
 * then posts that same Outcome object. No holder is shared between calls, so overlapping requests
 * keep separate results.
 */
package app.inject.vehicle

import androidx.lifecycle.LiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.user.resetPassword.model.ChangePasswordRequest
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import com.ixlevio.user.resetPassword.model.ForgotPasswordRequest
import com.ixlevio.user.resetPassword.model.LogoutAccountRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import com.ixlevio.user.resetPassword.model.VerifyAccountRequest
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

/**
 * Apart from the injected service the class holds no state; every call creates its own result
 * holders, so one instance can serve overlapping requests.
 */
class PasswordResetRepository(val httpApiService: HttpApiService) {

    /**
     * Posts the new password for the given account id; the returned LiveData stays empty until
     * ResetPasswordCallback posts to it.
     */
    fun resetPassword(id: Int, password: String): LiveData<Outcome<ResetPasswordResponse>> {
        val outcome = Outcome<ResetPasswordResponse>()
        val liveData = MutableLiveData<Outcome<ResetPasswordResponse>>()
        val callback = ResetPasswordCallback(outcome, liveData)
        val resetPasswordRequest = ResetPasswordRequest(id, password)
        val call = httpApiService.postResetPassword(resetPasswordRequest)
        // enqueue returns immediately and the request completes off the calling thread, which is
        // why the callbacks use postValue rather than setValue.
        call.enqueue(callback)
        return liveData

    }

    /**
     * All three contact fields are nullable and are passed into the request unchanged, so a caller
     * may fill only some of them.
     */
    fun sendOtpForReset(emailId: String?, countryCode: String?, phoneNo: String?): LiveData<Outcome<ResetPasswordResponse>> {
        val outcome = Outcome<ResetPasswordResponse>()
        val liveData = MutableLiveData<Outcome<ResetPasswordResponse>>()
        val callback = SendOtpCallback(outcome, liveData)
        val forgotPasswordRequest = ForgotPasswordRequest(emailId, countryCode, phoneNo)
        val call = httpApiService.sendOTPResetPassword(forgotPasswordRequest)
        call.enqueue(callback)
        return liveData
    }

    /**
     * Sends the login id with both the new and the current password; its response type differs
     * from the other four methods, so it has its own callback type.
     */
    fun changePassword(loginId: String, password: String, currentPassword: String): LiveData<Outcome<ChangePasswordResponse>> {
        val outcome = Outcome<ChangePasswordResponse>()
        val liveData = MutableLiveData<Outcome<ChangePasswordResponse>>()
        val callback = ChangePasswordCallback(outcome, liveData)
        val changePasswordRequest = ChangePasswordRequest(loginId, password, currentPassword)
        val call = httpApiService.postChangePassword(changePasswordRequest)
        call.enqueue(callback)
        return liveData
    }

    /**
     * Sends the account id with the OTP as entered; the result arrives through VerifyOtpCallback
     * like the others.
     */
    fun verifyOtp(id: Int, otp: String): LiveData<Outcome<ResetPasswordResponse>> {
        val outcome = Outcome<ResetPasswordResponse>()
        val liveData = MutableLiveData<Outcome<ResetPasswordResponse>>()
        val callback = VerifyOtpCallback(outcome, liveData)
        val verifyAccountRequest = VerifyAccountRequest(id, otp)
        val call = httpApiService.postVerifyOTPResetPass(verifyAccountRequest)
        call.enqueue(callback)
        return liveData
    }

    /**
     * Sends only the account id to logoutAfterChangePassword, reusing ResetPasswordResponse as its
     * result type.
     */
    fun logout(id: Int): LiveData<Outcome<ResetPasswordResponse>> {
        val outcome = Outcome<ResetPasswordResponse>()
        val liveData = MutableLiveData<Outcome<ResetPasswordResponse>>()
        val callback = LogoutCallback(outcome, liveData)
        val request = LogoutAccountRequest(id)
        val call = httpApiService.logoutAfterChangePassword(request)
        call.enqueue(callback)
        return liveData
    }

    /**
     * All five callback classes share one shape: success stores the body and posts, failure stores
     * the throwable and posts, each writing into the Outcome created for that single call.
     */
    class SendOtpCallback(private val outcome: Outcome<ResetPasswordResponse>,
                          private val liveData: MutableLiveData<Outcome<ResetPasswordResponse>>) : ApiCallback<ResetPasswordResponse>() {
        override fun handleSuccess(call: Call<ResetPasswordResponse>?, response: Response<ResetPasswordResponse>?) {
            // If the response or its body is null, no field is set and nothing is posted, so an
            // observer gets no emission for that call.
            response?.let {
                it.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }

            }
        }

        /**
         * The Outcome is posted even when the throwable is null, in which case error is left null
         * as well.
         */
        override fun handleFailure(call: Call<ResetPasswordResponse>?, throwable: Throwable?) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

    }

    /**
     * Same handling as SendOtpCallback, bound to the Outcome created in resetPassword.
     */
    class ResetPasswordCallback(private val outcome: Outcome<ResetPasswordResponse>,
                                private val liveData: MutableLiveData<Outcome<ResetPasswordResponse>>) : ApiCallback<ResetPasswordResponse>() {
        override fun handleSuccess(call: Call<ResetPasswordResponse>?, response: Response<ResetPasswordResponse>?) {
            response?.let {
                it.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }

            }
        }

        override fun handleFailure(call: Call<ResetPasswordResponse>?, throwable: Throwable?) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

    }

    /**
     * Typed for ChangePasswordResponse; otherwise its handling matches the other callbacks.
     */
    class ChangePasswordCallback(private val outcome: Outcome<ChangePasswordResponse>,
                                 private val liveData: MutableLiveData<Outcome<ChangePasswordResponse>>) : ApiCallback<ChangePasswordResponse>() {

        override fun handleSuccess(call: Call<ChangePasswordResponse>?, response: Response<ChangePasswordResponse>?) {
            response?.let {
                it.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }
            }
        }

        override fun handleFailure(call: Call<ChangePasswordResponse>?, throwable: Throwable?) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

    }

    /**
     * Carries the result of verifyOtp with the same store-then-post handling.
     */
    class VerifyOtpCallback(private val outcome: Outcome<ResetPasswordResponse>,
                            private val liveData: MutableLiveData<Outcome<ResetPasswordResponse>>) : ApiCallback<ResetPasswordResponse>() {

        override fun handleSuccess(call: Call<ResetPasswordResponse>?, response: Response<ResetPasswordResponse>?) {
            response?.let {
                it.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }
            }
        }

        override fun handleFailure(call: Call<ResetPasswordResponse>?, throwable: Throwable?) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

    }

    /**
     * Carries the result of logout with the same store-then-post handling.
     */
    class LogoutCallback(private val outcome: Outcome<ResetPasswordResponse>,
                         private val liveData: MutableLiveData<Outcome<ResetPasswordResponse>>) : ApiCallback<ResetPasswordResponse>() {

        override fun handleSuccess(call: Call<ResetPasswordResponse>?, response: Response<ResetPasswordResponse>?) {
            response?.let {
                it.body()?.let {
                    outcome.value = it
                    liveData.postValue(outcome)
                }
            }
        }

        override fun handleFailure(call: Call<ResetPasswordResponse>?, throwable: Throwable?) {
            outcome.error = throwable
            liveData.postValue(outcome)
        }

    }
}

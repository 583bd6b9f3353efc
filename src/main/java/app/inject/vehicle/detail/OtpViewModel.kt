/*
 * Supports the one-time-code step of a password reset. Verify and resend calls go straight to the
 * injected repository and come back as LiveData. One reused animator counts down for the resend
 * timer, and SMS retrieval starts through a Play services client. stopTimer, which onCleared also
 * runs, ends that countdown.
 */
package app.inject.vehicle.detail

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.inject.vehicle.PasswordResetRepository
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class OtpViewModel : ViewModel() {
    @Inject
    lateinit var repository: PasswordResetRepository

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Counts from 30 down to 0. With the 30000 ms linear duration set in startTimer, the value
     * drops by one each second.
     */
    private val countdownTimer: ValueAnimator = ValueAnimator.ofInt(30, 0)

    fun verifyOtp(id: Int , otp:String): LiveData<Outcome<ResetPasswordResponse>> {
        return repository.verifyOtp(id , otp)
    }

    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

    fun startTimer(animationListener: Animator.AnimatorListener, animatorUpdateListener: ValueAnimator.AnimatorUpdateListener) {
        countdownTimer.run {
            duration = 30000
            interpolator = LinearInterpolator()
            // The listeners of an earlier run are dropped, so a resend does not call them twice.
            removeAllListeners()
            removeAllUpdateListeners()
            addListener(animationListener)
            addUpdateListener(animatorUpdateListener)
            start()
        }

    }

    fun stopTimer() {
        // Tick listeners are removed first so the jump to 0 made by end() is not delivered to
        // them. The animation listener stays attached and still gets its end callback.
        countdownTimer.removeAllUpdateListeners()
        countdownTimer.end()
    }

    fun resetPassword(emailId: String?, countryCode: String?, phoneNo: String?): LiveData<Outcome<ResetPasswordResponse>> {
        return repository.sendOtpForReset(emailId, countryCode, phoneNo)
    }

    fun startSmsRetrieval(client: SmsRetrieverClient) {
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener(SmsSuccessListener)
        task.addOnFailureListener(SmsFailureListener)
    }

    object SmsSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {}
    }

    /**
     * Failures are only printed, and startSmsRetrieval reports nothing back to its caller.
     */
    object SmsFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            exception.printStackTrace()
        }
    }
}

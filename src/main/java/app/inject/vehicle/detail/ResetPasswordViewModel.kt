package app.inject.vehicle.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.inject.vehicle.PasswordResetRepository
import app.util.ToastUtils
import app.util.Validators
import com.ixlevio.R
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class ResetPasswordViewModel : ViewModel() {
    @Inject
    lateinit var repository: PasswordResetRepository

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }


    fun resetPassword(input: String?, password: String?, confirmPassword: String?): LiveData<Outcome<ResetPasswordResponse>> {
        return repository.sendOtpForReset(input, password, confirmPassword)
    }

    fun validateInput(input: String?, password: String?, confirmPassword: String?, isEmail: Boolean): Boolean {
        // In email mode only input is checked. A blank or malformed address shows a toast and
        // fails.
        if (isEmail && (input.isNullOrBlank() || !Validators.isValidEmail(input))) {
            ToastUtils.showToastResource(R.string.invalid_email)
            return false
        }
        // In other modes both passwords only need to be non-blank. They are not compared, input is
        // not checked, and no toast is shown.
        return isEmail || (!password.isNullOrBlank() && !confirmPassword.isNullOrBlank())
    }


}

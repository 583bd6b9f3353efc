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


    fun resetPassword(emailId: String?, countryCode: String?, phoneNo: String?): LiveData<Outcome<ResetPasswordResponse>> {
        return repository.sendOtpForReset(emailId, countryCode, phoneNo)
    }

    fun validateInput(email: String?, countryCode: String?, phoneNumber: String?, isEmail: Boolean): Boolean {
        // In email mode only the address is checked. A blank or malformed address shows a toast and
        // fails.
        if (isEmail && (email.isNullOrBlank() || !Validators.isValidEmail(email))) {
            ToastUtils.showToastResource(R.string.invalid_email)
            return false
        }
        // In phone mode the country code and the number only need to be non-blank. The address is
        // not checked, and no toast is shown.
        return isEmail || (!countryCode.isNullOrBlank() && !phoneNumber.isNullOrBlank())
    }


}

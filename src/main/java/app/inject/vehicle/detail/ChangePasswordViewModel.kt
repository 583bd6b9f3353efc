/*
 * View model for the change-password screen. The constructor's inject call fills the repository,
 * the change request goes to that repository, and the three-field check goes to Validators. It
 * keeps no state of its own.
 */
package app.inject.vehicle.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.inject.vehicle.PasswordResetRepository
import app.util.Validators
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import javax.inject.Inject

class ChangePasswordViewModel : ViewModel() {
    @Inject
    lateinit var repository: PasswordResetRepository

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }


    fun changePassword(loginId: String, password: String, currentPass: String): LiveData<Outcome<ChangePasswordResponse>> {
        return repository.changePassword(loginId, password, currentPass)
    }

    /**
     * Returns whatever Validators decides; this view model adds no rule of its own.
     */
    fun validatePasswords(currentPassword: String, newPassword: String, confirmPassword: String): Boolean {
        return Validators.validateChangePassword(currentPassword, newPassword, confirmPassword)
    }


}

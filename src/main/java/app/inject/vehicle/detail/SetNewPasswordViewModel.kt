/*
 * Sends the new password for a reset to the repository, which the constructor's inject call fills.
 * The id is passed on unchanged and the result comes back as LiveData.
 */
package app.inject.vehicle.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Outcome
import app.di3.ComponentFactory
import app.inject.vehicle.PasswordResetRepository
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class SetNewPasswordViewModel : ViewModel() {
    @Inject
    lateinit var repository: PasswordResetRepository

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    fun setNewPassword(id: Int, password: String): LiveData<Outcome<ResetPasswordResponse>> {
        return repository.resetPassword(id, password)
    }

}

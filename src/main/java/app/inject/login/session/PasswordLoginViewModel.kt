/*
 * Credential login that never counts as sign-up, so after consent the shared flow always goes
 * straight to the dashboard without fetching regions.
 */
package app.inject.login.session

import androidx.lifecycle.MutableLiveData
import app.analytics2.ScreenEventTracker
import app.theme.ViewUtils
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginData

class PasswordLoginViewModel : BaseLoginViewModel() {
    override fun sendOtp(loginId: String) {
        ScreenEventTracker.trackSimpleEvent(loginId)
    }
    override fun isSignUpFlow(): Boolean {
        return false
    }
    /**
     * Null or blank input shows the fill-fields message and sends nothing; otherwise the loader is
     * shown before the request goes out.
     */
    fun submitCredentials(loginId: String?, password: String?) {
        if (loginId.isNullOrBlank() || password.isNullOrBlank()) {
            return showError(ViewUtils.getString(this, com.ixlevio.R.string.fill_empty_fields))
        }
        (showLoaderLiveData as MutableLiveData<Boolean>).value = true
        val credentials = Credentials(loginId, password)
        loginHttpApiService.loginWithCredentials(credentials)
    }
    /**
     * A response without a user shows a generic error instead of continuing.
     */
    fun onLoginSuccess(response: LoginData) {
        response.user?.let {
            onUserDataSuccess(it)
        } ?: showError(ViewUtils.getString(this, com.ixlevio.R.string.some_err_occ))
    }
}

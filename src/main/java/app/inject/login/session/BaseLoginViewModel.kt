/*
 * Shared login flow for the login view models: a subclass hands in user data, which is tracked and
 * triggers a consent post, and the consent result arriving through getConsentResponse decides what
 * comes next. Sign-up flows fetch and store regions before loading the dashboard, while other
 * flows load the dashboard directly, and both paths end in showContent. Screen state is exposed as
 * read-only LiveData whose backing MutableLiveData is written by casting. Dependencies are
 * injected and the instance is registered with ViewUtils during construction, then unregistered in
 * onCleared.
 */
package app.inject.login.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ResponseConsumer
import app.core.Outcome
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.inject.login.OtpLoginService
import app.login.tracking.LoginTracker
import app.login.tracking.UserRepository
import app.theme.ViewUtils
import app.util.UserSession
import app.wallet.repository.WalletRepository
import com.ixlevio.R
import com.ixlevio.user.data.model.RegionsModel
import com.ixlevio.user.data.model.UserDataResponse
import consent.ConsentException
import consent.ConsentRepository
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseLoginViewModel : ViewModel() {

    /**
     * Each dagger.Lazy dependency is resolved on its first get() call, not at injection time.
     */
    @Inject
    lateinit var userHttpApiService: dagger.Lazy<UserRepository>

    @Inject
    lateinit var consentAgreementRepository: dagger.Lazy<ConsentRepository>

    @Inject
    lateinit var sharedPref: dagger.Lazy<PrefsStore>

    @Inject
    lateinit var dashboardHttpService: dagger.Lazy<WalletRepository>


    @Inject
    lateinit var loginHttpApiService: OtpLoginService

    /**
     * Declared as LiveData but created as MutableLiveData, so only code that casts them back, as
     * showContent and showError do, can set values.
     */
    var contentReady: LiveData<Boolean> = MutableLiveData()
    var errorLiveData: LiveData<String> = MutableLiveData()
    var showLoaderLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Runs before any subclass property initializer, so fields are injected by the time a subclass
     * init block uses them.
     */
    init {
        injectDependencies()
        ViewUtils.register(this)
    }

     abstract fun isSignUpFlow(): Boolean

    abstract fun sendOtp(loginId: String)

    /**
     * isSignUpFlow() is read here, so a subclass must set its sign-up flag before this runs; with
     * a null loginId only the tracking happens.
     */
    fun storeUserData(userData: UserDataResponse) {
        LoginTracker.trackLogin(userData, isSignUpFlow())
        userData.loginId?.let { phone ->
            UserSession.clearUserCache(phone)
            sendOtp(phone)
        }
    }

    /**
     * Posting consent starts the second half of the flow; its result returns through
     * getConsentResponse, not as a return value.
     */
    fun onUserDataSuccess(userData: UserDataResponse) {
        storeUserData(userData)
        consentAgreementRepository.get().postConsent()
    }

    fun routeAfterLogin() {
        if (isSignUpFlow()) {
            fetchRegions()
        } else {
            navigateToDashboard()
        }
    }

    fun fetchRegions() {
        userHttpApiService
            .get()
            .getRegions(object : ResponseConsumer<Outcome<List<RegionsModel>>> {
                override fun onResponse(outcome: Outcome<List<RegionsModel>>) {
                    // A null value stores nothing and shows the generic retry error.
                    outcome.value?.let { list ->
                        sharedPref.get().putObject(list, "KEY_REGIONS")
                        navigateToDashboard()
                    } ?: showError(ViewUtils.getString(this@BaseLoginViewModel, R.string.plz_try_after_sometime))
                }
            })
    }

    private fun navigateToDashboard() {
        dashboardHttpService.get().loadDashboard {
            showContent()
        }
    }

    fun showContent() {
        (showLoaderLiveData as MutableLiveData<Boolean>).value = false
        (contentReady as MutableLiveData<Boolean>).value = true
    }



    /**
     * Runs on the main thread, so the LiveData writes below are allowed; messages other than the
     * two matched strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getConsentResponse(consentAgreementEventBus: ConsentException) {
        when (consentAgreementEventBus.getMessage()) {
            "response_success_post_agreement" -> {
                routeAfterLogin()
            }

            "response_failure_post_agreement" -> {
                // Falls back to the generic retry string when the payload is not a Throwable or
                // carries no message.
                val exception: Throwable? =
                    consentAgreementEventBus.getObject() as? Throwable
                val errorMessage =
                    exception?.message ?: ViewUtils.getString(this, R.string.plz_try_after_sometime)
                showError(errorMessage)
            }
        }
    }

    fun showError(error: String) {
        (showLoaderLiveData as MutableLiveData<Boolean>).value = false
        (errorLiveData as MutableLiveData<String>).value = error
    }

    override fun onCleared() {
        super.onCleared()
        ViewUtils.unregister(this)
    }

    fun injectDependencies() {
        ComponentFactory.getInstance().getComponent().inject(this)
    }
}

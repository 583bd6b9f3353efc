/*
 * Runs a username-and-password sign-in screen that hands credentials to PasswordLoginViewModel and
 * reacts both to that view model's LiveData and to OtpEvent bus events. onCreate registers with
 * ViewUtils and attaches observers, and onFragmentViewInflated builds the progress dialog, wires
 * clicks and fills the contact fields. A login click checks connectivity and submits; the result
 * comes back as an OtpEvent, where success goes back to the view model and failure shows a toast
 * and clears the loader. showLoaderLiveData drives the progress dialog, and contentReady moves on
 * to home unless onboarding takes over. onStart and onStop bracket a timing that is reported to
 * analytics.
 */
package com.ixlevio.user.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.user.login.model.LoginData
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.base.BaseDialogHolder
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.inject.login.OtpEvent
import app.inject.login.session.PasswordLoginViewModel
import app.inject.vehicle.share.LogoutChangePasswordDialog
import app.language.LanguageSelectDialog
import app.network.NetworkUtils
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import dialogs.TintedProgressDialog
import app.util.OnboardingRouter
import app.util.ToastUtils
import consent.ConsentRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the one click listener for all of its controls, dispatching on the clicked view's id.
 */
class LoginFragment : BaseFragment(), View.OnClickListener {

    @BindView(R.id.action_call_value)
    lateinit var actionCall: TextView

    @BindView(R.id.action_email_value)
    lateinit var actionEmail: TextView

    /**
     * Set in onStart and read in onStop; stays 0 until the first onStart.
     */
    private var loginStartTime: Long = 0

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Built in initLoadingDialog; the showLoaderLiveData observer dereferences it, so it must
     * exist before a loader value reaches an active observer.
     */
    lateinit var dialog: TintedProgressDialog

    @Inject
    lateinit var tracker: ConsentRepository

    lateinit var dialogLanguageFragment: LanguageSelectDialog

    @BindView(R.id.forgot_password)
    lateinit var forgotPassword: AppCompatTextView

    /**
     * Resolved only when the logout dialog needs the stored user id.
     */
    @Inject
    lateinit var sharedPref: Lazy<PrefsStore>

    @BindView(R.id.image_show_pass)
    lateinit var imageShowPass: ImageView

    @BindView(R.id.login)
    lateinit var login: Button

    @BindView(R.id.open_mobile_number)
    lateinit var openMobileLogin: TextView

    @BindView(R.id.password)
    lateinit var password: LocoTextInputEditText

    @BindView(R.id.show_password)
    lateinit var showPassword: RelativeLayout

    @BindView(R.id.tv_email_value)
    lateinit var tvEmailValue: TextView

    @BindView(R.id.tv_number_value)
    lateinit var tvNumberValue: TextView

    @BindView(R.id.username)
    lateinit var username: LocoTextInputEditText

    /**
     * Scoped to this fragment, so it survives configuration changes together with its LiveData.
     */
    private val loginViewModel: PasswordLoginViewModel by viewModels<PasswordLoginViewModel>()

    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    // Listeners on success or failure of login api response
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLoginResponse(loginEvent: OtpEvent) {
        // Events are told apart only by their message string; messages not listed fall through and
        // are ignored.
        when (loginEvent.message) {
            "on_login_success" -> {
                // The payload must be LoginData here and a String in the failure branch; any other
                // type throws ClassCastException.
                loginViewModel.onLoginSuccess(loginEvent.`object` as LoginData)
            }
            "on_login_failure" -> {
                ToastUtils.showShortToast(loginEvent.`object` as String)
                (loginViewModel.showLoaderLiveData as MutableLiveData<Boolean>).postValue(false)
            }
            "logout_from_other_accounts" -> {
                // The dialog opens 50 ms later, not inside the event callback, and only while the
                // login screen is resumed: a stopped screen shows it on its return, a destroyed one
                // never. If no "user_id" is stored, the user id is 0.
                lifecycleScope.launchWhenResumed {
                    delay(50)
                    val logoutChangePasswordDialog = LogoutChangePasswordDialog(
                            sharedPref.get().getInt("user_id", 0)
                    )
                    logoutChangePasswordDialog.show(supportFragmentManager, "logout_change_password_dialog_tag")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Holds no state, so this one object serves every fragment instance as the error observer.
     */
    private object ToastObserver : Observer<String> {
        override fun onChanged(message: String) {
            ToastUtils.showLongToast(message)
        }
    }

    private fun trackLoginDuration() {
        /*  Time taken to login  */
        val action: String = AnalyticsConstants.EntityTypes.loginTimeEvent()
        val label: String = AnalyticsTracker.getTrackingId()
        val properties = EventProperties()
        // Elapsed milliseconds since the last onStart; for example, a start at 10_000 and a stop
        // at 13_500 record 3500.
        properties.putLong(AnalyticsConstants.EntityTypes.timeTakenKey(), System.currentTimeMillis() - loginStartTime)
        EventTracker.trackEventWithUser(action, label, properties)
        // The event above is labelled with the tracking id from before this call; only later
        // events see "Login".
        AnalyticsTracker.setTrackingId("Login")
    }

    private fun initLoadingDialog() {
        dialog = TintedProgressDialog(requireContext())
        dialog.setMessage(getString(R.string.signing_in))
        // Back presses cannot close it; only a false loader value dismisses it.
        dialog.setCancelable(false)
    }

    private fun observeLogs() {
        // Bound to the fragment's lifecycle, not the view's, so it is attached once in onCreate
        // and outlives view recreation.
        loginViewModel.errorLiveData.observe(this, ToastObserver)
    }

    private fun observeShowLoader() {
        loginViewModel.showLoaderLiveData.observe(this, Observer { show ->
            if (show) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.action_call_value -> activityNavigator.dialNumber(requireActivity(), tvNumberValue.text.toString())
            R.id.action_email_value -> activityNavigator.sendEmail(requireActivity(), tvEmailValue.text.toString())
            R.id.forgot_password -> {
                view.visibility = android.view.View.VISIBLE
                val bundle = Bundle()
                bundle.putString("source", "login")
                activityNavigator.navigate(activity, "forgot_password", bundle)
                AnalyticsEvents.logEvent("Login_forgot_password")
            }
            R.id.login -> {
                // When offline, only a toast appears and nothing is submitted.
                if (NetworkUtils.isInternetConnected()) {
                    AnalyticsEvents.logEvent("Login_Screen_Login")
                    // Null text is passed on as null, not as an empty string.
                    loginViewModel.submitCredentials(username.text?.toString(), password.text?.toString())
                } else {
                    ToastUtils.showToastResource(R.string.no_internet)
                }
            }
            R.id.open_mobile_number -> {
                ActivityNavigator.openMobileLogin(requireActivity())
                AnalyticsEvents.logEvent("Login_Screen_Proceed_With_Mobile_Number")
                // Finishing the host takes this screen off the back stack once the mobile-number
                // screen has been opened.
                if (activity != null) {
                    appCompatActivity.finish()
                }
            }
            R.id.show_password -> togglePasswordVisibility()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewUtils.register and the unregister in onDestroy bracket the fragment's whole
        // lifetime, so both calls happen once per instance.
        ViewUtils.register(this)
        observeLogs()
        // Observers are attached before any view exists; the dialog they use is created later, in
        // onFragmentViewInflated.
        observeShowLoader()
        observeAuthState()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregister(this)
    }

    override fun onFragmentViewInflated() {
        initLoadingDialog()
        setClickListeners()
        // The stored values or the bundled defaults are written into the two contact views that
        // the call and email actions read from.
        populateContactInfo()
    }

    override fun onStart() {
        super.onStart()
        // Every return to the foreground restarts the timing, so each stop reports only the latest
        // visible stretch.
        loginStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including the one when the app moves on after a successful sign-in.
        trackLoginDuration()
    }

    /**
     * Observes contentReady; unless the onboarding redirect handles it,
     * navigates to home via ActivityNavigator and finishes the activity.
     */
    private fun observeAuthState() {
        loginViewModel.contentReady.observe(this, androidx.lifecycle.Observer<Boolean> { ready ->
            val handled = OnboardingRouter.handleOnboardingRedirect(requireActivity())
            if (!handled) {
                activityNavigator.navigateToHome(activity)
                activity?.finish()
            }
        })
    }

    private fun setClickListeners() {
        forgotPassword.setOnClickListener(this)
        login.setOnClickListener(this)
        showPassword.setOnClickListener(this)
        tvNumberValue.setOnClickListener(this)
        tvEmailValue.setOnClickListener(this)
        openMobileLogin.setOnClickListener(this)
    }

    private fun populateContactInfo() {
        // A stored value wins; the string resource is used only when the key is not stored.
        val contactEmail: String = PrefsManager.getNonDeleting().getStringOrEmpty("email_id", getString(R.string.ixlevio_email))
        val contactPhone: String = PrefsManager.getNonDeleting().getStringOrEmpty("phone_number", getString(R.string.ixlevio_phone_number))
        tvEmailValue.text = contactEmail
        tvNumberValue.text = contactPhone
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivelanguageevent(event: BaseDialogHolder) {
        // Any other message on this event type is ignored.
        if (event.message == "Language_change_event") {
            dialogLanguageFragment.dismiss()
        }
    }

    private fun togglePasswordVisibility() {
        // A null transformation method means the password is shown as plain text, so this branch
        // masks it again and shows the show-password icon; otherwise it unmasks the text and shows
        // the hide-password icon.
        if (password.transformationMethod == null) {
            val passwordTransform = PasswordTransformationMethod()
            password.transformationMethod = passwordTransform
            imageShowPass.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_show_password_black)
        } else {
            password.transformationMethod = null
            imageShowPass.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_hide_password_black)
        }
        // Swapping the transformation method moves the cursor, so it is put back at the end of the
        // text; `!!` throws if the field has no text object.
        val length = password.text!!.length
        password.setSelection(length)
    }

    override fun getScreenName(): String? {
        // Returning null reports no screen name to BaseFragment.
        return null
    }

    override fun setViewId(): Int {
        // The layout that BaseFragment inflates for this fragment.
        return R.layout.activity_login
    }

    override fun setupComponents() {
        // Fills the @Inject fields; activityNavigator, tracker and sharedPref cannot be used
        // before this has run.
        ComponentFactory.getInstance().getComponent().inject(this)
    }
}

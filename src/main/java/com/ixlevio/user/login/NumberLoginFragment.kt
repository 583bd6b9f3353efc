/*
 * Collects a phone number for sign-in, checks it through PhoneNumberController and sends it to
 * OtpLoginService. The answer does not come back as a return value; it arrives later as an
 * OtpEvent on the default EventBus. The fragment registers on the bus in onStart and unregisters
 * in onStop, so results are handled only while it is started. A success event opens the OTP screen
 * with the returned number and phone id, and a failure shows its message; both clear the
 * in-progress flag and hide the progress bar. It also shows support contact details, links to the
 * language dialog and to login-with-id, and reports time spent on the screen when it stops.
 */
package com.ixlevio.user.login

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.util.ToastUtils
import app.language.LanguageSelectDialog
import app.util.UserSession
import app.databinding2.FragmentNumberLoginBinding
import app.inject.login.OtpEvent
import app.inject.login.OtpLoginService
import app.base.BaseDialogHolder
import app.core.language.dialog.LanguageDialogFragment
import app.network.NetworkUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.user.data.model.ValidateNumberResponse
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumberLoginFragment : BaseFragment() {

    @BindView(R.id.ll_language)
    lateinit var languageLayout: LinearLayout

    /**
     * Set in bindButterKnife from the already inflated view, so it cannot be read before the view
     * exists.
     */
    lateinit var binding: FragmentNumberLoginBinding
    @Inject
    lateinit var dialogLanguageFragment: LanguageDialogFragment
    @Inject
    lateinit var httpService: OtpLoginService
    private var phoneNumberController: PhoneNumberController? = null

    /**
     * Reset on every onStart and read in onStop, so each visible stretch of the screen is measured
     * on its own.
     */
    private var loadStartTime = 0L

    private var isRequestInProgress = false
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Injection runs at construction, so the injected fields are filled before any lifecycle
     * callback runs.
     */
    init {
        ComponentFactory.getInstance().getAppComponent().inject(this)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun bindButterKnife(view: View) {
        // Binds to requireView() rather than the view parameter, so this must run only after the
        // fragment's view has been created.
        binding = FragmentNumberLoginBinding.bind(requireView())
        ButterKnife.bind(this, requireView())
    }

    override fun setViewId() = R.layout.fragment_number_login

    override fun setupComponents() {
    }

    private fun sendSignUpAnalytics() {
        // Sends the milliseconds since the last onStart; for example, started at 10000 and stopped
        // at 13500 gives 3500.
        EventTracker.trackEventWithUser(
            AnalyticsConstants.EntityTypes.signUpScreenEvent(),
            AnalyticsTracker.getTrackingId(),
            EventProperties().apply {
                putLong(
                    AnalyticsConstants.EntityTypes.timeSpentKey(),
                    System.currentTimeMillis() - loadStartTime
                )
            }
        )
        // The tracking id is switched only after the event is sent, so this event still carries
        // the previous id.
        AnalyticsTracker.setTrackingId("Sign-Up")
    }

    private fun submitPhoneNumber() {
        // Further taps are ignored while a request is outstanding. A success or failure
        // OtpEvent, or the screen stopping, clears this flag.
        if (isRequestInProgress) {
            return
        }
        // The triple's first value says whether the number is valid, its second supplies
        // country_code and its third is the number that is sent. A null controller means the view
        // was never set up, and then the tap does nothing.
        val number = phoneNumberController?.validatePhoneNumber(false) ?: return
        if (!number.first) return
        if (!NetworkUtils.isInternetConnected()) {
            ToastUtils.showToastResource(R.string.no_internet)
            return
        }
        binding.progressBar.visibility = View.VISIBLE

        // A missing country becomes an empty code instead of stopping the request.
        val countryCode = number.second?.country_code ?: ""
        // Nothing is returned here; the outcome is handled in verifyEvents.
        httpService.validateNumber(countryCode, number.third)
        isRequestInProgress = true
    }

    private fun setClickListeners() {
        binding.nextButton.setOnClickListener {
            AnalyticsEvents.logEvent("Sign_Up_Screen_Next")
            if (!NetworkUtils.isInternetConnected()) {
                ToastUtils.showToastResource(R.string.no_internet)
                return@setOnClickListener
            }
            submitPhoneNumber()
        }
        binding.actionCallValue.setOnClickListener {
            // The dialer and mail client get whatever text populateContactInfo put into these
            // views.
            activityNavigator.openDialer(context, binding.actionCallValue.text.toString())
        }
        binding.actionEmailValue.setOnClickListener {
            activityNavigator.openEmailClient(context, binding.actionEmailValue.text.toString())
        }
        // The language row offers the language dialog; a pick restarts the sign-in host in it.
        languageLayout.setOnClickListener {
            LanguageSelectDialog().show(childFragmentManager, "language_dialog")
        }
        binding.loginIdButton.setOnClickListener {
            ActivityNavigator.openLoginWithId(activity)
            AnalyticsEvents.logEvent("Sign_Up_Screen_Proceed_With_Login_Id")
        }
    }

    private fun populateContactInfo() {
        // Values stored in the non-deleting preferences are used first, and the string resources
        // are passed as the fallbacks.
        binding.actionEmailValue.text =
            PrefsManager.getNonDeleting()
                .getStringOrEmpty(
                    "email_id",
                    getString(R.string.ixlevio_email)
                )
        binding.actionCallValue.text =
            PrefsManager.getNonDeleting().getStringOrEmpty(
                "phone_number",
                getString(R.string.ixlevio_phone_number)
            )
    }

    private fun setupPhoneController() {
        val pController =
            PhoneNumberController(
                supportFragmentManager,
                null,
                null,
                R.string.enter_phone_number,
                requireView().findViewById(R.id.cl_phone_no)
            )
        // Added as a lifecycle observer before it is stored, so the controller follows this
        // fragment's lifecycle; it works on the cl_phone_no view, which must already be inflated.
        lifecycle.addObserver(pController)
        phoneNumberController = pController

        // Without the Truecaller startup flag, this sign-in goes on without offering Truecaller.
        if (!SubLoginActivity.isTruecallerStartupEnabled()) {
            UserSession.setTruecallerLoginShown(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    /**
     * Runs after inflation, so every requireView() and binding access in these three helpers has a
     * view to use.
     */
    override fun onFragmentViewInflated() {
        populateContactInfo()
        setClickListeners()
        setupPhoneController()
    }

    override fun onStart() {
        super.onStart()
        loadStartTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Sent on every stop, not only when the user leaves sign-up, so each foreground period is
        // reported.
        sendSignUpAnalytics()

        EventBus.getDefault().unregister(this)
        // A result posted while stopped is not delivered, so the request is no longer tracked.
        isRequestInProgress = false
        binding.progressBar.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLanguagEevent(LanguageDialogBus: BaseDialogHolder) {
        // Only the language-change message closes the injected dialog; other BaseDialogHolder
        // messages are ignored.
        if (LanguageDialogBus.getMessage() == "Language_change_event") {
            dialogLanguageFragment.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        // Any other message matches no branch, so the flag and the progress bar stay as they are.
        when (events.getMessage()) {
            "number_received_success" -> {
                binding.progressBar.visibility = View.GONE
                isRequestInProgress = false
                // The success payload has to be a ValidateNumberResponse; any other type makes
                // this cast throw.
                val response: ValidateNumberResponse =
                    events.`object` as ValidateNumberResponse
                ToastUtils.showShortToast(response.message)
                activityNavigator.openOtpScreen(
                    activity,
                    response.number,
                    response.phoneId,
                    "sign_in"
                )
            }
            "number_received_failure" -> {
                // The failure payload is cast to String, so the error text itself has to be posted
                // as the object.
                ToastUtils.showShortToast(events.`object` as String)
                binding.progressBar.visibility = View.GONE
                isRequestInProgress = false
            }
        }
    }

    companion object {
        /**
         * SubLoginActivity's number tab factory calls this to build the fragment.
         */
        fun createInstance(): NumberLoginFragment {
            return NumberLoginFragment()
        }
    }
}

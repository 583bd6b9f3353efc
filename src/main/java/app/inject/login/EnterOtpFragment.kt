/*
 * Runs the OTP entry screen for three flows chosen by the source argument: "sign_in",
 * "forgot_sign_in", and any other value, which is handled as number verification. A four-character
 * entry, typed or filled in from a "read_otp" EventBus event, goes to OtpLoginViewModel for
 * verification. The result comes back as an OtpEvent on EventBus, and for sign-in flows the view
 * model's contentReady LiveData then leads to onboarding or the dashboard. The resend link asks
 * for a code again, restarts SMS retrieval and locks itself for 60 seconds behind a countdown.
 * EventBus registration spans onStart to onStop, and that same span is reported as the OTP
 * duration.
 */
package app.inject.login

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixlevio.R
import com.ixlevio.user.login.model.SignInOtpResponse

import javax.inject.Inject

import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import app.database.PrefsStore
import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.util.KeyboardUtils
import app.util.OnboardingRouter
import app.util.ToastUtils
import app.error3.PayloadException
import app.injection.http.FcmTokenManager
import app.inject.login.session.OtpLoginViewModel
import app.login.tracking.UserRepository
import app.network.NetworkUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterOtpFragment : BaseFragment() {

    /**
     * Argument keys shared by create and every later arguments lookup; renaming one silently
     * breaks the reads in setViewId, the text watcher and requestResendOtp.
     */
    companion object Factory {
        private const val NUMBER = "number"
        private const val ID = "phone_id"
        private const val SOURCE = "source"

        /**
         * Use this rather than the bare constructor, because layout choice, verification and
         * resend all read the number, id and source from this bundle.
         */
        fun create(phoneNumber: String, id: Long, source: String): EnterOtpFragment {
            val bundle = Bundle()
            bundle.putString(NUMBER, phoneNumber)
            bundle.putLong(ID, id)
            bundle.putString(SOURCE, source)
            val fragment = EnterOtpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var fcmTokenManager: dagger.Lazy<FcmTokenManager>

    @Inject
    lateinit var userRepository: dagger.Lazy<UserRepository>

    @Inject
    lateinit var sharedPref: dagger.Lazy<PrefsStore>

    private val viewModel: OtpLoginViewModel by viewModels()

    private lateinit var numberText: TextView
    lateinit var etOtp: EditText
    private lateinit var changeNumber: TextView
    lateinit var progressBar: ProgressBar
    lateinit var resendSms: TextView
    lateinit var time: TextView
    lateinit var source: String
    private var emailValueText: TextView? = null
    private var callValueText: TextView? = null

    /**
     * Injection runs in the constructor, so the injected fields are set before any lifecycle
     * callback uses them.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    override fun setupComponents() {
    }

    override fun getScreenName(): String? {
        return null
    }

    /**
     * Both sign-in sources get the sign-in layout; every other source, including a missing one,
     * gets the verification layout.
     */
    override fun setViewId(): Int {
        if (arguments?.getString(SOURCE) == "sign_in" || arguments?.getString(SOURCE) == "forgot_sign_in")
            return R.layout.fragment_enter_otp_signin
        return R.layout.fragment_enter_otp
    }

    /**
     * Observers are attached once per fragment instance and bound to the fragment's lifecycle, not
     * to the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeErrorMessages()
        observeShowLoader()
        observeVerificationStatus()
    }

    override fun bindButterKnife(view: View) {
    }

    override fun onFragmentViewInflated() {
        bindViews()

        // Defaults to an empty string, so every later comparison falls into the
        // number-verification branches.
        source = arguments?.getString(SOURCE) ?: ""
        setupViews()

        (activity as AppCompatActivity).supportActionBar?.title = resources.getString(R.string.enter_otp)
        numberText.text = arguments?.getString(NUMBER)
        KeyboardUtils.focusAndShowKeyboard(context, etOtp)

        etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A complete 4-digit code triggers verification
                if (s != null && s.length == 4) {
                    ViewUtils.show(progressBar)
                    // The id is null only when there are no arguments. Example: "123" does
                    // nothing, "1234" sends one request, and a fifth character sends none; a code
                    // filled in by parseOTP passes through here too.
                    viewModel.verifyOtp(arguments?.getLong(ID), etOtp.text.toString())
                }
            }
        })

        changeNumber.setOnClickListener {
            // For sign-in, going back is the way to change the number, gated by isSafe; other
            // flows open the change-number screen and finish this activity.
            if (source == "sign_in") {
                if (isSafe())
                    requireActivity().onBackPressed()
            } else {
                AnalyticsEvents.logEvent("Enter_Otp_Num_Ver_Change")
                activityNavigator.openChangeNumber(requireActivity(), "Enter_Otp_Num_Ver_Change")
                requireActivity().finish()
            }
        }

        resendSms.setOnClickListener {
            AnalyticsEvents.logEvent("Enter_Otp_Num_Ver_Resend")
            // Without a connection nothing is requested and the countdown does not start, so the
            // link stays enabled.
            if (NetworkUtils.isInternetConnected()) {
                requestResendOtp()
                startSmsRetrieval()
                runCountdownAnimation()
            } else {
                ToastUtils.showToastResource(R.string.no_internet)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // This match ignores case, unlike the other source checks. SMS retrieval is restarted on
        // every resume, which starts a fresh listening window.
        if (source.equals("forgot_sign_in", true)) {
            (activity as AppCompatActivity).supportActionBar!!.hide()
        }
        startSmsRetrieval()
    }

    private fun bindViews() {
        numberText = requireView().findViewById(R.id.number_text)
        etOtp = requireView().findViewById(R.id.et_otp)
        changeNumber = requireView().findViewById(R.id.change_number)
        progressBar = requireView().findViewById(R.id.progress_bar)
        resendSms = requireView().findViewById(R.id.resend_sms)
        time = requireView().findViewById(R.id.time)
        // These two are nullable and used only with safe calls, so a layout without these ids
        // leaves them null instead of failing.
        callValueText = requireView().findViewById(R.id.action_call_value)
        emailValueText = requireView().findViewById(R.id.action_email_value)
    }

    /**
     * Set in onStart and read in onStop to measure how long the screen stayed started.
     */
    private var startTimeMillis: Long = 0L

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Unregistering first means no OTP events arrive after the screen stops; the duration is
        // then reported for the finished start-to-stop span.
        trackOtpDuration()
    }

    private fun observeErrorMessages() {
        viewModel.errorLiveData.observe(this, ToastMessageObserver)
    }

    private fun observeShowLoader() {
        viewModel.showLoaderLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                ViewUtils.setVisibility(progressBar, it!!)
            }
        })
    }

    private fun observeVerificationStatus() {
        viewModel.contentReady.observe(this, object : Observer<Boolean> {
            override fun onChanged(isReady: Boolean?) {
                when {
                    // Only a true value acts; the router gets the first chance to redirect to
                    // onboarding, and the dashboard opens only when it does not.
                    isReady!! -> {
                        val isOnboardingRedirect = OnboardingRouter.handleOnboardingRedirect(requireActivity())
                        if (!isOnboardingRedirect) {
                            activityNavigator.openDashboard(requireActivity())
                            requireActivity().finish()
                        }
                    }
                }
            }
        })
    }

    private fun requestResendOtp() {
        // The forgot-sign-in flow uses resendOtp and every other source uses requestOtp, both with
        // the phone id from the arguments.
        if (source == "forgot_sign_in")
            viewModel.resendOtp(arguments?.getLong(ID))
        else
            viewModel.requestOtp(arguments?.getLong(ID))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {

        // Contact values come from non-deleting preferences, with the string resources passed as
        // the default.
        emailValueText?.text = PrefsManager.getNonDeleting().getStringOrEmpty("email_id", getString(R.string.ixlevio_email))
        callValueText?.text = PrefsManager.getNonDeleting().getStringOrEmpty("phone_number", getString(R.string.ixlevio_phone_number))

        callValueText?.setOnClickListener {
            // Taps use whatever text is displayed, so the dialled number and the email address
            // match what the user sees.
            activityNavigator.dialNumber(context, callValueText?.text.toString())
        }

        emailValueText?.setOnClickListener {
            activityNavigator.sendEmail(context, emailValueText?.text.toString())
        }
        // In the forgot-sign-in flow the change-number link is hidden.
        if (source == "forgot_sign_in") {
            ViewUtils.hide(changeNumber)
            numberText.text = arguments?.getString(NUMBER)
        }
    }

    /**
     * Called on the main thread for each PayloadException posted while registered. Only the
     * "read_otp" message is handled, and its payload must be the code as a String. Setting the
     * text fires the text watcher, which verifies a four-character code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseOTP(event: PayloadException<*>) {
        when (event.message) {
            "read_otp" -> {
                etOtp.setText(event.`object` as String)
            }
        }
    }

    /**
     * Receives verification results while started. On success, sign-in flows pass the
     * SignInOtpResponse payload to the view model, which drives contentReady; a payload of any
     * other type is ignored. Number verification only confirms and closes the activity. On
     * failure, the payload must be the message String to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        when (events.message) {
            "otp_validation_success" -> {
                if (source == "sign_in" || source == "forgot_sign_in") {
                    (events.`object` as? SignInOtpResponse)?.let {
                        viewModel.onOtpVerified(it)
                    }
                } else {
                    AnalyticsEvents.logEvent("Num_Ver_Otp_Verified")
                    ToastUtils.showToastResource(R.string.number_verified_successfully)
                    ViewUtils.hide(progressBar)
                    activity?.finish()
                }
            }

            "otp_validation_failure" -> {
                ViewUtils.hide(progressBar)
                ToastUtils.showShortToast(events.`object` as String)
            }
        }
    }

    /**
     * Locks the resend link for 60 seconds while the time label counts down linearly from 0.60 to
     * 0.00; at 30 seconds it reads about 0.30. When the animation ends, the link is enabled again
     * and the label is hidden.
     */
    private fun runCountdownAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(0.6f, 0f)
        valueAnimator.apply {
            duration = 60000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {
                }

                override fun onAnimationEnd(animator: Animator?) {
                    time.visibility = View.GONE
                    resendSms.isEnabled = true
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationStart(animator: Animator?) {
                    resendSms.isEnabled = false
                    time.visibility = View.VISIBLE
                }
            })
            addUpdateListener { anim ->
                time.text = String.format("%02.02f", anim.animatedValue)
            }
            start()
        }
    }

    private fun startSmsRetrieval() {
        // Success is ignored and a failure only prints its stack trace, so the user can still type
        // the code by hand.
        val task = SmsRetriever.getClient(requireContext()).startSmsRetriever()
        task.addOnSuccessListener(NoOpSuccessListener)
        task.addOnSuccessListener(NoOpSuccessListenerVoid)
        task.addOnFailureListener(LogFailureListener)
    }

    /**
     * Elapsed time since onStart in milliseconds; for example, a start at 10000 and a stop at
     * 55000 gives 45000. The tracking id is set to "OTP" only after the event is sent, so this
     * event carries the previous id.
     */
    private fun trackOtpDuration() {
        val entityType = AnalyticsConstants.EntityTypes.getOtpEntity()
        val entityId = AnalyticsTracker.getTrackingId()
        val otpDuration = EventProperties()
        val otpTime = System.currentTimeMillis() - startTimeMillis
        otpDuration.putLong(AnalyticsConstants.EntityTypes.getDurationKey(), otpTime)
        EventTracker.trackEventWithUser(entityType, entityId, otpDuration)
        AnalyticsTracker.setTrackingId("OTP")
    }
}

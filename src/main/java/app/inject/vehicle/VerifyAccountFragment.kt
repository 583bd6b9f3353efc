/*
 * Shows an OTP entry screen: it masks the target phone number, runs a resend countdown, fills the
 * code from a bus event and submits a four-character code through OtpViewModel. Arguments written
 * in newInstance carry the user id, contacts and source and are read again when resending,
 * verifying and navigating, so their keys must stay in step. The view-model drives both the
 * countdown, whose listeners swap the timer and resend link, and the network calls, whose LiveData
 * results are observed with the view lifecycle. A successful verify passes source and USER_ID on
 * to the reset_password destination through ActivityNavigator.
 */
package app.inject.vehicle

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding2.FragmentVerifyAccountBinding
import app.di3.ComponentFactory
import app.error3.PayloadException
import app.inject.vehicle.detail.OtpViewModel
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import app.util.ToastUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixlevio.R
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerifyAccountFragment : BaseFragment() {
    private val viewModel: OtpViewModel by viewModels()
    private lateinit var binding: FragmentVerifyAccountBinding
    /**
     * Counts resend taps for this fragment instance; once it reaches 2, the end of the next
     * countdown disables the resend link.
     */
    private var resendCount: Int = 0

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    /**
     * Injection runs in the constructor, so activityNavigator is filled before any lifecycle
     * callback can use it.
     */
    init {
        ComponentFactory.getInstance().injector.inject(this)
    }

    companion object Factory {
        /**
         * Every value is stored as a string, including the user id, which verifyOtp later parses
         * to Int; these keys are the ones read back in onViewCreated, the resend listener and
         * verifyOtp.
         */
        fun newInstance(
                source: String?,
                userId: String?,
                phone: String?,
                emailId: String?,
                phoneNo: String?,
                countryCode: String?): VerifyAccountFragment {
            val fragment = VerifyAccountFragment()
            val args = Bundle()
            args.putString("source", source)
            args.putString("USER_ID", userId)
            args.putString("PHONE", phone)
            args.putString("email_id", emailId)
            args.putString("phone_no", phoneNo)
            args.putString("country_code",countryCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Events arrive on the main thread, which setText needs; only the read_otp message is acted on
     * and its payload must be the code as a String. Setting the text fires the watcher below, so a
     * four-character code is submitted without a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseOTP(event: PayloadException<*>) {
        when (event.message) {
            "read_otp" -> {
                binding.etOtp.setText(event.`object` as String)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVerifyAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Bus registration follows onStart and onStop, so OTP events posted while the fragment is
     * stopped do not reach it.
     */
    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
    }

    override fun setupComponents() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // The countdown and SMS retrieval start on entry and start again after each successful
        // resend.
        startResendTimer()
        startSmsRetriever()

        // When opened from the profile, the activity title is set and the screen's own back arrow
        // and heading are hidden.
        if (arguments?.getString("source") == "profile") {
            requireActivity().title = getString(R.string.verify_account)
            ViewUtils.hide(binding.backArrowIv)
            ViewUtils.hide(binding.verifyAccHeading)

        }
        /*Setting the masked phone number*/
        val phone = arguments?.getString("PHONE")
        // Keeps the first 5 and last 4 characters and stars the rest. For example "+919876543210"
        // (13 chars) becomes "+9198****3210". A number shorter than 9 characters is shown as it is.
        if (phone != null && phone.length < 9) {
            binding.identityText.text = String.format(getString(R.string.enter_otp_to), phone)
        } else if (phone != null) {
            // At exactly 9 characters the range 5 until 5 is empty and repeat(0) gives an empty
            // string, so the number is shown unmasked as well.
            binding.identityText.text = String.format(getString(R.string.enter_otp_to), phone.replaceRange(5,
                    phone.length - 4,
                    "*".repeat(phone.length - 9)))
        }
    }

    override fun onFragmentViewInflated() {
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun bindButterKnife(view: View) {
    }

    override fun getScreenName(): String {
        return "Verify Password"
    }

    private fun setupClickListeners() {
        // The button submits only when exactly four characters are entered; any other length is
        // ignored without a message.
        binding.buttonVerify.setOnClickListener {
            if (binding.etOtp.text.length == 4) {
                verifyOtp()
            }
        }

        // Each tap requests the OTP again with the stored contacts and adds a new observer; the
        // spinner hides on any emission, but only a result with a value restarts the timer and SMS
        // retrieval.
        binding.resendText.setOnClickListener {
            // Counted before the request, so a tap whose request fails still uses up one of the
            // two resends.
            resendCount += 1
            ViewUtils.show(binding.progressBar)
            viewModel.resetPassword(arguments?.getString("email_id"), arguments?.getString("country_code"), arguments?.getString("phone_no"))?.observe(viewLifecycleOwner, Observer {
                ViewUtils.hide(binding.progressBar)
                it.value?.let {
                    startResendTimer()
                    startSmsRetriever()
                }
            })
        }

       binding.backArrowIv.setOnClickListener {
           requireActivity().onBackPressed()
       }

        // Submits automatically when the text reaches four characters, whether typed or filled by
        // parseOTP.
        binding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    if (it.length == 4) {
                        verifyOtp()
                    }
                }
            }
        })


    }

    private fun startResendTimer() {
        viewModel.startTimer(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator?) {}

                    // Trace: the entry timer ends with the count at 0 and the link appears; after
                    // one resend it ends at 1 and the link stays active; after the second resend
                    // it ends at 2, greys the link and removes its listener, so no further resend
                    // is possible.
                    override fun onAnimationEnd(animator: Animator?) {
                        ViewUtils.hide(binding.otpTimer)
                        ViewUtils.show(binding.resendText)

                        if (resendCount >= 2) {
                            binding.resendText.setTextColor(ContextCompat.getColor(requireContext(),
                                    R.color.smalltext_lightgrey_54))
                            binding.resendText.setOnClickListener(null)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator?) {}

                    // Start and end swap which of the countdown text and the resend link is
                    // visible, so the link is hidden while the timer runs.
                    override fun onAnimationStart(animator: Animator?) {
                        ViewUtils.hide(binding.resendText)
                        ViewUtils.show(binding.otpTimer)
                    }
                }, object : ValueAnimator.AnimatorUpdateListener {
            // The animator's current value is formatted into the request_in text on every frame.
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                binding.otpTimer.text =
                        String.format(requireContext().getString(R.string.request_in),
                                valueAnimator.animatedValue)
            }
        })
    }

    /**
     * A new SmsRetriever client is created from the current context on each call and handed to the
     * view-model to start retrieval.
     */
    private fun startSmsRetriever() {
        val smsRetrieverClient = SmsRetriever.getClient(requireContext())
        viewModel.startSmsRetrieval(smsRetrieverClient)
    }

    private fun verifyOtp() {
        // A missing or non-numeric USER_ID is sent as 0, which the server rejects.
        val userId = arguments?.getString("USER_ID")?.toIntOrNull() ?: 0
        // Disabling the button while the request is in flight blocks repeat taps on it; it is
        // enabled again on any emission, success or error.
        binding.buttonVerify.isEnabled = false
        ViewUtils.show(binding.progressBar)
        viewModel.verifyOtp(userId, binding.etOtp.text.toString()).observe(viewLifecycleOwner, Observer {
            binding.buttonVerify.isEnabled = true
            ViewUtils.hide(binding.progressBar)
            // Any non-null value counts as success regardless of its contents; the raw USER_ID
            // string, not the parsed number, is passed on.
            if (it.value != null) {
                val bundle = Bundle()
                bundle.putString("source", arguments?.getString("source"))
                bundle.putString("USER_ID", arguments?.getString("USER_ID"))
                activityNavigator.navigate(requireActivity(),
                        "reset_password", bundle)
            } else if (it.error != null) {
                ToastUtils.showShortToast(it.error?.message)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

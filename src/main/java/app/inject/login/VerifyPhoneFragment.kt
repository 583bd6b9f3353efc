/*
 * Lets the user enter a phone number and, on tapping send, takes one of two paths. It asks for a
 * fresh OTP when the stored phone id and number still match, and otherwise registers the number
 * through OtpLoginService with an OTP requested. Results arrive as OtpEvents on the EventBus,
 * which this fragment receives only between onStart and onStop. A success opens the OTP screen
 * with the returned number and id and finishes the hosting activity, while a failure shows the
 * message as a toast.
 */
package app.inject.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsEvents
import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.ui.base.LegacyBaseFragment
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.animation.indicators.LoadingIndicatorView
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.user.data.model.AddNumberResponse
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that asks the user for a phone number and requests an OTP to verify it.
 */
class VerifyPhoneFragment : LegacyBaseFragment() {

    companion object Factory {

        /**
         * The source string is kept in the arguments and reused as the screen tag for both
         * analytics events this fragment logs.
         */
        fun newInstance(source: String): VerifyPhoneFragment {
            val fragment = VerifyPhoneFragment()
            val args: Bundle? = Bundle()
            args?.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var httpService: OtpLoginService
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    var phoneNumberController: PhoneNumberController? = null

    /**
     * Injection runs in the constructor, so httpService and activityNavigator are set before any
     * lifecycle callback or click uses them.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    val preferences: PrefsManager? = PrefsManager.getDefault()

    /**
     * Compares against the number saved under user_number; a missing preference reads as "" and so
     * always counts as changed.
     */
    private fun isNumberChanged(phoneNumber:String):Boolean{
        val userNumber = preferences?.getString("user_number", "")
        return userNumber != phoneNumber
    }

    private fun setupSendOtpButton() {
        val view = requireView()
        view.findViewById<LocoButton>(R.id.send_otp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AnalyticsEvents.logScreenEvent(arguments?.getString("source"), "Send_Otp")
                // 0L marks that no phone id is stored. Only a non-zero id allows the shortcut of
                // just requesting an OTP.
                val phoneNumberId = preferences?.getLong("user_phone_id", 0L)
                phoneNumberController?.let {
                    val controller = it.validateInput(false)
                    if (controller != null) {
                        // The first element of the validation result gates the send; when it is
                        // false the tap does nothing and no spinner is shown.
                        if (!controller.first) return

                        // an already registered, unchanged number only needs a new OTP
                        if (phoneNumberId != 0L && !isNumberChanged("+${controller.second?.country_code}${controller.third}")) {
                            val loadingIndicatorView = requireView().findViewById<LoadingIndicatorView>(R.id.progress_bar)
                            ViewUtils.show(loadingIndicatorView)
                            httpService.requestOtp(phoneNumberId)
                            return
                        }
                        // This branch runs when no id is stored or the number differs. For
                        // example, a stored "+919876543210" against country code 91 and number
                        // 9876543211 builds "+919876543211", which is not equal. The verified flag
                        // is cleared first, then the number is added with resend_otp true, and a
                        // missing country code is sent as an empty string.
                        preferences?.putBoolean("is_phone_no_verified", false)
                        val loadingIndicatorView = requireView().findViewById<LoadingIndicatorView>(R.id.progress_bar)
                        ViewUtils.show(loadingIndicatorView)
                        httpService.addPhoneNumber(true, controller.second?.country_code ?: "", controller.third)
                        return
                    }
                }
            }
        })

    }

    private fun setupPhoneNumberController() {
        val containerView = requireView().findViewById<View>(R.id.cl_phone_no)
        val phoneNumberController = PhoneNumberController(childFragmentManager, null, null,
                R.string.enter_phone_number,
                containerView)
        // Registering as a lifecycle observer lets the controller react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(phoneNumberController)
        this@VerifyPhoneFragment.phoneNumberController = phoneNumberController
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Both setups call requireView, so they run here, after onCreateView has returned the
        // inflated layout.
        setupPhoneNumberController()
        setupSendOtpButton()
        AnalyticsEvents.logScreenEvent(arguments?.getString("source"), "Ver_Num_Dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setupUI(inflater, container, R.layout.fragment_verify_phone_no)
    }

    override fun initSearch(view: SearchView?) {
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while the fragment is started. A response posted after onStop is
        // not delivered here, and the spinner it would have hidden stays as it was.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpEvent) {
        // The indicator is hidden before the switch, so even keys this screen ignores, such as
        // resend or validation events, stop the spinner.
        val loadingIndicatorView = requireView().findViewById<LoadingIndicatorView>(R.id.progress_bar)
        ViewUtils.hide(loadingIndicatorView)
        when (events.message) {

            "number_added_success" -> {
                // Success payloads are cast to AddNumberResponse, the body type posted by both
                // AddNumberCallback and SendOtpCallback.
                onNumberVerified(events.`object` as AddNumberResponse)
            }

            "otp_request_sent_success" -> {
                onNumberVerified(events.`object` as AddNumberResponse)
            }

            "number_added_failure" -> {
                // Failure payloads are the String message posted by the service callbacks, either
                // server text or the generic fallback.
                ToastUtils.showShortToast(events.`object` as String)
            }

            "otp_request_sent_failure" -> {
                ToastUtils.showShortToast(events.`object` as String)
            }
        }
    }

    private fun onNumberVerified(response: AddNumberResponse) {
        // Passes the response's number and id with a fixed origin tag to the OTP screen, then
        // finishes the hosting activity.
        activityNavigator.navigateToVerifyOtp(activity, response.number, response.id, "verify_phone_num")
        requireActivity().finish()
    }


    override fun getScreenName(): String? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

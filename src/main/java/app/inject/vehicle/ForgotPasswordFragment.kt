/*
 * Lets a user ask for a password reset by email or by phone number, then passes the result to the
 * verify_phone screen. onCreateView inflates the binding. onViewCreated then sets the starting
 * mode, wires the buttons and creates the phone widget controller. The continue button reads only
 * the input for the current mode and checks it with ResetPasswordViewModel. It then observes the
 * request's result: success builds a bundle with the source, returned user data and entered
 * contact details for the navigator, and an error shows a toast.
 */
package app.inject.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding2.FragmentForgotPasswordBinding
import app.di3.ComponentFactory
import app.inject.vehicle.detail.ResetPasswordViewModel
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment() {

  private lateinit var binding: FragmentForgotPasswordBinding
  @Inject lateinit var activityNavigator: ActivityNavigator
  private val viewModel: ResetPasswordViewModel by viewModels()
  /**
   * Null until setupPhoneWidget runs in onViewCreated; every use goes through ?. so calls made
   * before then are skipped.
   */
  private var phoneNumberController: PhoneNumberController? = null
  // true while the email field is shown instead of the phone widget
  private var isEmailMode = false

  /**
   * Injection runs when the fragment is constructed, so activityNavigator is set before any view
   * callback uses it.
   */
  init {
    ComponentFactory.getInstance().component().inject(this)
  }

  companion object {
    /**
     * The source string is read back in onViewCreated to adjust the screen and is forwarded
     * unchanged to the next screen.
     */
    fun newInstance(source: String?) =
            ForgotPasswordFragment().apply { arguments = Bundle().apply { putString("source",source) } }
  }


  override fun onFragmentViewInflated() {

  }

  override fun setViewId(): Int = 0

  override fun bindButterKnife(view: View) {

  }

  override fun setupComponents() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun setupClickListeners() {
    binding.proceedWithOther.setOnClickListener {
      // Each tap flips the mode and redraws, and the redraw clears the input being left, so a
      // request carries either email or phone data, not both.
      isEmailMode = !isEmailMode
      updateViewState()
    }

    binding.backArrowIv.setOnClickListener {
      requireActivity().onBackPressed()
    }

    binding.buttonContinue.setOnClickListener {
      var email: String? = null
      var countryCode: String? = null
      var phoneNumber: String? = null

      if (isEmailMode) {
        email = binding.etEmail.text.toString()
      } else {
        // The first item of the returned triple gates the rest; when it is not true, country code
        // and number stay null and validateInput decides the outcome.
        val phoneNumberDetails = phoneNumberController?.getPhoneDetails(false)
        if (phoneNumberDetails?.first == true) {
          countryCode = phoneNumberDetails.second?.country_code
          phoneNumber = phoneNumberDetails.third
        }
      }

      if (!viewModel.validateInput(email, countryCode, phoneNumber, isEmailMode))
        return@setOnClickListener
      // The button stays disabled until a response arrives, so repeated taps cannot start a second
      // request meanwhile.
      binding.buttonContinue.isEnabled = false
      ViewUtils.show(binding.progressBar)

      // The observer is bound to the view lifecycle, so results stop being delivered once this
      // view is destroyed.
      viewModel.resetPassword(email, countryCode, phoneNumber)?.observe(
        viewLifecycleOwner,
        { response ->
          binding.buttonContinue.isEnabled = true
          ViewUtils.hide(binding.progressBar)
          // A value means success and moves on; otherwise any error is toasted, and if both are
          // null only the button and spinner are restored.
          response.getValue()?.let {
            val bundle =
              Bundle().apply {
                putString("source", arguments?.getString("source"))
                putString("USER_ID", it.data?.userID)
                putString("PHONE", it.data?.phoneNumber)
                putString("email_id", email)
                putString("phone_no", phoneNumber)
                putString("country_code", countryCode)
              }
            activityNavigator.navigate(
              requireActivity(),
              "verify_phone",
              bundle,
            )
          }
            ?: response.getError()?.let { ToastUtils.showShortToast(it.message) }
        }
      )
    }
  }

  private fun setupPhoneWidget() {
    phoneNumberController =
      PhoneNumberController(
          childFragmentManager,
          null,
          null,
          R.string.enter_phone_number,
          binding.phoneLayout.phoneWidgetLayout,
        )
        .apply { lifecycle.addObserver(this) }
  }

  private fun updateViewState() {
    ViewUtils.setVisible(binding.phoneLayout.phoneWidgetLayout, !isEmailMode)
    ViewUtils.setVisible(binding.inputLayout, isEmailMode)
    binding.proceedWithOther.text =
      if (isEmailMode) {
        // Entering email mode wipes the phone number, leaving it empties the email field, and the
        // label always offers the method not shown.
        phoneNumberController?.clearPhoneNumber()
        getString(R.string.continue_phone)
      } else {
        binding.etEmail.setText(null)
        getString(R.string.continue_email)
      }
  }

  override fun getScreenName(): String? {
    return "Forgot Password"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before setupPhoneWidget; in the starting phone mode only the email field is cleared, so
    // the not-yet-created controller is not needed.
    updateViewState()
    setupClickListeners()
    setupPhoneWidget()
    // When opened from the profile, the activity title takes over and the screen's own back arrow
    // and heading are hidden.
    if (arguments?.getString("source") == "profile") {
      requireActivity().title = getString(R.string.title_forgot_password)
      ViewUtils.hide(binding.backArrowIv)
      ViewUtils.hide(binding.forgotPwdHeading)
    }
  }
}

/*
 * Lets a user set a new password for the user id passed in the arguments. After onCreateView
 * inflates the binding, the save button checks both entries with Validators and sends the password
 * through SetNewPasswordViewModel. It then observes the result on the view lifecycle. Success
 * shows SuccessChangePasswordDialog with the source argument and stores the returned user id in
 * preferences under user_id; an error shows a toast. The back arrow and the cancel button both
 * hand off to the activity's back handling.
 */
package app.inject.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.database.PrefsStore
import app.databinding2.FragmentResetPasswordBinding
import app.di3.ComponentFactory
import app.inject.vehicle.detail.SetNewPasswordViewModel
import app.inject.vehicle.share.SuccessChangePasswordDialog
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import app.util.ToastUtils
import app.util.Validators
import com.ixlevio.R
import dagger.Lazy
import javax.inject.Inject

class ResetPasswordFragment : BaseFragment() {

  override fun setupComponents() {
  }

  companion object {
    fun newInstance(source: String?, userId: String?) =
            ResetPasswordFragment().apply {
              arguments = Bundle().apply {
                putString("source",source)
                putString("USER_ID",userId)
              } }
  }


  private lateinit var binding: FragmentResetPasswordBinding
  private val viewModel: SetNewPasswordViewModel by viewModels()
  /**
   * Dagger's Lazy holds off creating PrefsStore until a successful save first calls get().
   */
  @Inject lateinit var sharedPref: Lazy<PrefsStore>

  init {
    ComponentFactory.getInstance().component().inject(this)
  }


  override fun onFragmentViewInflated() {
  }

  override fun setViewId(): Int = 0

  override fun bindButterKnife(view: View) {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun setupClickListeners() {
    binding.imgShowPass.setOnClickListener {
      ViewUtils.togglePasswordVisibility(binding.password, binding.imgShowPass)
    }
    binding.imgShowConfirmPass.setOnClickListener {
      ViewUtils.togglePasswordVisibility(binding.confirmPassword, binding.imgShowConfirmPass)
    }
    binding.buttonSave.setOnClickListener {
      val password = binding.password.text.toString()
      val confirmPassword = binding.confirmPassword.text.toString()

      // Failing validation returns before the spinner or request, leaving the button enabled.
      if (!Validators.validateNewPassword(password, confirmPassword)) return@setOnClickListener
      ViewUtils.show(binding.progressBar)
      binding.buttonSave.isEnabled = false
      // A missing or non-numeric id, for example "abc", becomes 0 and the request is still sent.
      val userId = arguments?.getString("USER_ID")?.toIntOrNull() ?: 0
      viewModel.setNewPassword(userId, binding.password.text.toString()).observe(viewLifecycleOwner, { response ->
        ViewUtils.hide(binding.progressBar)
        binding.buttonSave.isEnabled = true
        response.getValue()?.let {
          // An absent source reaches the dialog as an empty string.
          SuccessChangePasswordDialog(arguments?.getString("source") ?: "").show(
            childFragmentManager,
            "success_change_password_dialog_tag"
          )
          // A missing data object or userID stores 0, while a non-numeric userID makes toInt
          // throw.
          val user_id = it.data?.userID?.toInt() ?: 0

          sharedPref.get().putInt("user_id", user_id)
        }
          ?: response.getError()?.let { ToastUtils.showShortToast(it.message) }
      
      })
    }

    binding.backArrowIv.setOnClickListener {
      requireActivity().onBackPressed()
    }

    binding.buttonCancel.setOnClickListener {
      requireActivity().onBackPressed()
    }
  }

  override fun getScreenName(): String? {
    return "Reset Password"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupClickListeners()
    // When opened from the profile, the activity title replaces the hidden back arrow and heading.
    if (arguments?.getString("source") == "profile") {
      requireActivity().title = getString(R.string.reset_password)
      ViewUtils.hide(binding.backArrowIv)
      ViewUtils.hide(binding.resetPwdHeading)
    }
  }
}

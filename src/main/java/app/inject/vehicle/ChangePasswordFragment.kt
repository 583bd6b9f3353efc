/*
 * Lets the signed-in user change their password. The three password fields are checked through
 * ChangePasswordViewModel, then the stored username is sent with the new and current passwords.
 * The returned LiveData is observed to show either a success dialog or an error toast. The
 * "source" string given to newInstance is kept in the arguments: when it equals "profile" it sets
 * the activity title, and it is passed on to the success dialog and, with the other arguments, to
 * the forgot-password navigation. Injection happens in init, ahead of every view callback.
 */
package app.inject.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvents
import app.databinding2.FragmentChangePasswordBinding
import app.di3.ComponentFactory
import app.inject.vehicle.detail.ChangePasswordViewModel
import app.inject.vehicle.share.SuccessChangePasswordDialog
import app.prefs.PrefsManager
import app.provider.ActivityNavigator
import app.theme.ViewUtils
import app.ui.base.BaseFragment
import app.util.ToastUtils
import com.ixlevio.R
import javax.inject.Inject

class ChangePasswordFragment : BaseFragment() {
    private lateinit var binding: FragmentChangePasswordBinding

    private val viewModel: ChangePasswordViewModel by viewModels()

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    init {
        ComponentFactory.getInstance().injector.inject(this)
    }

    override fun onFragmentViewInflated() {}

    override fun setupComponents() {}

    override fun bindButterKnife(view: View?) {}

    override fun getScreenName(): String = "Change Password"

    companion object {
        fun newInstance(source: String?): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns 0 because the layout is inflated through view binding in onCreateView.
     */
    override fun setViewId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        if (arguments?.getString("source") == "profile") {
            requireActivity().title = getString(R.string.change_password)
        }
    }

    private fun setupClickListeners() {
        binding.forgotPassword.setOnClickListener {
            activityNavigator.navigate(
                requireActivity(),
                "forgot_password", arguments
            )
        }

        // Each eye icon is paired with its own field, so toggling one leaves the other two fields
        // unchanged.
        binding.imgShowCurrentPass.apply {
            setOnClickListener {
                ViewUtils.togglePasswordVisibility(
                    binding.currPassword, binding.imgShowCurrentPass
                )
            }
        }
        binding.imgShowPassword.apply {
            setOnClickListener {
                ViewUtils.togglePasswordVisibility(
                    binding.password, binding.imgShowPassword
                )
            }
        }
        binding.imgShowConfirmPass.apply {
            setOnClickListener {
                ViewUtils.togglePasswordVisibility(
                    binding.confirmPassword, binding.imgShowConfirmPass
                )
            }
        }
        binding.buttonSave.setOnClickListener {
            // When no username has been stored, the empty default makes the takeIf below reject
            // the click.
            val username = PrefsManager.getDefault().getString("username", "")
            // The request goes out only if the username is non-empty and validatePasswords returns
            // true. Because && short-circuits, an empty username skips validation entirely and the
            // click does nothing.
            username?.takeIf {
                it.isNotEmpty() && viewModel.validatePasswords(
                    binding.currPassword.text.toString(),
                    binding.password.text.toString(),
                    binding.confirmPassword.text.toString()
                )
            }?.let {
                // The button is disabled so repeated taps cannot send duplicate requests while one
                // is in flight. It is re-enabled when the first outcome arrives.
                binding.buttonSave.isEnabled = false
                ViewUtils.showLoader(binding.progressBar)
                // The arguments are passed as username, new password, then current password, which
                // is a different order from validatePasswords. Every accepted click observes a
                // fresh LiveData, and viewLifecycleOwner removes the observer when the view is
                // destroyed.
                viewModel.changePassword(
                    it, binding.password.text.toString(), binding.currPassword.text.toString()
                ).observe(viewLifecycleOwner) { outcome ->
                    // Handle the result of the password change
                    binding.buttonSave.isEnabled = true
                    ViewUtils.hideLoader(binding.progressBar)
                    // A non-null value counts as success. If both value and error are null, only
                    // the button and loader are reset and no message is shown.
                    if (outcome.value != null) {
                        // The source falls back to "" when there are no arguments or the key is
                        // absent.
                        val source = arguments?.getString("source") ?: ""
                        val dialog = SuccessChangePasswordDialog(source)
                        dialog.show(childFragmentManager, "success_change_password_dialog_tag")
                        AnalyticsEvents.logEvent("CHANGE_PASSWORD_SUCCESS")
                    } else {
                        outcome.error?.let { error ->
                            ToastUtils.showShortToast(error.message)
                            AnalyticsEvents.logEvent("CHANGE_PASSWORD_FAILURE")
                        }
                    }
                }
            }
        }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

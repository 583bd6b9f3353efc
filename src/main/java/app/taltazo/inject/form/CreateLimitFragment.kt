/*
 * Collects an amount and a name for a new limit, checks them, and hands them to LimitViewModel,
 * which gets the taltazo id from the fragment arguments. The view model is created and the
 * EventBus subscription opened in onViewCreated, and the subscription is closed in onDestroyView,
 * so events are only handled while the view exists. Tapping the apply button runs validateInputs
 * and calls submitLimit only when it returns true. The outcome comes back as a LimitEvent, such as
 * those CreateLimitCallback posts, and a success closes the whole activity.
 */
package app.taltazo.inject.form

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FragmentCreateNewLimitBinding
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.common.widget.LocoTextInputEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateLimitFragment : Fragment() {

    /**
     * Set in onViewCreated, so any use before that throws because the property is lateinit.
     */
    private lateinit var newLimitViewModel: LimitViewModel
    companion object {
        /**
         * The id is read back in onViewCreated under the same "taltazo_id" key.
         */
        fun newInstance(
            taltazoId: String
        ): CreateLimitFragment {
            val fragment = CreateLimitFragment()
            val bundle = Bundle()
            bundle.putString("taltazo_id", taltazoId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            DataBindingUtil.inflate<FragmentCreateNewLimitBinding>(
                inflater,
                R.layout.fragment_create_new_limit,
                container,
                false
            ).root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view can register again
        // and no events reach a fragment that has no view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(limitingTaltazoEvent: LimitEvent) {
        // Only the two create-limit messages are acted on; any other LimitEvent message falls
        // through the when and is ignored. For a CreateLimitCallback failure, the toast shows the
        // throwable message, or an empty text when it had none.
        when (limitingTaltazoEvent.message) {
            LimitEvent.createLimitSuccess -> {
                ToastUtils.showShortToast(getString(R.string.limit_create_success))
                activity?.finish()
            }
            LimitEvent.createLimitFailure -> {
                ToastUtils.showShortToast("${limitingTaltazoEvent.`object`}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        newLimitViewModel = ViewModelProvider(this).get(LimitViewModel::class.java)
        // The taltazo id from the arguments goes to the view model. It is null if the fragment was
        // built without newInstance.
        newLimitViewModel.setAmountInput(arguments?.getString("taltazo_id"))
        requireView().findViewById<LocoButton>(R.id.applyLimitButton).setOnClickListener {
            if (validateInputs()) newLimitViewModel.submitLimit()
        }

    }

    /**
     * Checks both fields every time, even after the first fails, so two toasts can appear at once.
     * The amount must be non-blank and digits only before it is converted, so "250" is stored as
     * 250.0f while "2.5" or "-3" is rejected. The name only needs to be non-blank and is stored as
     * typed. A field that passes is written to the view model even when the other fails.
     */
    fun validateInputs(): Boolean {
        var isValid = true

        if (!requireView().findViewById<LocoTextInputEditText>(R.id.limitAmountTv).text.toString()
                .isBlank()
        ) {
            if (TextUtils.isDigitsOnly(
                    requireView().findViewById<LocoTextInputEditText>(R.id.limitAmountTv).text.toString()
                )
            ) {
                newLimitViewModel.setAmount(
                    requireView().findViewById<LocoTextInputEditText>(R.id.limitAmountTv).text.toString()
                        .toFloat()
                )
            } else {
                ToastUtils.showShortToast(getString(R.string.amount_is_not_valid))
                isValid = false
            }
        } else {
            ToastUtils.showShortToast(getString(R.string.amount_is_not_valid))
            isValid = false
        }

        if (requireView().findViewById<LocoTextInputEditText>(R.id.limitNameTv).text.toString()
                .isBlank()
        ) {
            ToastUtils.showShortToast(getString(R.string.limit_name_not_valid))
            isValid = false
        } else {
            newLimitViewModel.setLimitName(
                requireView().findViewById<LocoTextInputEditText>(
                    R.id.limitNameTv
                ).text.toString()
            )
        }
        return isValid
    }
}

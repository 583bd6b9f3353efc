/*
 * Runs a multi-step vehicle renewal flow inside a bottom sheet. The view model holds the flow's
 * state and swaps child steps into one frame. Arguments choose the first step and the renewal
 * type. The confirm button asks the view model to change step, then acts on the step now current:
 * it collects selections or contact details and submits them. Each submit result is observed once
 * and routed by its success flag and error fields; on success the refreshed expired/expiring list
 * opens the confirmation step and is broadcast over EventBus.
 */
package app.renewal.dialog

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.vehicle.event.RefreshBannerEvent
import renewal.contract.RenewalInterface
import app.renewal.error.RenewalException
import app.inject.session.RenewSingleVehicleFragment
import app.inject.session.RenewalContactFragment
import app.inject.session.RenewalVehicleListFragment
import app.inject.taltazo.RenewalViewModel
import app.theme.ViewUtils
import app.ui.sheet.BaseSheetFragment
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoButton
import org.greenrobot.eventbus.EventBus

/**
 * Implements the renewal contract so child steps can read shared view-model state and relabel,
 * hide or enable the sheet's shared buttons.
 */
class RenewalDialogFragment : BaseSheetFragment(), RenewalInterface {

    private val viewModel: RenewalViewModel by viewModels()

    override fun getLayoutId() = R.layout.dialog_renewal_layout

    override fun getRenewalType(): String =
        viewModel.getRenewalType()

    override fun setConfirmText(btnText: String) {
        requireView().findViewById<LocoButton>(R.id.tv_confirm).text = btnText
    }

    override fun getVehicleNumbersText(): String =
        viewModel.getVehicleNumbersText().orEmpty()
    /**
     * Falls back to (0, 0) until counts have been stored after a successful renewal.
     */
    override fun getExpiryCounts(): Pair<Int, Int> =
        viewModel.getExpiryCounts() ?: Pair(0, 0)

    override fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun getSelectedVehicleIds(): List<Long>? = viewModel.getSelectedVehicleIds()

    override fun setCancelText(btnText: String) {
        requireView().findViewById<LocoBrandColorTextView>(R.id.tv_cancel).text = btnText
    }

    override fun setBackVisible(visible: Boolean) {
        requireView().findViewById<Group>(R.id.group_cancel_confirm)
            .run { ViewUtils.setGone(this, !visible) }
    }

    /**
     * Disabling dims the button to 60% opacity and swaps in a no-op listener, so clicks do nothing
     * until a later call with true rebinds the confirm handler.
     */
    override fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            requireView().findViewById<LocoButton>(R.id.tv_confirm).alpha = 1.0f
            bindConfirmClick()
        } else {
            requireView().findViewById<LocoButton>(R.id.tv_confirm).alpha = .6f
            requireView().findViewById<LocoButton>(R.id.tv_confirm).setOnClickListener { }
        }
    }

    /**
     * Listeners and the child-fragment navigator must exist before replaceFragment shows the first
     * step. A missing FRAGMENT argument means the all-vehicles list with type RENEW_ALL, while
     * RENEWAL_SINGLE_VEH preselects the single VEH_ID from the arguments and uses RENEW_SINGLE.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
        viewModel.initFragmentNavigator(childFragmentManager)
        viewModel.setSourceScreen(arguments?.getString("SOURCE"))
        viewModel.setVehicleDetailTitle(arguments?.getString("SCREEN"))
        val fragment = arguments?.getString("FRAGMENT") ?: "RENEWAL_ALL_VEH"
        viewModel.setRenewalType(when (fragment) {
            "RENEWAL_SINGLE_VEH" -> {
                arguments?.let { bundle ->
                    viewModel.setSelectedVehicleIds(
                        listOf(bundle.getLong("VEH_ID")))
                } ?: closeSheet()
                "RENEW_SINGLE"
            }
            else -> "RENEW_ALL"
        })
        setConfirmText(getString(R.string.proceed))
        setCancelText(getString(R.string.cancel))
        replaceFragment(fragment)
    }

    /**
     * After a successful renewal, waits for the next expired/expiring list. It then hides the
     * loader, stores the counts, shows the confirmation step and posts a banner refresh. When the
     * sheet was opened from a vehicle detail screen, it also posts an event carrying the first
     * selected vehicle id.
     */
    private fun subscribeVehicleList() {
        viewModel.getExpiringVehicles().observeNext {
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_proceed_loader))
            // Null id lists count as 0. For example, 3 expired ids and no expiring list give (3,
            // 0), used for both the expiry counts and the banner refresh.
            val expiredCount = it.expired_vehicles_ids?.size ?: 0
            val expiringCount = it.expiring_next_week_ids?.size ?: 0
            viewModel.setExpiryCounts(Pair(expiredCount, expiringCount))
            replaceFragment("RENEWAL_CONFIRMATION")
            EventBus.getDefault().post(RefreshBannerEvent("refresh_banner_data", Pair(expiredCount, expiringCount)))
            if (viewModel.getSourceScreen() == "VEHICLE_DETAIL") {
                val vehId = viewModel.getSelectedVehicleIds()?.get(0)?.toString()
                EventBus.getDefault().post(RenewalException("DETAIL_VEH_RENEWED", vehId))
            }
        }
    }

    /**
     * Runs after the view model has handled the step change and branches on the step it now
     * reports. From the vehicle list, RENEW_ALL goes to contact details first and any other type
     * submits at once. For example, confirming on the confirmation step sets RENEW_AGAIN, so the
     * next confirm on the list submits without asking for contacts again.
     */
    private fun advanceStep() {
        when (viewModel.getCurrentStep()) {
            "RENEWAL_ALL_VEH" -> {
                (viewModel.getFragmentByTag(viewModel.getCurrentStep()) as RenewalVehicleListFragment)?.let {
                    // Null ids from the list fragment are dropped before they are stored.
                    viewModel.setSelectedVehicleIds(it.getSelectedVehicleIds().filterNotNull())
                    if (viewModel.getRenewalType() == "RENEW_ALL") {
                        replaceFragment("RENEWAL_CONTACT_DETAILS")
                    } else {
                        submitRenewal()
                    }
                }
            }
            "RENEWAL_CONTACT_DETAILS" -> {
                (viewModel.getFragmentByTag(viewModel.getCurrentStep()) as RenewalContactFragment)?.let {
                    val renewModel = it.collectContactDetails()
                    // Nothing is submitted while the step returns null details, so the sheet stays
                    // on this step.
                    if (renewModel != null) {
                        viewModel.setRenewalParams(renewModel)
                        submitRenewal()
                    }
                }
            }
            "RENEWAL_SINGLE_VEH" -> {
                (viewModel.getFragmentByTag(viewModel.getCurrentStep()) as RenewSingleVehicleFragment)?.let {
                    val renewModel = it.getRenewalDetails()
                    if (renewModel != null) {
                        viewModel.setRenewalParams(renewModel)
                        submitRenewal()
                    }
                }
            }
            "RENEWAL_CONFIRMATION" -> {
                viewModel.setRenewalType("RENEW_AGAIN")
                setCancelText(getString(R.string.cancel))
                setConfirmText(getString(R.string.request_for_renewal))
                replaceFragment("RENEWAL_ALL_VEH")
            }
            else -> {
            }
        }
    }

    /**
     * Shows the loader and then observes only the next result of the submit. Nothing is observed
     * when the view model returns null.
     */
    private fun submitRenewal() {
        ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.ll_proceed_loader))
        val resultsLiveData = viewModel.submitRenewal()
        if (resultsLiveData != null) {
            resultsLiveData.observeNext {
                // Clears the vehicle numbers from any earlier failure before this result is read.
                viewModel.updateVehicleNumbers(null)
                if (it.first) {
                    subscribeVehicleList()
                    viewModel.updateSelectedVehicles(it?.second?.message?.success)
                } else {
                    val message = it?.second?.message
                    val errorMessageModel = message?.error
                    // A phone-number message wins and is shown as is. Otherwise the rejected
                    // vehicle ids are stored for the error text. If some vehicles still succeeded,
                    // the flow continues as a success; if none did, the could-not-renew message
                    // lists them. A missing message or error part gives the generic toast.
                    if (message == null || errorMessageModel == null) {
                        ToastUtils.showShortToast(getString(R.string.something_went_wrong))
                    } else {
                        if (errorMessageModel.phone_number.isNullOrBlank()) {
                            if (errorMessageModel.vehicle_ids.isNullOrEmpty()) {
                                ToastUtils.showShortToast(getString(R.string.something_went_wrong))
                            } else {
                                viewModel.updateVehicleNumbers(errorMessageModel.vehicle_ids)
                                if (!message.success.isNullOrEmpty()) {
                                    subscribeVehicleList()
                                    viewModel.updateSelectedVehicles(it?.second?.message?.success)
                                } else {
                                    showRenewalError()
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(errorMessageModel.phone_number)
                        }
                    }
                    // The loader is hidden on every failure path. On the partial-success path, the
                    // vehicle-list observer hides it again later.
                    ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_proceed_loader))
                }
            }
        }
    }

    /**
     * The repository's LiveData are shared and keep their last value, so this sheet waits for the
     * next answer only, and once.
     */
    private fun <T> LiveData<T>.observeNext(onAnswer: (T) -> Unit) {
        // LiveData hands a newly active observer its current value at once. So a value already
        // present at registration is marked stale and skipped, and the first later value is the
        // one delivered.
        observe(this@RenewalDialogFragment, object : Observer<T> {
            var stale = value != null
            override fun onChanged(value: T) {
                if (stale) {
                    stale = false
                    return
                }
                // The observer is removed before the callback runs, so a value posted from inside
                // onAnswer cannot reach it again.
                removeObserver(this)
                onAnswer(value)
            }
        })
    }

    private fun bindConfirmClick() {
        requireView().findViewById<LocoButton>(R.id.tv_confirm).setOnClickListener {
            viewModel.handleStepChange()
            advanceStep()
        }
    }

    /**
     * Close and cancel both dismiss the sheet; they differ only in which view-model call comes
     * before the dismiss.
     */
    private fun bindClickListeners() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            viewModel.proceedNext()
            closeSheet()
        }
        requireView().findViewById<LocoBrandColorTextView>(R.id.tv_cancel).setOnClickListener {
            viewModel.proceedBack()
            closeSheet()
        }
        bindConfirmClick()
    }

    /**
     * Fills the could-not-renew string with the vehicle numbers that the error path stored.
     */
    private fun showRenewalError() {
        val unKnownPhoneNumber = getString(R.string.could_not_renew)
        ToastUtils.showShortToast(String.format(unKnownPhoneNumber, viewModel.getVehicleNumbersText()))
    }

    companion object {
        fun newInstance(bundle: Bundle?) = RenewalDialogFragment().also {
            it.arguments = bundle
        }
    }

    /**
     * Step names are the tags the view model uses to show a child fragment in the shared frame.
     */
    private fun replaceFragment(fragment: String) {
        viewModel.showStep(com.quicktrack24.R.id.frame, fragment)
    }
}

/*
 * Shows the last screen of the renewal flow inside a parent fragment that implements
 * RenewalInterface, which supplies the data and owns the title and buttons. When the activity is
 * created it shows the back button, sets the title, and shows any vehicle-numbers text as an
 * error. Then, only for the "RENEW_SINGLE" renewal type, it may turn the screen into a prompt to
 * raise a request. showError runs before showRaiseRequest, and both read the parent through the
 * same lazily cast reference.
 */
package app.inject.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.theme.hide
import app.theme.show
import app.vehicle.status.VehicleStatusHelper
import com.ixlevio.R
import kotlinx.android.synthetic.main.fragment_renewal_confirmation.*
import renewal.contract.RenewalInterface

class RenewalConfirmationFragment : Fragment() {

    /**
     * The cast runs on first use in onActivityCreated and throws ClassCastException if the parent
     * does not implement RenewalInterface.
     */
    private val renewalInterface: RenewalInterface by lazy {
        parentFragment as RenewalInterface
    }

    companion object {
        fun newInstance(): RenewalConfirmationFragment {
            return RenewalConfirmationFragment()
        }
    }

    private fun showError() {
        // A null text leaves tv_error as the layout set it, and blank text hides it.
        renewalInterface.getVehicleNumbersText()?.let {
            if (it.isNotBlank()) {
                tv_error.show()
                tv_error.text = it
            } else {
                tv_error.hide()
            }
        }
    }

    private fun showRaiseRequest() {
        renewalInterface.getExpiryCounts()?.let {
            // Either count above zero shows the prompt, so a pair of (0, 2) still shows it.
            if (it.first > 0 || it.second > 0) {
                // The back button is hidden and the button labels become a no/yes answer to the
                // raise-request question.
                renewalInterface.setBackVisible(false)
                renewalInterface.setCancelText(getString(R.string.no_text))
                renewalInterface.setConfirmText(getString(R.string.yes_raise_request))
                tv_details.text =
                    getString(
                        R.string.raise_a_request, VehicleStatusHelper.describeExpiryCounts(
                            it.first,
                            it.second,
                            resources,
                        )
                    )
                tv_details.show()
            } else {
                tv_details.hide()
                renewalInterface.setBackVisible(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_renewal_confirmation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        renewalInterface.setBackVisible(true)
        renewalInterface.setTitle(getString(R.string.renewal_request_sent))
        showError()
        // This is an exact string match, so any other type skips the prompt and tv_details keeps
        // its layout state.
        if (renewalInterface.getRenewalType() == "RENEW_SINGLE")
            showRaiseRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

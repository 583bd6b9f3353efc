/*
 * Shows the renewal step for a single vehicle: it displays the first selected vehicle's number and
 * distance travelled, and embeds a contact form fragment in its own child container. The parent
 * fragment must implement RenewalInterface, which supplies the selected vehicle ids and receives
 * the confirm button's text and enabled state. The contact fragment is added in onViewCreated, the
 * host button and labels are set in onActivityCreated, and the distance arrives later through
 * UnitViewModel's LiveData.
 */
package app.inject.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.inject.taltazo.UnitViewModel
import app.theme.ViewUtils
import app.vehicle.manager.VehicleManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixlevio.R
import renewal.contract.RenewalInterface

class RenewSingleVehicleFragment : Fragment() {

    /**
     * Scoped to this fragment, so each instance of this step gets its own UnitViewModel.
     */
    private val viewModel by viewModels<UnitViewModel>()
    /**
     * The cast runs on first access, so it fails at that point if the parent fragment is not a
     * RenewalInterface.
     */
    private val renewalInterface: RenewalInterface by lazy {
        parentFragment as RenewalInterface
    }

    companion object {
        fun newInstance() = RenewSingleVehicleFragment()
    }

    /**
     * Lazy so the instance put into the frame by showRenewalContent is the same one that
     * getRenewalDetails later asks for the contact data.
     */
    private val contactFragment: RenewalContactFragment by lazy {
        RenewalContactFragment.newInstance()
    }

    /**
     * Delegates to the embedded contact fragment, so the triple or null comes from whatever that
     * form currently holds.
     */
    fun getRenewalDetails(): Triple<String, String, String>? =
        contactFragment.collectContactDetails()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_renew_single_vehicle, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRenewalContent()
    }


    private fun showRenewalContent() {
        // Replacing rather than adding means a repeated onViewCreated puts the same contact
        // fragment in the frame instead of stacking a second one.
        childFragmentManager.beginTransaction().apply {
            replace(com.quicktrack24.R.id.frame, contactFragment)
            commit()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host's confirm button starts disabled with the renewal-request label whenever this
        // step is created.
        renewalInterface.setConfirmText(getString(R.string.request_for_renewal))
        renewalInterface.setConfirmEnabled(false)
        // Only the first selected id is shown; if the selection list is null, the lookup gets null
        // and the label is set to null.
        requireView().findViewById<TextView>(R.id.tv_veh_no).text =
            VehicleManager.getInstance().getItemFromId(renewalInterface.getSelectedVehicleIds()?.get(0))?.vehicleNumber

        showDistance()
    }

    private fun showDistance() {
        // The shimmer stays visible until the first emission arrives, and also stays visible when
        // there is no selected vehicle id to observe.
        ViewUtils.show(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_details))
        renewalInterface.getSelectedVehicleIds()?.get(0)?.let { vehicleId ->
            viewModel.getUnitLiveData(vehicleId)
                .observe(viewLifecycleOwner) {
                    ViewUtils.hide(requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_details))
                    requireView().findViewById<TextView>(R.id.tv_distance).text = it.valueWithUnit
                }
        }
    }
}

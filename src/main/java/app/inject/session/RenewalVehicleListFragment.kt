/*
 * Lists vehicles loaded from RenewalListViewModel in a RecyclerView where RenewalAdapter handles
 * selection. The adapter's callback turns the parent's confirm button on or off, and the parent
 * reads the chosen ids through getSelectedVehicleIds. onActivityCreated first disables confirm,
 * then attaches the adapter, then starts observing. The loading view shows until the first list
 * arrives.
 */
package app.inject.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ResponseConsumer
import app.inject.taltazo.RenewalListViewModel
import app.theme.hide
import app.theme.show
import app.vehicle.renewal.RenewalAdapter
import com.ixlevio.R
import com.ixlevio.vehicle1.model.RenewalDataModel
import kotlinx.android.synthetic.main.fragment_renew_vehicle_list.*
import renewal.contract.RenewalInterface

class RenewalVehicleListFragment : Fragment() {

    /**
     * viewModels() scopes the ViewModel to this fragment, so it outlives view recreation.
     */
    private val viewModel: RenewalListViewModel by viewModels()

    private val adapter: RenewalAdapter by lazy {
        // The adapter's Boolean callback is forwarded to the parent's setConfirmEnabled. The parent must
        // implement RenewalInterface, or the cast throws ClassCastException.
        RenewalAdapter(object : ResponseConsumer<Boolean> {
            override fun onResponse(data: Boolean) {
                (parentFragment as RenewalInterface).setConfirmEnabled(data)
            }
        })
    }

    companion object {
        fun newInstance(): RenewalVehicleListFragment {
            return RenewalVehicleListFragment()
        }
    }

    private fun observeVehicles() {
        ll_loading.show()
        // Using viewLifecycleOwner stops updates once the view is destroyed; each emission hides
        // the loader and replaces the adapter's items.
        viewModel.getExpiringVehicles().observe(viewLifecycleOwner, Observer<ArrayList<RenewalDataModel>> {
            ll_loading.hide()
            adapter.setItems(it)
        })
    }

    /**
     * Entries in the list may be null, as the List<Long?> type allows.
     */
    fun getSelectedVehicleIds(): List<Long?> {
        return adapter.getSelectedIdList()
    }

    private fun setupRecyclerView() {
        rv_expired_vehicles.layoutManager = LinearLayoutManager(requireContext())
        rv_expired_vehicles.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_renew_vehicle_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (parentFragment as RenewalInterface).setConfirmEnabled(false)
        setupRecyclerView()
        observeVehicles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

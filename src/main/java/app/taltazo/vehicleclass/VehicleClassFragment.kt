/*
 * Shows vehicle classes in a private group and a commercial group, each under its own title, all
 * chained in one ConcatAdapter, and lets the user pick one class before continuing. The class list
 * comes from the fragment's view model. When the activity-scoped view model holds a vehicle
 * number, an existing application status is also fetched, and its class is pre-selected. Each
 * fetch observer sets a flag and pushes false into the loader LiveData, whose observer keeps the
 * loader up until both results are in. A selection is copied to the activity view model, clears
 * the other group and enables continue.
 */
package app.taltazo.vehicleclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.di3.ComponentFactory
import app.util.ToastUtils
import app.theme.hide
import app.theme.setButtonEnabled as setClickEnabled
import app.theme.setVisible as setLoaderVisible
import app.theme.show
import app.main.databinding.FragmentFastagVehicleClassBinding
import com.ixlevio.R
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel

class VehicleClassFragment : BaseFragment() {
    private lateinit var dataBinding: FragmentFastagVehicleClassBinding
    /**
     * Set when each fetch's observer first fires, even on error; with a vehicle number present,
     * the loader hides only once both flags are true.
     */
    private var classListLoaded: Boolean = false
    private var applicationLoaded: Boolean = false
    private val vehicleClassViewModel by viewModels<TaltazoVehicleClassFragmentViewModel>()
    /**
     * Activity-scoped, so the chosen class, vehicle number and application outlive this fragment
     * and are shared with the other screens.
     */
    private val buyTaltazoViewModel: BuyTaltazoActivityViewModel by activityViewModels()

    private val continueClickListener = View.OnClickListener {
        openVehicleDetails()
    }


    companion object {
        fun newInstance() = VehicleClassFragment()
    }

    override fun getScreenName(): String = "Taltazo_Vehicle_Class"

    override fun setupComponents() {
        ComponentFactory.getInstance().injector.inject(this)
    }

    override fun setViewId(): Int = R.layout.fragment_taltazo_vehicle_class

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = FragmentFastagVehicleClassBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeVehicleClassList()
        setupRecyclerView()
        // Continue starts disabled; only the selection observer enables it.
        setContinueButtonEnabled(false)
        observeLoadingScreen()
        observeSelectedVehicleClass()
        loadTaltazoVehicleNumber()
    }

    private fun observeSelectedVehicleClass() {
        vehicleClassViewModel.selectedVehicleClassLiveData.observe(viewLifecycleOwner, {
            buyTaltazoViewModel.selectedVehicleClass = it
            // A null is_private counts as commercial here, so it clears the private adapter,
            // matching the branch in highlightApplicationClass.
            if (it.is_private == true) {
                vehicleClassViewModel.commercialVehicleClassAdapter.clearSelection()
            } else {
                vehicleClassViewModel.privateVehicleClassAdapter.clearSelection()
            }
            setContinueButtonEnabled(true)
        })
    }

    private fun observeVehicleClassList() {
        vehicleClassViewModel
            .fetchFastVehicleClassList()
            .observe(viewLifecycleOwner, {
                classListLoaded = true
                // Only pushes false; the loader observer decides whether the loader really hides.
                vehicleClassViewModel.showLoaderLiveData.value = false
                if (it.error != null) {
                    ToastUtils.showLongToast(it.error?.message)
                    // On error the adapters keep their previous items and no class is highlighted.
                    return@observe
                } else {
                    it.value?.let {
                        vehicleClassViewModel.npciClassList = it
                        vehicleClassViewModel.refreshAdapter(it)
                        // Highlighting runs after the refresh so the selection applies to the
                        // newly loaded items.
                        highlightApplicationClass()
                    }
                }
            })
    }

    private fun setupRecyclerView() {
        dataBinding.vehicleListRecycler.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ConcatAdapter(
            vehicleClassViewModel.privateVehicleClassTitleAdapter,
            vehicleClassViewModel.privateVehicleClassAdapter,
            vehicleClassViewModel.commercialVehicleClassTitleAdapter,
            vehicleClassViewModel.commercialVehicleClassAdapter
        )
        dataBinding.vehicleListRecycler.adapter = adapter
        dataBinding.vehicleListRecycler.itemAnimator = DefaultItemAnimator()
    }

    private fun observeLoadingScreen() {
        vehicleClassViewModel.showLoaderLiveData.observe(viewLifecycleOwner, { isShow ->
            if (this.buyTaltazoViewModel.taltazoVehicleNumber != null) {
                if (applicationLoaded.not() || classListLoaded.not()) {
                    dataBinding.llLoader.show()
                } else {
                    // Needed because the list may have been highlighted before the application was
                    // known.
                    highlightApplicationClass()
                    dataBinding.llLoader.hide()
                }
            } else {
                // Without a vehicle number no status is fetched, so only the pushed value counts.
                dataBinding.llLoader.setLoaderVisible(isShow)
            }
        })
    }

    private fun openVehicleDetails() {
        // Navigation is left to whatever observes this LiveData in the activity.
        buyTaltazoViewModel.openVehicleDetailLiveData.value = true
    }


    /*
    * If the application is already present then highlight that vehicle class
    * */
    private fun highlightApplicationClass() {
        buyTaltazoViewModel.taltazoVehicleApplication?.let { applicationStatus ->
            val vehicleClassModel = applicationStatus.npciClassModel
            vehicleClassModel?.let {
                if (vehicleClassModel.is_private == true) {
                    vehicleClassViewModel.privateVehicleClassAdapter.selectVehicleClass(
                        vehicleClassModel
                    )
                } else {
                    vehicleClassViewModel.commercialVehicleClassAdapter.selectVehicleClass(
                        vehicleClassModel
                    )
                }
            }
        }
    }


    /**
     *  Api call
     * */
    private fun loadTaltazoVehicleNumber() {
        // No number means no status fetch, and applicationLoaded stays false; the loader then
        // follows isShow alone.
        buyTaltazoViewModel.taltazoVehicleNumber?.let {
            fetchApplicationStatus(it)
        }

    }

    private fun fetchApplicationStatus(vehicleNumber: String) {
        vehicleClassViewModel.fetchTaltazoVehicleApplicationStatus(vehicleNumber).observe(
            viewLifecycleOwner,
            { outcome ->
                applicationLoaded = true
                // The application is stored before the loader LiveData changes, so the highlight
                // in the loader observer can already see it.
                if (outcome.error == null) outcome.value?.let { this.buyTaltazoViewModel.taltazoVehicleApplication = it }
                vehicleClassViewModel.showLoaderLiveData.value = false
                // An outcome with neither value nor error leaves nothing to store or report.
                if (outcome.value == null && outcome.error == null) return@observe
                if (outcome.error != null) {
                    ToastUtils.showLongToast(outcome.error?.message)
                    return@observe
                } else {
                    this.buyTaltazoViewModel.taltazoVehicleApplication = outcome.value
                }
            }
        )
    }

    /**
     * Called with false at view creation and with true on each selection.
     */
    private fun setContinueButtonEnabled(enable: Boolean) {
        dataBinding.continueButton.setClickEnabled(enable, continueClickListener)
    }

}

/*
 * Shows a bottom-sheet filter picker with a main filter list, a sub-filter list and a
 * vehicle-selection label, all built from data handed in through setFilterData. setFilterData must
 * run before the view is created, because onViewCreated reads the stored map and selections to
 * fill both RecyclerViews and the vehicle text. Every button only forwards to the
 * WalletActionListener given to the constructor, so the host decides what reset, apply, close and
 * vehicle selection mean. While shown, the dialog is registered on the event bus, and it is
 * unregistered on dismiss.
 */
package app.passbook2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.wallet.model.FilterModel

import app.theme.ViewUtils
import app.ui.sheet.BaseSheetDialogFragment
import app.util.KeyboardUtils
import app.wallet.callback.WalletActionListener
import wallet.passbook.FilterAdapter
import wallet.passbook.SubFilterAdapter

class FilterDialog : BaseSheetDialogFragment {

    /**
     * Each key becomes one row of the main filter list, and its value is the sub-filter list shown
     * while that key is the selected filter.
     */
    private var subFilterMap: HashMap<FilterModel, ArrayList<FilterModel>>? = null
    private var selectedSubFilters: ArrayList<FilterModel>? = null
    private var selectedFilter: FilterModel? = null
    private var selectedVehicles: List<String>? = null
    /**
     * Nullable three-state flag: only an explicit false lets a vehicle name or count replace the
     * "all vehicles" text.
     */
    private var allVehiclesSelected: Boolean? = null

    var filterAdapter: FilterAdapter? = null
    var subFilterAdapter: SubFilterAdapter? = null
    lateinit var applyResetInterface: WalletActionListener

    constructor()

    /**
     * Use this constructor when the dialog will be clicked: with the no-argument one the lateinit
     * listener stays unset, and any click handler reading it throws
     * UninitializedPropertyAccessException.
     */
    constructor(applyResetInterface: WalletActionListener) : this(){
        this.applyResetInterface = applyResetInterface
    }

    /**
     * Only stores the references; nothing on screen changes until onViewCreated reads them or
     * updateSubFilters is called.
     */
    fun setFilterData(
        subFilterMap: HashMap<FilterModel, ArrayList<FilterModel>>?,
        selectedFilter: FilterModel?,
        selectedSubFilters: ArrayList<FilterModel>?,
        selectedVehicles: List<String>?,
        allVehiclesSelected: Boolean?
    ){
        this.subFilterMap = subFilterMap
        this.selectedSubFilters = selectedSubFilters
        this.selectedFilter = selectedFilter
        this.selectedVehicles = selectedVehicles
        this.allVehiclesSelected = allVehiclesSelected
    }

    public fun setBackgroundRes(resId: Int) {
        // Returns early only when a view exists without a context; in every other case requireView
        // and requireContext are reached and need both to be present.
        if (view != null && context == null) return

        requireView().background = ContextCompat.getDrawable(requireContext(), resId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //inflate the dialog filter layout
    override fun getLayoutId() = R.layout.passbook_filter_dialog

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LocoBrandColorTextView>(R.id.tv_cancel).text = context?.resources?.getString(R.string.reset)
        requireView().findViewById<LocoButton>(R.id.tv_confirm).text = context?.resources?.getString(R.string.apply)

        updateVehicleSelectionText(selectedVehicles, allVehiclesSelected)

        setupClickListeners()
        setupRecyclerViews()
    }

    /**
     * Picks the label in order, for example: allVehiclesSelected null or true, or an empty list,
     * gives the "all vehicles" string; false with ["KA01"] gives "KA01"; false with three vehicles
     * formats the count string with "3".
     */
    fun updateVehicleSelectionText(vehicles: List<String>?, allVehiclesSelected: Boolean?) {
        val vehicleText = when {
            vehicles.isNullOrEmpty() || allVehiclesSelected != false -> getString(R.string.all_vehicle_text)
            vehicles.size == 1 -> vehicles.firstOrNull() ?: ""
            else -> getString(R.string.vehicle_text_with_count, vehicles.size.toString())
        }

        requireView().findViewById<TextView>(R.id.vehicle_selection_filter_tv).text = vehicleText
    }

    // click listeners to handle UI interactions
    private fun setupClickListeners() {
        with(requireView()) {
            findViewById<TextView>(R.id.vehicle_selection_filter_tv).setOnClickListener {
                applyResetInterface.onRetry()
            }

            // Dismisses first, then tells the listener, so the host's refresh runs with the sheet
            // already closing.
            findViewById<ImageView>(R.id.iv_filter_close).setOnClickListener {
                dismissDialog()
                applyResetInterface.onRefresh()
            }

            findViewById<LocoBrandColorTextView>(R.id.tv_cancel).setOnClickListener {
                applyResetInterface.onCancel()
            }

            findViewById<LocoButton>(R.id.tv_confirm).setOnClickListener {
                applyResetInterface.onClose()
            }
        }
    }

    //Initialise and handle the all the recycler views
    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_filter).apply {
            layoutManager = LinearLayoutManager(this@FilterDialog.context)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_subfilter).apply {
            layoutManager = LinearLayoutManager(this@FilterDialog.context)
        }

        // Throws if setFilterData left the map null; the row order follows HashMap key iteration,
        // not the order the entries were added.
        val filters = ArrayList<FilterModel>(subFilterMap?.keys!!)
        filterAdapter = FilterAdapter(filters, selectedFilter)

        // A null selectedFilter or a key missing from the map gives an empty sub-filter list
        // rather than a failure.
        val subFilters = subFilterMap?.get(selectedFilter) ?: ArrayList()
        subFilterAdapter = SubFilterAdapter(subFilters, selectedSubFilters ?: ArrayList())

        requireView().findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_subfilter).adapter = subFilterAdapter
    }

    override fun initListeners() {
        // Lets the dialog window resize for the soft keyboard, then sets the white sheet
        // background through the guarded setter.
        getCurrentDialog()?.window?.let {
            KeyboardUtils.setAdjustResize(it)
        }

        setBackgroundRes(R.drawable.bg_savings_calculator_white)
    }

    /**
     * Rebuilds the sub-filter rows from the stored map and selections; call it after setFilterData
     * to show new data in an already visible dialog.
     */
    fun updateSubFilters() {
        subFilterAdapter?.updateFilters(subFilterMap?.get(selectedFilter) ?: ArrayList(), selectedSubFilters ?: ArrayList())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ViewUtils.unregisterEventBus(this)
    }

    /**
     * Registration is paired with the unregister in onDismiss, so the bus holds this fragment only
     * while it is shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        ViewUtils.registerEventBus(this)
    }

    companion object
}

/*
 * Lets the user pick vehicles from a list that can be searched, then sends the choice back over
 * EventBus. onCreate shows a loader, disables the continue button and reads the preselected
 * numbers from the intent. When the view model's taltazoVehicles emits vehicle numbers, the view
 * model builds the searchable list. The list observer then builds an adapter, which reports
 * through continueEnabledObserver whether continue should work. Expanding or collapsing the search
 * menu item, and typing in it, pass queries to that adapter.
 */
package com.ixlevio.wallet.vehicleSelection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Outcome
import app.ui.base.BaseActivity
import app.callback.ResponseConsumer
import app.theme.ThemeColors
import app.theme.ViewUtils
import app.wallet.error.FormattedException
import app.wallet.data.VehicleSelectionAdapter
import app.wallet.data.VehicleSelectionViewModel
import com.ixlevio.R
import com.ixlevio.common.widget.LocoButton
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import kotlinx.android.synthetic.main.activity_vehicle_selection.*
import org.greenrobot.eventbus.EventBus

class VehicleSelectionActivity : BaseActivity(), MenuItem.OnActionExpandListener {

    /**
     * Null when the intent has no such extra; it is passed on to computeVehicleSearchableList
     * unchanged.
     */
    private var selectedVehicleNumbers: List<String>? = null
    private val viewModel by viewModels<VehicleSelectionViewModel>()
    private var adapter: VehicleSelectionAdapter? = null
    /**
     * Set only when a query is submitted, not on each keystroke; reapplied to the adapter when
     * search collapses.
     */
    private var searchQuery: String? = null

    /**
     * The loader is shown and continue disabled before any observer is registered, so taps do
     * nothing until the list arrives and the adapter enables the button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_selection)
        ViewUtils.show(vehicle_selection_loader_ll)
        disableContinueButton()
        setupToolbar(getString(R.string.select_vehicle), true)
        selectedVehicleNumbers = intent.getStringArrayListExtra(SELECTED_VEHICLE_LIST)
        observeVehicleModels()
        observeSelectedVehicles()
    }

    /**
     * A dimmed alpha of 0.6 plus EmptyClickListener makes taps no-ops; used at start and whenever
     * the adapter reports false.
     */
    private fun disableContinueButton() {
        continue_button.alpha = 0.6f
        continue_button.setOnClickListener(EmptyClickListener)
    }

    private fun observeSelectedVehicles() {
        // Defaults to false when the extra is missing.
        val isAllSelected = intent.getBooleanExtra(SERVER_SELECTED_ALL_LIST, false)
        viewModel.taltazoVehicles.observe(this, object : Observer<Outcome<TaltazoVehicles>> {
            override fun onChanged(it: Outcome<TaltazoVehicles>) {
                // An Outcome with a null value or null vehicle_numbers is ignored, so the loader
                // stays visible.
                it.value?.vehicle_numbers?.let {
                    viewModel.computeVehicleSearchableList(
                        it,
                        selectedVehicleNumbers,
                        isAllSelected
                    )
                }
            }
        })
    }

    private fun observeVehicleModels() {
        viewModel.vehicleSearchableList.observe(this, object : Observer<List<VehicleSearchableSelectionModel>?> {
            override fun onChanged(it: List<VehicleSearchableSelectionModel>?) {
                it?.let {
                    showVehicleList(it)
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The search item's SearchView is shown expanded with its magnifier icon removed. This
     * activity listens for expand and collapse; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_geofence_listing, menu)

        menu?.findItem(R.id.action_search)?.let {
            val searchView = it.actionView as? SearchView
            it.setOnActionExpandListener(this)
            searchView?.setIconifiedByDefault(false)
            searchView?.findViewById<ImageView>(R.id.search_mag_icon)?.setImageDrawable(null)
            setupSearchView(searchView)
        }
        return true
    }

    private fun setupSearchView(searchView: SearchView?) {
        styleSearchView(searchView)
        setSearchListener(searchView)
    }

    private fun styleSearchView(searchView: SearchView?) {
        searchView?.queryHint = getString(R.string.search_vehicle_search_hint)
        // Reach the search text field inside the SearchView's layout to shrink its text
        searchView?.apply {
            (getChildAt(0) as? LinearLayout)?.let {
                (it.getChildAt(2) as? LinearLayout)?.let {
                    (it.getChildAt(1) as? LinearLayout)?.let {
                        (it.getChildAt(0) as? AutoCompleteTextView)?.apply {
                            textSize = 14f
                        }
                    }
                }
            }
        }
    }

    private fun setSearchListener(searchView: SearchView?) {
        searchView?.setOnQueryTextListener(queryListener)
    }

    /**
     * Restores the brand action bar colour and reapplies the last submitted query, or "" if none
     * was submitted, so unsubmitted typed text is dropped.
     */
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        ThemeColors.setActionBarBrandColor(this)
        applySearchFilter()
        return true
    }

    private fun applySearchFilter() {
        adapter?.setSearchQuery((searchQuery) ?: "")
    }

    /**
     * Clears any query through searchVehicles(""), which also turns on search mode in the adapter.
     */
    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        ThemeColors.setActionBarBackground(this@VehicleSelectionActivity)
        searchVehicles("")
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> {
                val searchView = menuItem.actionView as? SearchView
                // Integer.MAX_VALUE lets the search view take the full toolbar width.
                searchView?.maxWidth = Integer.MAX_VALUE
                searchView?.findViewById<AppCompatImageView>(R.id.search_close_btn)?.apply {
                    val closeIcon =
                        ContextCompat.getDrawable(this@VehicleSelectionActivity, R.drawable.ic_search_close_black)
                    setImageDrawable(closeIcon)
                }
            }
        }
        // Both handled ids still fall through to the superclass.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Text changes filter live without storing the text; a submit also stores it in searchQuery.
     */
    val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            searchVehicles(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            searchQuery = query
            searchVehicles(searchQuery)
            return true
        }
    }

    /**
     * Does nothing if no adapter exists yet; otherwise posts the adapter's selected numbers and
     * all-selected flag under VEHICLE_FILTER_SELECTED, then closes the screen.
     */
    val continueClickListener = View.OnClickListener {
        adapter?.let {
            EventBus.getDefault().post(
                FormattedException(
                    VEHICLE_FILTER_SELECTED, SelectionModel(
                        it.getSelectedVehicleNumbers(), it.isAllSelected()
                    )
                )
            )
            finish()
        }
    }

    /**
     * A no-op until showVehicleList has created the adapter.
     */
    fun searchVehicles(searchText:String?) {
        adapter?.apply {
            this.setSearchEnabled(true)
            this.setSearchQuery(searchText)
        }
    }

    private fun bindContinueClick() {
        continue_button.setOnClickListener(continueClickListener)
    }

    /**
     * Each emission builds a new adapter from a mutable copy of the list, replacing the previous
     * adapter and its selection state.
     */
    private fun showVehicleList(list: List<VehicleSearchableSelectionModel>) {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)?.let { layoutManager ->
            ViewUtils.hide(vehicle_selection_loader_ll)
            adapter =
                VehicleSelectionAdapter(
                    continueEnabledObserver, list.toMutableList(), layoutManager
                )
            vehicle_seletion_rec_view.adapter = adapter
            vehicle_seletion_rec_view.layoutManager = layoutManager
            vehicle_seletion_rec_view.setHasFixedSize(true)
        }
    }

    /**
     * Called by the adapter: true restores full alpha and binds continueClickListener, false
     * disables the button again.
     */
    private val continueEnabledObserver = object : ResponseConsumer<Boolean> {
        override fun onResponse(enable: Boolean) {
            if (enable) {
                continue_button.alpha = 1f
                bindContinueClick()
            } else {
                disableContinueButton()
            }
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate and observeSelectedVehicles; VEHICLE_FILTER_SELECTED
         * tags the posted event.
         */
        const val SELECTED_VEHICLE_LIST = "selected_vehicle_list"
        const val SERVER_SELECTED_ALL_LIST = "is_all_selected"
        const val VEHICLE_FILTER_SELECTED = "vehicle_filter_selected"
    }
}

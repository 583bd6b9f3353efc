/*
 * Shows one vehicle's documents and hands list display and search to a DocumentFragmentController.
 * The vehicle id comes from the fragment arguments, and dependencies are injected in onCreateView.
 * When the document data is not yet initialised, a DocumentFragViewModel loads the categories, and
 * its status pair, observed from onCreate, either hides the loader and selects the vehicle or
 * shows an error toast. Pausing cleans up the controller and marks a refresh, which onResume runs
 * only once the data is initialised. Expanding and collapsing search switches the action-bar
 * styling and the visibility of the top card.
 */
package app.document.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlevio.R
import com.ixlevio.document.fragment.dashboard.DocumentFragmentController
import app.analytics.EventTracker
import app.dashboard.features.InAppNotifTracker
import app.di3.ComponentFactory
import app.document.viewmodel.DocumentFragViewModel
import app.theme.hide
import app.theme.setActionBarBackground
import app.theme.setActionBarBrandColor
import app.theme.show
import app.ui.base.TrackingFragment
import app.util.showShortToast

class VehicleDocumentFragment : TrackingFragment() {
    /**
     * Set on every pause and cleared only after a refresh, so a resume that comes before the data
     * is initialised leaves it set for a later resume.
     */
    private var pendingRefresh = false
    /**
     * Null until setupController runs and again after onDestroyView, which is why every call on it
     * is a safe call.
     */
    private var documentController: DocumentFragmentController? = null
    /**
     * Taken from the arguments in onCreateView and replaced by onTrackingChanged; Bundle.getLong
     * yields 0 if the key is absent.
     */
    private var vehicleId: Long? = null
    private val viewModel by viewModels<DocumentFragViewModel>()

    override fun getScreenName() = "Documents"

    override fun getEventTag(): String = "Documents"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner here, so the status observer is registered
        // once per fragment instance and not once per view.
        observeLoadState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vehicleId = requireArguments().getLong(ARG_VEHICLE_ID)

        // The vehicle component needs vehicleId, so this line must come after the argument has
        // been read.
        ComponentFactory.getInstance().vehicleComponent(this, vehicleId).inject(this)

        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_vehicle_document)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ComponentFactory.getInstance().clear()
        // Because the reference is dropped after onDestroy, later status or tracking callbacks
        // reach no controller and do nothing.
        documentController?.onDestroy()
        documentController = null
    }

    override fun onMenuItemActionCollapse() {
        // Collapsing restores the brand colour, clears the search and lets the controller decide
        // again whether to show its cards; expanding hides the top card.
        setActionBarBrandColor(requireActivity() as? AppCompatActivity)
        documentController?.resetSearch()
        documentController?.updateCardVisibility()
    }

    override fun onMenuItemActionExpand() {
        setActionBarBackground(requireActivity() as? AppCompatActivity)
        documentController?.hideTopCard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Widens the field to full width, swaps the close icon, keeps the view expanded
                // and removes the magnifier icon.
                val searchView = item.actionView as SearchView
                searchView.maxWidth = Int.MAX_VALUE
                val searchButton = searchView.findViewById<AppCompatImageView>(R.id.search_close_btn)
                searchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_close_black))
                searchView.setIconifiedByDefault(false)
                val searchPlate : ImageView = searchView.findViewById(R.id.search_mag_icon) as ImageView
                searchPlate.setImageDrawable(null)
                EventTracker.trackScreen("Vehicle Detail Documents")
            }
        }
        // Returns true for every item, including unmatched ones, so each selection is reported as
        // handled here.
        return true
    }

    override fun initSearch(searchView: SearchView) {
        documentController?.setSearchView(searchView)
    }

    // The vehicle screen builds no menu of its own: the tab offers its search box.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dashboard_menu, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.let { initSearch(it) }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the driver-verification item when the menu contains it.
        menu.findItem(com.quicktrack24.R.id.verify_driver)?.isVisible = false
    }

    override fun onPause() {
        super.onPause()
        documentController?.cleanUp()
        // The flag tells onResume that the list was cleaned up while paused.
        pendingRefresh = true
    }

    override fun onResume() {
        super.onResume()
        documentController?.onPageLoaded()
        // For example, pause then resume with sdkInitialised true refreshes once and clears the
        // flag; with sdkInitialised false the flag stays set.
        if (pendingRefresh && viewModel.sdkInitialised) {
            documentController?.refresh()
            pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the in-app notification in its container when the tracker allows it for this
        // screen, and otherwise dismisses one that has finished.
        if (InAppNotifTracker.instance.shouldShowOnScreen(8)) {
            showInAppNotif(R.id.inAppNotifContainer, "Documents")
        } else {
            dismissInAppIfFinished()
        }
    }

    private fun observeLoadState() {
        // Each status is a pair of success and an optional error message set by the view model.
        viewModel.statusLiveData.observe(this) { (success, errorMsg) ->
            if (success) {
                view?.findViewById<LinearLayout>(R.id.ll_loader)?.hide()
                // Success means the category data is ready, so the current vehicle can be
                // selected.
                documentController?.onCategorySelected(vehicleId)
            } else {
                errorMsg.showShortToast()
            }
        }
    }

    override fun setupController(view: View) {
        super.setupController(view)
        documentController = DocumentFragmentController(view, childFragmentManager)
    }

    override fun onTrackingChanged(trId: Long, tracking: Boolean) {
        // For example, a new id of 42 is selected at once if the data is initialised; otherwise
        // the categories load first and the status observer then selects 42.
        vehicleId = trId
        if (viewModel.sdkInitialised) {
            documentController?.onCategorySelected(vehicleId)
        } else {
            loadCategories()
        }
    }

    private fun loadCategories() {
        // The loader stays visible until a successful status hides it.
        view?.findViewById<LinearLayout>(R.id.ll_loader)?.show()
        // Each call observes the repository's LiveData with the fragment as owner and forwards
        // each Outcome to the view model.
        viewModel.getDocumentCategories().observe(this) {
            viewModel.onReceiveDocumentCategories(it)
        }
    }

    companion object Factory {
        private const val ARG_VEHICLE_ID = "vehicle_id"
        /**
         * Stores the id under ARG_VEHICLE_ID for onCreateView to read.
         */
        fun newInstance(vehicleId: Long): Fragment = VehicleDocumentFragment().apply {
            arguments = Bundle().apply { putLong(ARG_VEHICLE_ID, vehicleId) }
        }
    }
}

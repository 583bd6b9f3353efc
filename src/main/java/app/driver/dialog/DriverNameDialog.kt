/*
 * Shows a list of drivers with radio buttons, a search field in the action bar and a continue
 * button, and reports the chosen driver over EventBus. newInstance packs the preselected id and
 * the unselect-row flag into arguments, and setupController reads them back to build a
 * DriverSearchPresenter that fills and filters the RecyclerView. Row taps come back from the
 * adapter as a "driver_name_selected" event that updates selectedDriverId. The continue button
 * posts that id as "Select_driver" and finishes the host activity.
 */
package app.driver.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.ui.base.LegacyBaseFragment
import app.theme.ThemeColors
import app.theme.ViewUtils
import app.drivers.events.DriverEvent
import app.driver.inject.bind.DriverSearchPresenter
import com.ixlevio.R
import com.ixlevio.databinding.ContentSelectLanguageBinding
import com.ixlevio.databinding.FragmentRadioButtonBinding
import com.ixlevio.databinding.PartialBottomSingleButtonBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverNameDialog : LegacyBaseFragment() {
    private var searchView: SearchView? = null
    private lateinit var binding: FragmentRadioButtonBinding
    private lateinit var contentSelectLanguageBinding: ContentSelectLanguageBinding
    private lateinit var continueButtonBinding: PartialBottomSingleButtonBinding
    /**
     * This is seeded from the "driver_id" argument and updated when a row is tapped.
     */
    private var selectedDriverId: Long? = null
    /**
     * When true, the presenter adds an extra first row with unique id -1 that stands for no
     * driver.
     */
    private var addUnselectDriver: Boolean = false
    /**
     * Null until setupController runs and again after onDestroy, so every call made through it is
     * skipped in those periods.
     */
    private var presenter: DriverSearchPresenter? = null

    companion object {
        @JvmStatic
        fun newInstance(selectedId: Long, addUnselectDriver: Boolean): DriverNameDialog {
            val fragment = DriverNameDialog()
            val args = Bundle()
            args.putLong("driver_id", selectedId)
            args.putBoolean("add_unselect_driver", addUnselectDriver)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName() = "Driver Name List Dialog"
    override fun getBinding(): View = binding.root
    override fun setupComponent() {}

    /**
     * Hands the SearchView to the presenter for its hint, text size and query listener; if the
     * presenter is still null, the view is only stored.
     */
    override fun initSearch(searchView: SearchView) {
        this.searchView = searchView
        presenter?.bindSearchView(searchView)
    }

    override fun setupController(view: View) {
        super.setupController(view)

        setTitle(getString(R.string.select_driver_name))
        // getLong yields 0 when the key is absent, which can only happen if the fragment is built
        // without newInstance.
        val selectedId = requireArguments().getLong("driver_id")
        selectedDriverId = selectedId
        addUnselectDriver = requireArguments().getBoolean("add_unselect_driver", false)
        setupContinueButton()

        // The presenter asks for all drivers as soon as it is constructed, and the list is rebuilt
        // when the refresh-success event arrives.
        presenter = DriverSearchPresenter(
            selectedId,
            contentSelectLanguageBinding.recyclerView,
            addUnselectDriver
        )
    }

    private fun setupContinueButton() {
        // The event is posted before the activity is finished, so subscribers get the id while
        // this screen still exists; the whole activity closes, not just this fragment.
        continueButtonBinding.continueButton.setOnClickListener {
            // Posts the preselected driver if no row was tapped.
            EventBus.getDefault().post(DriverEvent("Select_driver", selectedDriverId))
            requireActivity().finish()
        }
    }

    override fun onMenuItemActionExpand() {
        super.onMenuItemActionExpand()
        (requireActivity() as? AppCompatActivity)?.let {
            ThemeColors.setActionBarBackground(it)
        }
        // An empty query takes the presenter's clearSearch path, so opening search shows the full
        // list with filtering turned off.
        presenter?.onQueryChanged("")
    }

    override fun onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse()
        (requireActivity() as? AppCompatActivity)?.let {
            ThemeColors.setActionBarBrandColor(it)
        }
        // Rebuilds the list from DriverManager and reapplies the stored query only if search is
        // still active; otherwise the query is reset to empty.
        presenter?.onDataReady()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Restyles the search action view each time it is chosen: full width, a custom close icon,
        // always expanded and no magnifier icon.
        if (item.itemId == R.id.action_search) {
            val searchView = item.actionView as SearchView
            searchView.maxWidth = Int.MAX_VALUE
            searchView.findViewById<AppCompatImageView>(R.id.search_close_btn).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_search_close_black
                )
            )
            searchView.setIconifiedByDefault(false)
            val searchIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon.setImageDrawable(null)
        }
        // Returning true for every item marks all menu selections as handled here.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadioButtonBinding.inflate(inflater, container, false)
        contentSelectLanguageBinding = ContentSelectLanguageBinding.bind(
            binding.contentSelectLanguageLl
        )

        continueButtonBinding = PartialBottomSingleButtonBinding.bind(contentSelectLanguageBinding.root)

        // Stays registered until onDestroy, so row-selection events keep reaching the fragment
        // after its view is destroyed.
        ViewUtils.registerBus(this)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_radio_button)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterBus(this)
        // The presenter listens on the bus for driver refresh events, so it is unregistered and
        // dropped together with the fragment.
        presenter?.unregisterBus()
        presenter = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driversEventBus: DriverEvent) {
        // Only row taps from RadioDriverAdapter are handled, and other messages are ignored;
        // picking the unselect row stores -1.
        when (driversEventBus.message) {
            "driver_name_selected" -> {
                selectedDriverId = driversEventBus.`object` as Long?
            }
        }
    }
}

/*
 * Dialog listing the sort options for one type, with the current selection highlighted.
 * newInstance puts the position and type in the arguments, and onCreate injects DashboardUtil and
 * reads them back. onActivityCreated then registers for events and builds the list, and
 * onDestroyView unregisters. A "sorting_type_selected" event, posted when a row is clicked,
 * dismisses the dialog.
 */
package app.dashboard.sorting.dialog

import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlevio.R

import app.dialog.AbstractDialogFragment
import app.dashboard.sorting.adapter.SortingAdapter
import app.dashboard.util.DashboardUtil
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.wallet.error.FormattedException

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Dialog screen get shown when user clicks on
 * the sort dropdown.
 */
class SortingDialogFragment : AbstractDialogFragment() {

    /**
     * Injected in onCreate, which runs before onActivityCreated, so it is set by the time
     * setupRecyclerView reads it.
     */
    @Inject
    lateinit var dashboardUtil: DashboardUtil

    var position: Int = 0
    var type: Int = 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemSelected(dashboardEventBus: app.wallet.error.FormattedException) {
        // Only the selection message dismisses; every other message is ignored.
        when (dashboardEventBus.message) {
            "sorting_type_selected" -> {
                dismiss()
            }
            else -> {
                // Do Nothing
            }
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.dialog_sorting
    }

    override fun isFullScreen(): Boolean {

        return false
    }

    override fun isDialogCancelable(): Boolean {

        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are handled only while the
        // dialog's view exists.
        ViewUtils.register(this)
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as 0.
        position = requireArguments().getInt(KEY_POSITION)
        type = requireArguments().getInt(KEY_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregister(this)
    }

    private fun setupComponent() {
        ComponentFactory.getInstance().getDashboardComponent().inject(this)
    }

    private fun setupRecyclerView() {
        // The views sit in the dialog's layout, so they are looked up through requireDialog.
        requireDialog().findViewById<AppCompatTextView>(R.id.title).setText(R.string.sort_by_caps)
        // The stored position becomes the adapter's selectedType, so the row at that index is
        // highlighted.
        val dashboardSortByAdapter = SortingAdapter(
            dashboardUtil.getSortingOptions(
                context, type
            ), position
        )
        requireDialog().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = dashboardSortByAdapter
        }
    }

    companion object {

        /**
         * Shared by newInstance when writing the arguments and by onCreate when reading them, so
         * the two must stay in step.
         */
        private val KEY_POSITION = "position"
        private val KEY_TYPE = "type"

        fun newInstance(selectedPosition: Int, type: Int): SortingDialogFragment {
            val fragment = SortingDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_POSITION, selectedPosition)
                putInt(KEY_TYPE, type)
            }
            return fragment
        }
    }
}

/*
 * Makes the sort card open SortingDialogFragment with the remembered selection index and the type,
 * and updates that index when a "sorting_type_selected" event arrives. Registration happens on
 * construction; unregister undoes it, while bind and unbind only attach and remove the click
 * listener.
 */
package app.dashboard.sorting.binder

import android.view.View

import androidx.fragment.app.FragmentManager

import com.ixlevio.R
import com.ixlevio.common.widget.LocoCardView

import app.dashboard.sorting.dialog.SortingDialogFragment
import app.theme.ViewUtils
import app.wallet.error.FormattedException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SortingOptionsBinder(private val view: View, private val type: Int, private val fragmentManager: FragmentManager) {
    var selectedType = 0
    init {
        ViewUtils.register(this)
    }

    fun bind() {
        view.findViewById<LocoCardView>(R.id.spinner_sort).setOnClickListener(clickListener)
    }

    fun unbind() {
        view.findViewById<LocoCardView>(R.id.spinner_sort).setOnClickListener(null)
    }

    fun unregister() {
        ViewUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemSelected(dashboardEventBus: app.wallet.error.FormattedException) {
        if (dashboardEventBus.message == "sorting_type_selected") {
            // The null check passes for null too, and null then falls back to 0; a non-Int payload
            // also resets the selection to 0.
            this.selectedType = if (dashboardEventBus.`object` is Int?) dashboardEventBus.`object` as Int? ?: 0 else 0
        }
    }

    private val clickListener = View.OnClickListener {
        SortingDialogFragment.newInstance(selectedType, type).show(fragmentManager, "sorting_tag")
    }

}

/*
 * Prepaid-card list adapter built on WalletAdapterBase. It supplies the row layout, the view
 * holder, the diff rules and wallet id 1. It reloads rows from PrepaidCardManager's current list
 * and passes filter state on to an optional callback.
 */
package app.taltazo.certificate

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.core.BooleanCallback
import app.data.manager.PrepaidCardManager
import app.ui.base.BaseSorter
import com.ixlevio.R
import com.ixlevio.fuel.PrepaidCardViewHolder
import ui.holder.BaseViewHolder

/**
 * Shows the account's prepaid cards from PrepaidCardManager, one row per card.
 */
class PrepaidCardAdapter(
    items: List<PrepaidCard>?,
    private val adapterListener: BooleanCallback?
) : WalletAdapterBase<PrepaidCard>(items) {

    override fun onFilterApplied(applied: Boolean) {
        adapterListener?.onResult(applied)
    }

    /**
     * No sorter is handed to the base class for this list.
     */
    override fun createSorter(): Pair<BaseSorter<PrepaidCard>, Boolean>? = null

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_prepaid_card

    override fun refreshItems() {
        // The manager's list is passed as it is and may be null, since ActionableTabFactory also
        // reads dataList as nullable.
        updatePendingItems(PrepaidCardManager.getInstance().dataList)
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<PrepaidCard> =
        PrepaidCardViewHolder(view, false)

    override fun createDiffCallback(): DiffUtil.ItemCallback<PrepaidCard> =
        object : DiffUtil.ItemCallback<PrepaidCard>() {
            // Rows are matched by uniqueId, which PrepaidCard reads from its CardConfig.
            override fun areItemsTheSame(oldCard: PrepaidCard, newCard: PrepaidCard): Boolean =
                oldCard.uniqueId == newCard.uniqueId

            override fun areContentsTheSame(oldCard: PrepaidCard, newCard: PrepaidCard): Boolean =
                oldCard == newCard
        }

    override val walletId: Int get() = 1
}

/*
 * Base adapter for passbook lists built on BaseListAdapter. View type 0 maps to a
 * PassbookViewHolder and the entry layout, and every other type maps to a GenericViewHolder and
 * the progress layout. Entry rows are handed to the subclass's bindPassbook with the item at that
 * position.
 */
package wallet.passbook

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListAdapter
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.wallet.viewholder.PassbookViewHolder
import ui.holder.GenericViewHolder

abstract class PassbookAdapter<T> : BaseListAdapter<T>() {
    /**
     * Uses the application context, taken when the adapter is built, for resources in subclasses.
     */
    protected var context: Context = LocoApplication.getContext()

    // View type 0 is a passbook entry, any other type is a progress row
    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PassbookViewHolder(view)
            1 -> GenericViewHolder(view)
            else -> GenericViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only types 0 and 1 are bound here.
        when (getItemViewType(position)) {
            0 -> {
                // The cast holds because createViewHolder builds a PassbookViewHolder for type 0.
                val passbookViewHolder = holder as PassbookViewHolder
                val items = getItem(position)
                bindPassbook(passbookViewHolder, items)
            }
            1 -> {
                val genericViewHolder = holder as GenericViewHolder
                // The progress row receives the base class's isError flag.
                genericViewHolder.bind(isError)
            }
        }
    }

    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_wallet_passbook_list
            else -> R.layout.item_transaction_progress
        }
    }

    protected abstract fun bindPassbook(holder: PassbookViewHolder, passbookData: T)
}

package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * The last row of a paged list (item_transaction_progress): a spinner while the next page loads,
 * or a message when it could not be loaded.
 */
class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(isError: Boolean) {
        itemView.findViewById<View>(R.id.progress_row_loader)?.visibility =
            if (isError) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.progress_row_error)?.visibility =
            if (isError) View.VISIBLE else View.GONE
    }
}

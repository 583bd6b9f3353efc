/*
 * Shows sorting options as RecyclerView rows, coloring the row at index selectedType with the
 * brand color, or topheader_blue if that is null, and all other rows listprimary_black. Clicking a
 * row posts a FormattedException with message "sorting_type_selected" and the row index on the
 * default EventBus. SortingDialogFragment's and SortingOptionsBinder's @Subscribe handlers react
 * to that message.
 */
package app.dashboard.sorting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixlevio.R

import app.reportissue.model.SortingModel
import app.ui.adapter.BaseRecyclerAdapter
import app.util.ThemeHelper
import app.wallet.error.FormattedException

import org.greenrobot.eventbus.EventBus

/**
 * Common adapter for sorting dialog.
 */

class SortingAdapter(items: List<SortingModel?>?, private val selectedType: Int) :
    BaseRecyclerAdapter<SortingAdapter.SortingViewHolder?, SortingModel>() {

    init {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        val list = this.items
        // A null entry skips binding, so a recycled holder keeps the text, color and position of
        // its previous row.
        val sortingModel = list[position]
        if (sortingModel != null) {
            val context = holder.itemView.context
            holder.bind(sortingModel, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        return SortingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sorting, parent, false)
        )
    }

    inner class SortingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener is set once in init, so it reads this field, which bind refreshes
         * each time the holder is reused.
         */
        private var position = 0

        init {
            setupClickListener()
        }

        private fun setupClickListener() {
            itemView.setOnClickListener {
                EventBus.getDefault()
                    .post(app.wallet.error.FormattedException("sorting_type_selected", position))
            }
        }

        fun bind(sortingModel: SortingModel, position: Int, context: Context) {
            this.position = position
            itemView.findViewById<TextView>(R.id.tv_title).text = sortingModel.text
            // selectedType is matched against the row index, so it must be an index into items;
            // with selectedType 2, only the third row is highlighted.
            val selectedTypeColor = if (position == selectedType) ThemeHelper.getBrandColor()
                ?: ContextCompat.getColor(context, R.color.topheader_blue) else ContextCompat.getColor(
                context,
                R.color.listprimary_black
            )
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(selectedTypeColor)
        }
    }
}

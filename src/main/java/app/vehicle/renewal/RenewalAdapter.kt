/*
 * Lists renewal items in a RecyclerView behind a leading "All" row and tracks which item ids are
 * checked. Every row uses the same layout, and the view holder binds it as either the header or an
 * item. The view holder also owns the click handling that changes the shared selectedIds set.
 * After each selection change the adapter redraws the affected rows and reports through
 * enableProceedCallback whether anything is selected.
 */
package app.vehicle.renewal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResponseConsumer
import app.theme.hide
import app.theme.setVisible
import com.ixlevio.R
import com.ixlevio.common.widget.LocoCustomCheckBox
import com.ixlevio.vehicle1.model.RenewalDataModel

class RenewalAdapter(val enableProceedCallback: ResponseConsumer<Boolean>) :
    RecyclerView.Adapter<RenewalAdapter.RenewalViewHolder>() {

    /**
     * Null until setItems is called, which keeps getItemCount at 0; an empty list still shows the
     * header row.
     */
    private var items: ArrayList<RenewalDataModel>? = null
    /**
     * Holds item ids, not positions; setItems does not clear it.
     */
    private var selectedIds = HashSet<Long>()

    // Position 0 is the "All" header row, followed by one row per item
    override fun getItemCount() = items?.let { it.size + 1 } ?: 0

    fun setItems(renewalDataList: ArrayList<RenewalDataModel>) {
        items = renewalDataList
        notifyDataSetChanged()
    }

    fun getSelectedIdList(): List<Long> = selectedIds.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenewalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_expired_expiring, parent, false)
        return RenewalViewHolder(view)
    }

    override fun onBindViewHolder(holder: RenewalViewHolder, position: Int) {
        if (position == 0) {
            holder.bindHeader()
        } else {
            // Item rows are shifted by one for the header, so position 3 shows items[2].
            holder.bindItem(items?.get(position - 1))
        }
    }

    inner class RenewalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setClickListeners()
        }

        fun bindHeader() {
            itemView.findViewById<TextView>(R.id.tv_name).text =
                itemView.context.resources.getString(R.string.all_text)
            itemView.findViewById<TextView>(R.id.tv_reset)
                .setVisible(selectedIds.isNotEmpty())
            itemView.findViewById<TextView>(R.id.tv_label_expired).hide()
            itemView.findViewById<TextView>(R.id.tv_label_expiring).hide()
            // The header counts as checked when the number of selected ids equals the item count,
            // for example 3 of 3.
            val isAllSelected = selectedIds.size == items?.size
            setCheckboxChecked(isAllSelected)
        }

        fun bindItem(expiredExpiringModel: RenewalDataModel?) {
            expiredExpiringModel?.let {
                itemView.findViewById<TextView>(R.id.tv_name).text = it.name
                itemView.findViewById<TextView>(R.id.tv_label_expired)
                    .setVisible(it.isExpired)
                itemView.findViewById<TextView>(R.id.tv_label_expiring)
                    .setVisible(!it.isExpired)
                itemView.findViewById<TextView>(R.id.tv_reset).hide()
                setCheckboxChecked(selectedIds.contains(it.id))
            }
        }

        fun setCheckboxChecked(isChecked: Boolean) {
            itemView.findViewById<LocoCustomCheckBox>(R.id.iv_checkbox).isSelected = isChecked
        }

        private fun setClickListeners() {
            itemView.setOnClickListener {
                // adapterPosition is negative (NO_POSITION) while the holder has no settled
                // position, and such clicks are dropped.
                val position = adapterPosition
                if (position < 0) {
                    return@setOnClickListener
                }

                if (position == 0) {
                    // Header row toggles between selecting all and clearing the selection
                    if (items?.size == selectedIds.size) {
                        selectedIds.clear()
                    } else {
                        // With items whose ids are 1, 2 and 3 and with {1, 2} selected, the sizes
                        // differ, so all three are added; a second header tap finds 3 equal to 3
                        // and clears them.
                        items?.forEach { item -> selectedIds.add(item.id) }
                    }
                    notifyDataSetChanged()
                } else {
                    val item = items?.get(position - 1)
                    item?.let {
                        if (selectedIds.contains(it.id)) {
                            selectedIds.remove(it.id)
                        } else {
                            selectedIds.add(it.id)
                        }
                        // Only the tapped row and the header are redrawn, because the header's
                        // checkbox and reset link depend on the selection.
                        notifyItemChanged(position)
                        notifyItemChanged(0)
                    }
                }
                // Runs for header and item taps alike, enabling proceed exactly when at least one
                // id is selected.
                enableProceedCallback.onResponse(selectedIds.size > 0)
            }

            // The reset link is visible only on the header while something is selected; it clears
            // everything and reports false directly.
            itemView.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
                selectedIds.clear()
                notifyDataSetChanged()
                enableProceedCallback.onResponse(false)
            }
        }
    }
}

/*
 * Renders string options as single-choice rows and tracks the selected row by index. The starting
 * index is the position of currentSelection in options. Each tap updates selectedIndex, redraws
 * the old and new rows, then passes the chosen string to optionListener. onBindViewHolder sets the
 * row text and marks a row selected only when its position equals selectedIndex.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTextViewRadioButton

class SingleChoiceAdapter(
    val options: List<String>,
    currentSelection: String,
    val optionListener: (String) -> Unit
) :
    RecyclerView.Adapter<SingleChoiceAdapter.OptionViewHolder>() {
    /**
     * indexOf returns -1 when currentSelection is not in options, so no row starts selected. With
     * duplicate strings, the first match wins.
     */
    var selectedIndex: Int = options.indexOf(currentSelection)
    override fun getItemCount(): Int = options.size
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindOption(option: String) {
            itemView.findViewById<TextView>(R.id.tv_option).apply {
                text = option
            }

        }

        fun setSelectedState(isCurrentSelection: Boolean) {
            itemView.findViewById<LocoTextViewRadioButton>(R.id.tv_select).apply {
                isSelected = isCurrentSelection
            }
        }

        init {
            itemView.findViewById<CardView>(R.id.cv_item).setOnClickListener {
                // The old index is saved before selectedIndex is overwritten, so both rows get
                // rebound. For example, moving from row 1 to row 3 redraws rows 1 and 3. Tapping
                // the already-selected row notifies that row twice and still calls optionListener.
                val previousIndex = selectedIndex
                val lastIndex = adapterPosition
                // A tap on a holder that has no position is ignored.
                if (lastIndex == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedIndex = lastIndex
                notifyItemChanged(previousIndex)
                notifyItemChanged(lastIndex)
                optionListener(options[lastIndex])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bindOption(options[position])
        holder.setSelectedState(selectedIndex == position)
    }

}

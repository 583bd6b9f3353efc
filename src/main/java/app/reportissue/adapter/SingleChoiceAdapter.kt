/*
 * Shows a list of issue names in which at most one row is selected at a time. selectedPosition is
 * shared by the adapter and its holders and starts at -1, meaning nothing is selected. A click
 * stores the row's position, redraws the old and new rows, then passes that item to the listener.
 * setItems replaces the whole list but does not reset selectedPosition.
 */
package app.reportissue.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.reportIssue.models.SelectIssuesModel
import kotlinx.android.synthetic.main.item_single_choice.view.*

class SingleChoiceAdapter(
    selectIssuesList: List<SelectIssuesModel>,
    val listener: IssueSelectedListener
) : RecyclerView.Adapter<SingleChoiceAdapter.ChoiceViewHolder>() {

    interface IssueSelectedListener {
        fun onIssueSelected(issue: SelectIssuesModel)
    }

    var items: List<SelectIssuesModel> = selectIssuesList
        private set

    var selectedPosition = -1

    fun setItems(selectIssuesList: List<SelectIssuesModel>) {
        items = selectIssuesList
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        return ChoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_single_choice,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.bindIssue(items[position])
        // The check state is read from selectedPosition at bind time, so any redrawn row shows the
        // current choice.
        holder.setChecked(selectedPosition == position)
    }

    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindIssue(issueitem: SelectIssuesModel) {
            itemView.tv_option.text = issueitem.name
        }

        fun setChecked(checked: Boolean) {
            itemView.tv_select.isSelected = checked
        }

        init {
            itemView.cv_item.setOnClickListener {
                val previousSelected = selectedPosition
                val clickedPosition = adapterPosition
                // NO_POSITION comes up while a holder is being removed or the data awaits layout;
                // the click is ignored then.
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = clickedPosition
                // Refresh both the previously and the newly selected rows
                notifyItemChanged(previousSelected)
                notifyItemChanged(clickedPosition)
                listener.onIssueSelected(items[clickedPosition])
            }
        }
    }
}

/*
 * Shows a single-choice list of filters and lets the user pick one. The adapter holds the current
 * choice in selectedFilter; bind highlights the row equal to it with a white background and bold
 * text. Tapping a row replaces the choice, redraws every row so the old highlight is cleared, and
 * posts the new choice on the default EventBus inside subFilterState. Each holder sets its click
 * listener once, when it is created, and reads adapterPosition only when a tap happens.
 */
package wallet.passbook

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.wallet.exception.FilterException
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.wallet.model.FilterModel
import org.greenrobot.eventbus.EventBus

class FilterAdapter(
    var allFilters: List<FilterModel>,
    var selectedFilter: FilterModel?
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * A single event object is reused for every tap, so each post carries this same instance with
     * its filterModel overwritten.
     */
    val subFilterState = FilterException()
    override fun getItemCount(): Int = allFilters.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FilterViewHolder = FilterViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_passbook_filter, parent, false
        )
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) =
        holder.bind(allFilters[position])

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setupClickListener()
        }

        fun setupClickListener() {
            itemView.findViewById<TextView>(R.id.filter_name).setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or laid out, so
                // the range check ignores taps at those moments.
                if (adapterPosition in 0 until allFilters.size) {
                    selectedFilter = allFilters[adapterPosition]
                    // A full refresh rebinds every row, which is how the previously selected row
                    // goes back to the grey border.
                    notifyDataSetChanged()
                    // The selection is stored in the event just before posting, so subscribers
                    // read the filter that was just tapped.
                    subFilterState.filterModel = selectedFilter
                    EventBus.getDefault().post(subFilterState)
                }
            }
        }

        fun bind(filter: FilterModel) {
            itemView.findViewById<TextView>(R.id.filter_name).text = filter.name
            // The match uses equals, and a null selectedFilter highlights no row.
            if (filter == selectedFilter) {
                itemView.findViewById<TextView>(R.id.filter_name).setBackgroundColor(
                    ContextCompat.getColor(
                        LocoApplication.getContext(), R.color.white
                    )
                )
                itemView.findViewById<TextView>(R.id.filter_name).setTypeface(null, Typeface.BOLD)
            } else {
                itemView.findViewById<TextView>(R.id.filter_name).background =
                    ContextCompat.getDrawable(LocoApplication.getContext(), R.drawable.grey_border)
                // Both branches set the typeface because holders are recycled, and a row that had
                // been selected would otherwise stay bold.
                itemView.findViewById<TextView>(R.id.filter_name).setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}

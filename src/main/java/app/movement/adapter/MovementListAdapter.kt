/*
 * Shows a list of movement records in a RecyclerView, one row per record inflated from
 * item_mov_list. The constructor's list becomes the base adapter's items, and addItems appends
 * later pages to it. Tapping a row marks its record as selected, stores the row position on it and
 * posts a MovementSelectedEvent on the default EventBus. The row is only repainted when bind runs
 * again, which updateSelection triggers by flagging records and notifying both positions.
 */
package app.movement.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.ViewUtils
import app.ui.adapter.BaseRecyclerAdapter
import app.util.ThemeHelper
import com.ixlevio.R
import com.ixlevio.reports.movement.model.MovementRequestResponse
import org.greenrobot.eventbus.EventBus

class MovementListAdapter(context: Context, movementList: List<MovementRequestResponse>) :
    BaseRecyclerAdapter<MovementListAdapter.MovementViewHolder, MovementRequestResponse>() {

    init {
        items = movementList
    }

    /**
     * Appends to the existing items rather than replacing them, so the items list must be mutable;
     * notifyDataSetChanged rebinds every visible row, not only the new ones.
     */
    fun addItems(paginatedDataList: List<MovementRequestResponse>) {
        this.items.addAll(paginatedDataList)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mov_list, parent, false)
        return MovementViewHolder(view)
    }


    inner class MovementViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

        /**
         * Holds the record last passed to bind; the click listener reads it, so a tap before any
         * bind posts a null movement.
         */
        var movement: MovementRequestResponse? = null

        init {
            convertView.setOnClickListener {
                // position is read when the tap happens, so the stored index is where the row sits
                // at that moment.
                movement?.position = position
                movement?.isSelected = true
                EventBus.getDefault().post(MovementSelectedEvent("mov_selected", movement))
            }
        }

        fun bind(movementReport: MovementRequestResponse?) {
            movement = movementReport

            itemView.apply {
                val duration = findViewById<TextView>(R.id.duration)
                ViewUtils.reset(duration)
                val distance = findViewById<TextView>(R.id.distance)
                ViewUtils.reset(distance)
                val startLocation = findViewById<TextView>(R.id.start_location)
                ViewUtils.reset(startLocation)
                val endLocation = findViewById<TextView>(R.id.end_location)
                ViewUtils.reset(endLocation)

                // Each field falls back to the no_data_found text when the record or that field is
                // null.
                duration.text = movementReport?.duration ?: context.getString(R.string.no_data_found)
                distance.text = movementReport?.distanceWithUnit?.valueWithUnit ?: context.getString(R.string.no_data_found)
                findViewById<TextView>(R.id.start_time).text = movementReport?.startTime ?: context.getString(R.string.no_data_found)
                findViewById<TextView>(R.id.end_time).text = movementReport?.endTime ?: context.getString(R.string.no_data_found)
                bindAddresses(movementReport)
                // Both branches set a background, so a recycled row that last showed a selected
                // record goes back to white.
                if (movementReport != null && movementReport.isSelected)
                    setBackground(createSelectedBackground())
                else
                    setBackgroundColor(Color.WHITE)
            }
        }

        fun createSelectedBackground(): Drawable {
            val selectedBackgroundDrawable = GradientDrawable()
            selectedBackgroundDrawable.shape = GradientDrawable.RECTANGLE
            selectedBackgroundDrawable.setColor(ThemeHelper.getTintedColor(R.color.item_selected))
            return selectedBackgroundDrawable
        }

        fun bindAddresses(movementReport: MovementRequestResponse?) {
            // A null or empty start address hides the start time and shows no_loc_found; the end
            // address and end time follow the same rule. This runs after the time texts are set,
            // so it decides their final visibility.
            val startAddress = movementReport?.startAddress?.isNotEmpty() == true
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.start_time), startAddress)
            val endAddress = movementReport?.endAddress?.isNotEmpty() == true
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.end_time), endAddress)
            itemView.findViewById<TextView>(R.id.start_location).text = if (startAddress) movementReport?.startAddress else itemView.context.getString(R.string.no_loc_found)
            itemView.findViewById<TextView>(R.id.end_location).text = if (endAddress) movementReport?.endAddress else itemView.context.getString(R.string.no_loc_found)
        }

    }

    /**
     * -1 means no row. For example, oldPosition 2 and newPosition 5 clear the flag on item 2, set
     * it on item 5 and rebind both, so only row 5 gets the selected background.
     */
    fun updateSelection(oldPosition: Int, newPosition: Int) {
        if (oldPosition != -1) items[oldPosition]?.isSelected = false
        if (newPosition != -1) items[newPosition]?.isSelected = true
        notifyItemChanged(oldPosition)
        notifyItemChanged(newPosition)
    }


}

/*
 * Shows VehicleType items as tappable cards in a RecyclerView and allows at most one selected card
 * at a time. A tap toggles that card, then notifyDataSetChanged rebinds every row. bindItem resets
 * each row to the unselected look, and only the row at selectedPosition gets the tick again.
 * Callers read the result through selectedVehicleType and getSelectedVehicleName.
 */
package app.requestform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.common.constants.EntityTypes
import app.util.ThemeHelper
import com.ixlevio.R
import java.util.Locale

class VehicleTypeAdapter(
    private val items: ArrayList<VehicleType>,
    private val context: Context
) : RecyclerView.Adapter<VehicleTypeAdapter.VehicleViewHolder>() {
    /**
     * Holds the vehicleType code of the selected item, or -1 when nothing is selected; only this
     * class can change it.
     */
    var selectedVehicleType = -1
        private set
    /**
     * Index into items of the selected card, or -1; getSelectedVehicleName reads the name from
     * this index.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For example, with row 2 selected, a tap on row 4 selects row 4. The full rebind then turns
     * row 2 white, and because selectedPosition is now 4, only row 4 shows the tick.
     */
    override fun onBindViewHolder(
        holder: VehicleViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
        // After bindItem the icon is never the tick, so this call always takes the selecting
        // branch and restores the highlight.
        if (selectedPosition == position) {
            toggleSelection(holder, position)
        }
        holder.cardView.let {
            it.setOnClickListener { clickedItem ->
                toggleSelection(holder, position)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_type, parent, false)
        return VehicleViewHolder(view)
    }

    /**
     * Resets only the state and does not notify the adapter, so the cards keep their current look
     * until they are next bound.
     */
    fun clearSelection() {
        selectedPosition = -1
        selectedVehicleType = -1
    }

    /**
     * With nothing selected it returns the default name; otherwise it returns the selected item's
     * name lowercased in the default locale, so "Truck" gives "truck".
     */
    fun getSelectedVehicleName(): String {
        return if (selectedVehicleType == -1) {
            EntityTypes.defaultVehicleName
        } else {
            items[selectedPosition].vehicleName.lowercase(Locale.getDefault())
        }
    }

    private fun bindItem(
        holder: VehicleViewHolder,
        position: Int
    ) {
        holder.nameText.text = items[position].vehicleName
        holder.ivVehicleImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                items[position].vehicleIconId
            )
        )
        holder.cardView.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        holder.nameText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.listprimary_black
            )
        )
    }

    // A card showing the tick icon is selected; tapping it again clears the selection.
    private fun toggleSelection(
        holder: VehicleViewHolder,
        position: Int
    ) {
        // The tick drawable shown in the image view is the only visual marker of selection, so
        // comparing constant states tells whether this card is currently selected.
        if (holder.ivVehicleImage.drawable.constantState ==
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_tick_circle_white_box
            )?.constantState
        ) {
            holder.ivVehicleImage.setImageResource(items[position].vehicleIconId)
            holder.nameText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.listprimary_black
                )
            )
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            selectedPosition = -1
            selectedVehicleType = -1
        } else {
            holder.ivVehicleImage.setImageResource(R.drawable.ic_tick_circle_white_box)
            holder.nameText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.cardView.setCardBackgroundColor(
                ThemeHelper.brandColorOr(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_sky_blue
                    )
                )
            )
            selectedPosition = position
            selectedVehicleType = items[position].vehicleType
        }
    }

    /**
     * Looks up the name, icon and card views once per holder, so rebinding does not search the
     * layout again.
     */
    class VehicleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_vehicle_name)
        val ivVehicleImage: ImageView = view.findViewById(R.id.iv_vehicle)
        val cardView: CardView = view.findViewById(R.id.cv_vehicle)
    }
}

/*
 * Shows countries as single-choice rows in a RecyclerView and tracks one selected index. Tapping a
 * row moves the selection to it, redraws both the old and the new row, and reports the chosen
 * country to the listener. A null list shows no rows.
 */
package app.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.dialog.CountrySelectionListener
import app.util.DeviceUtils

import com.ixlevio.R
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.common.widget.LocoTextViewRadioButton

class CountryCodeAdapter(
    selected: CountryCodesModel?,
    val countries: List<CountryCodesModel>?,
    val listener: CountrySelectionListener
) : RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>() {

    /**
     * indexOfFirst gives -1 when selected is null or not in the list, so no row starts checked; a
     * null list gives 0.
     */
    var selectedIndex: Int = countries?.indexOfFirst { it == selected } ?: 0

    override fun getItemCount(): Int {
        return countries?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countries?.get(position))
        // Selection is redrawn on every bind because holders are reused across positions.
        holder.setSelectedState(selectedIndex == position)
    }

    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The resource-only setTextAppearance exists from API 23; older versions need the
                // Context overload.
                itemView.findViewById<TextView>(R.id.tv_option).setTextAppearance(R.style.Heading)
            } else {
                @Suppress("DEPRECATION")
                itemView.findViewById<TextView>(R.id.tv_option)
                    .setTextAppearance(itemView.context, R.style.Heading)
            }

            itemView.findViewById<CardView>(R.id.cv_item).setOnClickListener {
                val oldPosition = selectedIndex
                selectedIndex = adapterPosition
                // Redrawing the old row clears its check; the new row then shows as selected.
                notifyItemChanged(oldPosition)
                notifyItemChanged(adapterPosition)
                countries?.get(adapterPosition)?.let { listener.onCountrySelected(it) }
            }
        }

        fun bind(model: CountryCodesModel?) {
            model?.run {
                itemView.findViewById<TextView>(R.id.tv_option).text =
                    "${name} ($calling_code)"

                itemView.findViewById<TextView>(R.id.tv_flag).text =
                    DeviceUtils.countryCodeToFlagEmoji(country_code)

            }
        }

        fun setSelectedState(isSelected: Boolean) {
            itemView.findViewById<LocoTextViewRadioButton>(R.id.tv_select).isSelected = isSelected
        }
    }
}

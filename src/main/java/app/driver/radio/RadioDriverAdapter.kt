/*
 * Binds drivers to rows with a radio button and keeps one selected id across all rows. Clicking a
 * row or its radio button stores that row's id, posts it as "driver_name_selected" on EventBus and
 * redraws every row. On each bind, only the radio whose id equals selectedId is checked.
 */
package app.driver.radio

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseSorter
import app.ui.base.FilterableAdapter
import ui.holder.BaseViewHolder
import app.drivers.events.DriverEvent
import com.ixlevio.R
import com.ixlevio.databinding.ItemNameRadioButtonBinding
import com.ixlevio.drivers.model.base.DriverModel
import org.greenrobot.eventbus.EventBus

class RadioDriverAdapter(
    var selectedId: Long,
    list: MutableList<DriverModel>
) : FilterableAdapter<DriverModel>(list) {

    /**
     * Declared inner so the click handler can write the adapter's selectedId and read its
     * visibleItems.
     */
    inner class ViewHolder(
        val binding: ItemNameRadioButtonBinding
    ) : BaseViewHolder<DriverModel>(binding.root),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            binding.radioButton.setOnClickListener(this)
        }

        override fun setupViews() {}

        override fun bindItem(driverModel: DriverModel) {
            binding.text.text = driverModel.name
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder is not currently bound to an item, so the click is
            // dropped.
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // uniqueId!! throws if the id is null; the unselect row built by the presenter
                // carries -1, so choosing it posts -1.
                selectedId = visibleItems[adapterPosition].uniqueId!!.toLong()
                EventBus.getDefault().post(
                    DriverEvent(
                        "driver_name_selected",
                        selectedId
                    )
                )
                // A full refresh is needed so the previously checked radio is cleared as well as
                // the new one set.
                notifyDataSetChanged()
            }
        }
    }

    override fun createViewHolder(view: View, i: Int): BaseViewHolder<DriverModel> {
        val binding = ItemNameRadioButtonBinding.inflate(LayoutInflater.from(view.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DriverModel>, position: Int) {
        if (holder is ViewHolder) {
            // For example, with selectedId 7, only the row whose uniqueId is 7 is checked; super
            // then binds the name.
            holder.binding.radioButton.setChecked(selectedId == visibleItems[position].uniqueId!!.toLong())
        }
        super.onBindViewHolder(holder, position)
    }

    override fun getItemLayout(i: Int): Int {
        return R.layout.item_name_radio_button
    }

    override fun createDefaultSectionState(): Pair<BaseSorter<DriverModel>, Boolean>? {
        // Returns null, so no default sorter pair is supplied.
        return null
    }
}

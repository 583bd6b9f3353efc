/*
 * Lists vehicle classes with an image, a name and a rupee price, and keeps at most one row
 * selected. The selected row shows a checked radio button and a tinted background. Row taps and
 * selectVehicleClass go through selectPosition, which redraws the old and new rows and passes the
 * chosen model to the selectedVehicleClass callback. clearSelection redraws the old row without
 * calling back.
 */
package taltazo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ItemTaltazoVehicleClassBinding
import app.theme.ViewUtils
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder
import app.util.ThemeHelper
import com.ixlevio.R
import com.ixlevio.taltazo_new.model.NPCIClassModel

class VehicleClassAdapter(
    vehicleList: List<NPCIClassModel>,
    private val selectedVehicleClass: (NPCIClassModel) -> Unit
) :
    BaseRecyclerAdapter<VehicleClassAdapter.VehicleClassViewHolder, NPCIClassModel>() {
    /**
     * -1 means nothing is selected. clearSelection is the only way back to this state.
     */
    private var selectedPosition = -1

    init {
        mConfigList = vehicleList
    }

    override fun getItemCount() = mConfigList.size

    override fun onBindViewHolder(holder: VehicleClassViewHolder, position: Int) {
        holder.bindItem(mConfigList[position])
        // Every bind resets both views, because recycled holders keep the radio state and
        // background of their previous row.
        if (selectedPosition != position) {
            holder.binding.radioButton.isChecked = false
            holder.binding.vehicleItemLayout.setBackgroundColor(
                ThemeHelper.getColor(R.color.white)
            )
        } else {
            holder.binding.radioButton.isChecked = true
            holder.binding.vehicleItemLayout.setBackgroundColor(
                ThemeHelper.getTintedColor(R.color.light_green)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleClassViewHolder {
        val view =
            ItemTaltazoVehicleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleClassViewHolder(view)
    }

    fun clearSelection() {
        // Returns early when nothing is selected, so index -1 is never passed to
        // notifyItemChanged.
        if (selectedPosition == -1)
            return
        val previousSelectedPosition = selectedPosition
        selectedPosition = -1
        notifyItemChanged(previousSelectedPosition)
    }

    fun selectVehicleClass(npciClassModel: NPCIClassModel) {
        // An id with no match gives -1, which selectPosition ignores, so the current selection
        // stays.
        selectPosition(mConfigList.indexOfFirst {
            it.id == npciClassModel.id
        })
    }

    fun selectPosition(position: Int) {
        if (position > -1) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            if (previousSelectedPosition != -1)
                notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
            selectedVehicleClass.invoke(mConfigList[selectedPosition])
        }
    }

    inner class VehicleClassViewHolder(val binding: ItemTaltazoVehicleClassBinding) :
        BaseViewHolder<NPCIClassModel>(binding.root) {
        override fun bindItem(t: NPCIClassModel) {
            ViewUtils.loadImage(binding.vehicleClassIv, t.image_url)
            binding.vehicleClassTitleTv.text = t.name
            binding.vehicleClassTaltazoPriceTv.text =
                itemView.context.getString(R.string.rupee_str, t.cost_breakup?.totalString)
        }

        override fun setupViews() {
            itemView.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while the row has no position, for example
                // during removal, and selectPosition drops it.
                selectPosition(adapterPosition)
            }
        }
    }
}

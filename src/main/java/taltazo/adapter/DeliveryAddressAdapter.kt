/*
 * Lists delivery addresses and keeps a single selected row, shown with dark text, a checked box
 * and a visible edit icon. A row tap or selectAddress goes through selectPosition. selectPosition
 * redraws the old and new rows and passes the chosen model to the selectedDeliveryAddress
 * callback. The edit icon reports true to editDeliveryAddressClicked only while it is visible, and
 * it is shown only on the selected row.
 */
package taltazo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding2.ItemDeliveryAddressBinding
import app.theme.ViewUtils
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder
import app.util.ThemeHelper
import com.ixlevio.R
import com.ixlevio.taltazo_new.model.DeliveryAddressModel

class DeliveryAddressAdapter(
    addressList: List<DeliveryAddressModel>,
    private val selectedDeliveryAddress: (DeliveryAddressModel) -> Unit,
    val editDeliveryAddressClicked: (Boolean) -> Unit
) :
    BaseRecyclerAdapter<DeliveryAddressAdapter.AddressViewHolder, DeliveryAddressModel>() {
    /**
     * -1 means no row is selected. Nothing in this adapter sets it back to -1 after a first
     * selection.
     */
    private var selectedPosition = -1

    init {
        mConfigList = addressList
    }

    override fun getItemCount() = mConfigList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view =
            ItemDeliveryAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(view)
    }

    fun selectAddress(deliveryAddress: DeliveryAddressModel){
        // If no address has a matching id, indexOfFirst gives -1, which selectPosition ignores.
        val index = mConfigList.indexOfFirst {
            it.id == deliveryAddress.id
        }
        selectPosition(index)
    }
    fun selectPosition(position: Int){
        // Rejects -1, which comes from a failed id lookup or from adapterPosition of a holder that
        // has no position.
        if (position > -1){
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            // Skipped on the first selection, when there is no earlier row to redraw.
            if (previousSelectedPosition != -1)
                notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
            // Fires even when the already selected row is tapped again.
            selectedDeliveryAddress.invoke(mConfigList[selectedPosition])
        }
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val separator = holder.binding.separator
        // Hides the divider only under the last row. With 3 addresses, rows 0 and 1 show it.
        ViewUtils.setVisible(separator, position != mConfigList.lastIndex)
        holder.bindItem(mConfigList[position])
        // Both branches set every state view, because a recycled holder keeps the look of the row
        // it last showed.
        if (selectedPosition != position) {
            holder.binding.addressTv.setTextColor(ThemeHelper.getColor(R.color.smalltext_lightgrey))

            holder.binding.ivCheckbox.isSelected = false
            ViewUtils.hide(holder.binding.editAddressIv)
        } else {
            holder.binding.addressTv.setTextColor(ThemeHelper.getColor(R.color.listprimary_black))

            holder.binding.ivCheckbox.isSelected = true
            ViewUtils.show(holder.binding.editAddressIv)
        }
    }

    inner class AddressViewHolder(val binding: ItemDeliveryAddressBinding) :
        BaseViewHolder<DeliveryAddressModel>(binding.root) {
        override fun bindItem(t: DeliveryAddressModel) {
            binding.addressTv.text = t.complete_address

        }

        override fun setupViews() {
            itemView.setOnClickListener {
                selectPosition(adapterPosition)
            }
            itemView.findViewById<ImageView>(R.id.edit_address_iv).setOnClickListener {
                binding.editAddressIv.let {
                    // This check means only the selected row, where the icon is shown, reports an
                    // edit.
                    if (it.visibility == View.VISIBLE) {
                        editDeliveryAddressClicked.invoke(true)
                    }
                }

            }


        }

    }
}

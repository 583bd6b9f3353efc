/*
 * Shows a list of strings as vehicle-class title rows, one text view per row, with no click
 * handling.
 */
package taltazo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ItemTaltazoVehicleClassTitleBinding
import app.ui.adapter.BaseRecyclerAdapter
import ui.holder.BaseViewHolder

class TitleAdapter(titleList: List<String>) :
    BaseRecyclerAdapter<TitleAdapter.TitleViewHolder, String>() {
    init {
        mConfigList = titleList
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // The position comes from the RecyclerView and stays below getItemCount, which is the size
        // of the same list.
        holder.bindItem(mConfigList[position])
    }

    override fun getItemCount() = mConfigList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = ItemTaltazoVehicleClassTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TitleViewHolder(view)
    }

    inner class TitleViewHolder(private val binding: ItemTaltazoVehicleClassTitleBinding) :
        BaseViewHolder<String>(binding.root) {
        override fun bindItem(t: String) {
            binding.vehicleClassTypeTitleTv.text = t
        }

        /**
         * No listeners are set, so title rows do not react to taps.
         */
        override fun setupViews() {
        }
    }

}

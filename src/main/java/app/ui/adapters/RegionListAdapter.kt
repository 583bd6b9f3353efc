/*
 * Shows a fixed list of regions in a RecyclerView and reports a tapped region to a
 * ResponseConsumer. onCreateViewHolder inflates the row, and each holder registers its click
 * listener once in init. onBindViewHolder then fills in the name and flag for the row's position.
 * Because the listener reads the holder's current adapter position at tap time, a recycled holder
 * reports the region it now shows.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResponseConsumer
import app.theme.ViewUtils
import com.ixlevio.R
import com.ixlevio.user.data.model.RegionsModel

class RegionListAdapter(
    val regionList: List<RegionsModel>,
    val callback: ResponseConsumer<RegionsModel>
) : RecyclerView.Adapter<RegionListAdapter.RegionViewHolder>() {
    override fun getItemCount(): Int = regionList.size
    inner class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            setupClickListener()
        }

        fun setupClickListener() {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is negative (NO_POSITION) when the holder is not bound, for
                // example during removal. The tap is then ignored rather than indexing the list
                // with -1.
                if (position < 0)
                    return@setOnClickListener
                callback.onResponse(regionList[position])
            }
        }

        fun bindRegion(region: RegionsModel) {
            itemView.findViewById<TextView>(R.id.tv_region).apply {
                text = region.name
            }
            itemView.findViewById<ImageView>(R.id.iv_region).apply {
                // The flag image is loaded from the region's flagUrl through ViewUtils.
                ViewUtils.loadImage(this, region.flagUrl)
            }
        }
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bindRegion(regionList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_region, parent, false)
        return RegionViewHolder(view)
    }
}

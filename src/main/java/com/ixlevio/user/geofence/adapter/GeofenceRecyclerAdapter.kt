/*
 * Shows geofences as rows with a name and a last update time, and highlights the selected row. A
 * tap stores the row's position in selectedPosition, passes that geofence and its position to the
 * listener, and then redraws every row. onBindViewHolder tints the row whose position matches
 * selectedPosition and clears the background of every other row.
 */
package com.ixlevio.user.geofence.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.adapter.BaseRecyclerAdapter
import app.dateformat.DateFormats
import app.util.ThemeHelper
import app.geofence.search.GeofenceSelectListener
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import java.util.Date

/*
Geofence list adapter
*/
class GeofenceRecyclerAdapter(val vehicleLocations: List<Geofence>,
                              private val onItemSelected: GeofenceSelectListener<Geofence>) : BaseRecyclerAdapter<GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder, Geofence>() {

    /**
     * -1 means nothing is selected, so no position matches and no row is tinted.
     */
    var selectedPosition: Int = -1

    inner class GeofenceRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        @BindView(R.id.geofence_name)
        lateinit var geofenceName: TextView

        @BindView(R.id.date)
        lateinit var date: TextView

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        fun bind(geofence: Geofence) {
            geofenceName.text = geofence.name
            // updatedAt must be non-null, and Date reads it as milliseconds since the epoch.
            date.text = DateFormats.formatDateTimeFull().format(Date(geofence.updatedAt!!))
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // adapterPosition is -1 when the holder is no longer bound to a position, and the
            // click is then ignored.
            if (position > -1) {
                selectedPosition = adapterPosition
                onItemSelected.onItemSelected(vehicleLocations[adapterPosition], adapterPosition)
                // A full refresh is needed because both the previously selected row and the newly
                // selected row must change background.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return vehicleLocations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeofenceRecyclerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_geofence, parent, false)
        return GeofenceRecyclerViewHolder(v)
    }

    override fun onBindViewHolder(holder: GeofenceRecyclerViewHolder, position: Int) {
        holder.bind(vehicleLocations[position])
        // Colour 0 is fully transparent, which clears a tint left on a recycled view.
        holder.itemView.setBackgroundColor(if (selectedPosition == position) ThemeHelper.getTintedColor(R.color.light_purple) else 0)
    }
}

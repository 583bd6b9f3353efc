/*
 * Base row holder that makes the whole row clickable and, on click, opens CheckOnMapsDialog for
 * the subclass's location name and coordinates.
 */
package app.report.base

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.report.checkmap.CheckOnMapsDialog
import app.util.ToastUtils
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R

abstract class MapItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun getLocationName(): String?
    abstract fun getLatLng(): LatLng?
    abstract fun getMapSession(): FragmentManager?

    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Ignores clicks while the holder is not bound to an adapter position.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val currentLocation = getLocationName()
                val currentLatLng = getLatLng()
                // Both the name and the coordinates are needed, and if either is missing a toast
                // is shown instead; a null fragment manager skips the dialog.
                if (currentLocation != null && currentLatLng != null) {
                    getMapSession()?.let { session ->
                        CheckOnMapsDialog.newInstance(currentLatLng, currentLocation)
                            .show(session, this@MapItemViewHolder.javaClass.simpleName)
                    }
                } else {
                    ToastUtils.showToastResource(R.string.no_loc_found)
                }
            }
        }
    }

    init {
        itemView.setOnClickListener(clickListener)
    }
}

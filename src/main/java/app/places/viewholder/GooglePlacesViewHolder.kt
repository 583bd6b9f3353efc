package app.places.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.googlePlaces.model.PlaceAutocomplete

/** One suggestion of the place search: the place's name over its full address. */
class GooglePlacesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(place: PlaceAutocomplete) {
        itemView.findViewById<TextView>(R.id.place_area_tv).text = place.area
        itemView.findViewById<TextView>(R.id.place_address_tv).text = place.address
    }
}

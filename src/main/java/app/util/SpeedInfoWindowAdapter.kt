/*
 * Shows the marker's snippet in one shared speed view, rewriting it each time a window opens; a
 * null marker clears the text.
 */
package app.util

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.ixlevio.R

class SpeedInfoWindowAdapter(private val view: View) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(p0: Marker?): View? {
        val tvAddress = view.findViewById<TextView>(R.id.speed_tv)
        tvAddress.text = p0?.snippet
        return view
    }

    override fun getInfoContents(p0: Marker?): View? {
        return null
    }
}

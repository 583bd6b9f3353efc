package app.util

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * getInfoWindow returns the same view for every marker and getInfoContents always returns null,
 * so all markers share one view.
 */
class InfoViewAdapter(private val infoView: View) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(p0: Marker?): View = infoView

    override fun getInfoContents(p0: Marker?): View? {
        return null
    }
}

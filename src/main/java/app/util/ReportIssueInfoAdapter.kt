package app.util

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * getInfoWindow returns the same inflated view for every marker and getInfoContents always
 * returns null. That view is shared.
 */
class ReportIssueInfoAdapter(private val infoView: View) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(p0: Marker?): View {
        return infoView
    }

    override fun getInfoContents(p0: Marker?): View? {
        return null
    }

}

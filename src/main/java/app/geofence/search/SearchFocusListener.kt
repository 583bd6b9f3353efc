package app.geofence.search

import android.view.View
import v.a.a.c

object SearchFocusListener : View.OnFocusChangeListener {

    /**
     * hasFocus is ignored: losing focus also raises EXPAND_BOTTOMSHEET.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        c.d().b(GeofenceEvent(GeofenceEvent.EXPAND_BOTTOMSHEET))
    }
}

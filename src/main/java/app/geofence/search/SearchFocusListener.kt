/*
 * Posts EXPAND_BOTTOMSHEET on every focus change, gained or lost, since hasFocus is not checked.
 */
package app.geofence.search

import android.view.View
import org.greenrobot.eventbus.EventBus

object SearchFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.EXPAND_BOTTOMSHEET))
    }
}

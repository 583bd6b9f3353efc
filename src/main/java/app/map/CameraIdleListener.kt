/*
 * Adapts a VoidAction to the map's camera-idle callback, running it each time the camera comes to
 * rest.
 */
package app.map

import app.callback.VoidAction
import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(
    private val action: VoidAction
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        action.execute()
    }
}

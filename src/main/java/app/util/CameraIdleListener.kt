/*
 * Runs the given VoidAction each time the map's camera becomes idle.
 */
package app.util

import app.callback.VoidAction
import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(private val cameraCallback: VoidAction) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        cameraCallback.execute()
    }
}

/*
 * Camera animation callback that ignores both finish and cancel.
 */
package app.util

import com.google.android.gms.maps.GoogleMap

class NoopCancelableCallback : GoogleMap.CancelableCallback {
    override fun onFinish() {
    }

    override fun onCancel() {
    }
}

/*
 * Reads the active network from the platform ConnectivityManager.
 */
package app.core.common.util

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
object NetworkUtils {
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing manager returns false here, as does having no active network
        // below.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}

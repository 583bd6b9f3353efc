package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.NetworkUtils

/**
 * Registered for CONNECTIVITY_ACTION; tells its listener, on each change, whether the device is
 * online now.
 */
class NetworkChangeReceiver(private val listener: NetworkStateListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isInternetConnected()) {
            listener.onNetworkAvailable()
        } else {
            listener.onNetworkUnavailable()
        }
    }
}

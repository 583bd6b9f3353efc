package app.connectivity

/**
 * Told by NetworkChangeReceiver whether the device is online.
 */
interface NetworkStateListener {
    fun onNetworkAvailable()
    fun onNetworkUnavailable()
}

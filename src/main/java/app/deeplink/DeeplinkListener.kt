/*
 * A single-method callback for a resolved link Uri, which may be null.
 */
package app.deeplink

import android.net.Uri

fun interface DeeplinkListener {
    fun onDeeplink(uri: Uri?)
}

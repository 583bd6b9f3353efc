package app.ui.util

import android.app.Activity
import android.content.pm.PackageManager
import app.prefs.PrefsManager

/**
 * Permission results of the pick and capture screens.
 */
object PermissionUtils {

    /** Remembers that each permission has been asked for, so later screens know it was shown. */
    @JvmStatic
    fun trackPermissions(activity: Activity, permissions: Array<String>) {
        permissions.forEach { PrefsManager.getDefault().putBoolean("permission_asked_$it", true) }
    }

    /** True when there was at least one result and every one was a grant. */
    @JvmStatic
    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}

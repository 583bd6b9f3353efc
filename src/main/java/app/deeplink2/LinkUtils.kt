/*
 * Decides whether a URI will open in an installed app and adds an https scheme to links that lack
 * one. isHandledByApp asks the package manager which activities accept ACTION_VIEW for the URI,
 * then matches their process names by substring. withScheme is separate and is used by
 * LinkViewModel when a link is stored.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object LinkUtils {

    /**
     * Returns true at the first resolving activity whose process name contains appName, or, when
     * appName is null, contains any entry of the list below. Returns false for a null context or
     * when nothing matches. Because the test is a plain substring, a process name such as
     * a.b.maps.viewer counts as a match for "maps".
     */
    fun isHandledByApp(
        requestUrl: Uri,
        context: Context?,
        appName: String?
    ): Boolean {
        if (context == null) return false

        val specificPackageNames = listOf(
            "whatsapp",
            "facebook",
            "twitter",
            "linkedin",
            "youtube",
            "instagram",
            "dialer",
            "maps",
            "vending"
        )

        val pm = context.packageManager
        val activitiesThatHandle = pm.queryIntentActivities(
            Intent(
                Intent.ACTION_VIEW, requestUrl
            ), 0
        )

        for (item in activitiesThatHandle) {
            // Both branches give the same answer; the stream form needs API 24 (N), so older
            // devices use the loop helpers below.
            val containsSpecificText: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (appName != null) {
                    item.activityInfo.processName.contains(appName)
                } else {
                    specificPackageNames.stream()
                        .anyMatch { e -> item.activityInfo.processName.contains(e) }
                }
            } else {
                if (appName != null) {
                    containsText(appName, item.activityInfo.processName)
                } else {
                    containsAny(specificPackageNames, item.activityInfo.processName)
                }
            }

            if (containsSpecificText) {
                return true
            }
        }
        return false
    }

    private fun containsAny(packageNames: List<String>, processName: String): Boolean {
        for (packageName in packageNames) {
            if (processName.contains(packageName)) {
                return true
            }
        }
        return false
    }

    private fun containsText(e: String, processName: String): Boolean {
        return processName.contains(e)
    }

    fun withScheme(url: String): String {
        val intentUri = Uri.parse(url)
        return if (intentUri.host != null) {
            url
        } else {
            "https://$url"
        }
    }
}

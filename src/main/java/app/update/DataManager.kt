package app.update

import app.injection.http.FcmTokenManager
import app.prefs.PrefsManager
import app.util.UserSession

/**
 * The app's data work after an update: the push token kept in the non-deleting prefs is
 * registered again for the signed-in user, since an update may have dropped the backend's record
 * of it.
 */
class DataManager(private val session: UserSession, private val tokenManager: FcmTokenManager) {

    fun onAppUpdated() {
        val token = PrefsManager.getNonDeleting().getString("fcm_token", null)
        if (!token.isNullOrEmpty() && session.isLoggedIn()) {
            tokenManager.registerDeviceToken(token)
        }
    }
}

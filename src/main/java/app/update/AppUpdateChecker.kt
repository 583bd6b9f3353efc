/*
 * Decides whether to offer an in-app update from flags cached in non-deleting prefs, and passes
 * Play in-app update states to the caller through AppUpdateDialogInterface. Construction reads the
 * installed version code and injects AppUpdateHelper. checkForUpdate loads forceUpdate and
 * availableVersion from prefs, and handleUpdateAvailable uses forceUpdate to choose between a
 * flexible update, an immediate one and a plain dialog, so checkForUpdate must run first.
 * handleDownloadedUpdate separately reacts to an update that is already downloaded or in progress.
 */
package app.update

import app.di3.ComponentFactory
import app.prefs.PrefsManager
import app.util.DeviceUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixlevio.common.application.LocoApplication
import javax.inject.Inject

class AppUpdateChecker(private val appUpdateDialogInterface: AppUpdateDialogInterface) {

    @Inject
    lateinit var appUpdateHelper: AppUpdateHelper
    private val currentVersion: Int
    var forceUpdate: Boolean = false
    var availableVersion: Int = -1

    init {
        // The installed version code, to compare with LATEST_VERSION
        currentVersion = LocoApplication.getInstance().let {
            // The int versionCode matches the int stored under LATEST_VERSION_KEY.
            @Suppress("DEPRECATION") it.packageManager.getPackageInfo(it.packageName, 0).versionCode
        }
        // Injection runs in the constructor, so appUpdateHelper is ready once construction
        // finishes.
        registerForUpdates()
    }

    fun checkForUpdate(): Boolean {
        val prefs = PrefsManager.getNonDeleting()

        fun clearUpdatePrefs() {
            prefs.putBoolean(UPDATE_AVAILABLE_KEY, false)
            prefs.putBoolean(FORCE_UPDATE_KEY, false)
            prefs.putInt(LATEST_VERSION_KEY, -1)
        }

        val isUpdateAvailable = prefs?.getBoolean(UPDATE_AVAILABLE_KEY, false)
        // An explicit false resets all three cached values so that stale force or version flags
        // cannot resurface.
        if (isUpdateAvailable == false) {
            clearUpdatePrefs()
            return false
        }
        forceUpdate = prefs?.getBoolean(FORCE_UPDATE_KEY, false) ?: false
        availableVersion = prefs?.getInt(LATEST_VERSION_KEY, -1) ?: -1

        // Once a prompt has been shown, only a forced update goes on to the version check.
        if (!forceUpdate && LocoApplication.isUpdatePromptShown) {
            return false
        }

        // Installed 40 with cached 42 returns true; installed 42 with cached 42 resets the prefs
        // and returns false.
        return if (currentVersion < availableVersion) {
            true
        } else {
            clearUpdatePrefs()
            false
        }
    }

    fun isUpdateAvailable(): Boolean = checkForUpdate()

    fun registerForUpdates() {
        ComponentFactory.getInstance().appComponent.inject(this)
    }

    fun handleDownloadedUpdate(appUpdateInfo: AppUpdateInfo) {
        // With updates allowed, an update already in progress goes to onUpdateDownloaded; when
        // updates are not allowed, a fully downloaded update triggers startImmediateUpdate
        // instead.
        if (appUpdateDialogInterface.isUpdateAllowed() && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
        } else if (!appUpdateDialogInterface.isUpdateAllowed() && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateDialogInterface.startImmediateUpdate()
        }
    }

    /**
     * Returns whether the caller was told to act. UPDATE_AVAILABLE always returns true: a
     * non-forced update prefers the flexible flow, a forced one prefers the immediate type via
     * onUpdateDownloaded, and otherwise a dialog is shown. An update in progress counts only when
     * forced.
     */
    fun handleUpdateAvailable(appUpdateInfo: AppUpdateInfo): Boolean {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (!forceUpdate && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateDialogInterface.startFlexibleUpdate(appUpdateInfo)
            } else if (forceUpdate && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
            } else {
                appUpdateDialogInterface.showUpdateDialog()
            }
            return true
        } else if (appUpdateInfo.updateAvailability() ==
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            if (forceUpdate) {
                appUpdateDialogInterface.onUpdateDownloaded(appUpdateInfo)
                return true
            }
            return false
        }
        return false
    }

    /**
     * Callbacks that receive each decision; the checker itself starts no update flow.
     */
    interface AppUpdateDialogInterface {
        fun onUpdateDownloaded(appUpdateInfo: AppUpdateInfo)
        fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo)
        fun startImmediateUpdate()
        fun isUpdateAllowed(): Boolean
        fun showUpdateDialog()
    }

    companion object {
        /**
         * Created once, with the application instance, when the companion is first used.
         */
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(LocoApplication.getInstance())
        const val APP_UPDATE_REQUEST_CODE = 1001
        const val HIGH_PRIORITY_UPDATE_REQUEST_CODE = 1002
        val IMMEDIATE_UPDATE_TYPE = 1
        val FLEXIBLE_UPDATE_TYPE = 0

        /**
         * These keys are var, so reassigning one changes which pref every read and reset in
         * checkForUpdate uses.
         */
        var FORCE_UPDATE_KEY = "FORCE_UPDATE"
        var UPDATE_AVAILABLE_KEY = "UPDATE_AVAILABLE"
        var LATEST_VERSION_KEY = "LATEST_VERSION"
    }
}

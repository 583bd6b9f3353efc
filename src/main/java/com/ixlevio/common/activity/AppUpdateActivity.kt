/*
 * Checks for an app update when created and finishes with a result code for its caller. If
 * AppUpdateUtil reports an update, pre-Lollipop devices get a legacy dialog; other devices fetch
 * Play Core's AppUpdateInfo and hand it to handleUpdateAvailable, and a false return or a failure
 * cancels. As AppUpdateDialogInterface, the activity lets the helper start flexible or immediate
 * Play flows, show the legacy dialog or report a download, and updateDownloaded records which path
 * ran. Play flow results come back through onActivityResult keyed by request code. An EventBus
 * subscription, live only between onStart and onStop, handles the dialog's "update later" choice.
 */
package com.ixlevio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.landing.updater.AppUpdateDialog
import androidx.appcompat.app.AppCompatActivity
import app.update.AppUpdateChecker as AppUpdateUtil
import app.update.UpdateException
import app.core.ErrorReporter as crashlytics
import app.theme.ThemeColors
import app.theme.ViewUtils.registerEventBus
import app.theme.ViewUtils.unregisterEventBus
import app.util.DeviceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppUpdateActivity : AppCompatActivity(), AppUpdateUtil.AppUpdateDialogInterface {
    private lateinit var appUpdateUtil: AppUpdateUtil
    /**
     * Set true only by onUpdateDownloaded, reset by showUpdateDialog and startFlexibleUpdate, and
     * returned as isUpdateAllowed.
     */
    private var updateDownloaded = false

    companion object AppUpdateExtras {
        const val DO_UPDATE = "DO_UPDATE"
    }

    override fun startImmediateUpdate() {
        // Posts the plain DO_UPDATE string on the default bus, so it reaches any subscriber taking
        // a String.
        EventBus.getDefault().post(DO_UPDATE)
    }

    /**
     * Needs appUpdateUtil, which is assigned in onCreate just before this call.
     */
    private fun checkForUpdate() {
        if (appUpdateUtil.isUpdateAvailable()) {
            if (DeviceUtils.isPreLollipop()) {
                showLegacyUpdateDialog()
            } else {
                // The listeners run asynchronously; the activity stays open with no result until
                // one of them fires.
                AppUpdateUtil.appUpdateManager.appUpdateInfo.apply {
                    addOnSuccessListener {
                        if (!appUpdateUtil.handleUpdateAvailable(it)) {
                            finishWithCancel()
                        }
                    }
                    addOnFailureListener {
                        finishWithCancel()
                        crashlytics.logExceptionWithTimestamp(RuntimeException("In App Update Failure : ${it?.message}"))
                    }

                }
            }
        } else {
            finishWithCancel()
        }
    }

    private fun finishWithSuccess() {
        // RESULT_FIRST_USER is 1, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    private fun finishWithNewIntent() {
        // A raw code of 2 tells the caller that a new intent interrupted the check.
        setResult(2)
        finish()
    }

    private fun showLegacyUpdateDialog() {
        // Captured as text before the dialog is shown so the catch log can report the activity's
        // state; they stay empty if an exception occurs before they are read.
        var isFinishing = ""
        var isDestroyed = ""
        try {
            isFinishing = this.isFinishing.toString()
            isDestroyed = this.isDestroyed.toString()
            // Records every legacy-dialog attempt with the error reporter, not just failures.
            crashlytics.logExceptionWithTimestamp(RuntimeException("Legacy Update Try: try block"))
            with(appUpdateUtil) {
                AppUpdateDialog.newInstance(
                    isForceUpdate = forceUpdate,
                    availableVersion = availableVersion
                ).show(supportFragmentManager, this@AppUpdateActivity::class.java.simpleName)
            }
        } catch (e: Exception) {
            crashlytics.logExceptionWithTimestamp(RuntimeException("Legacy Update Catch: catch block ${e.message}, isFinishing=$isFinishing, isDestroyed=$isDestroyed"))
            finishWithCancel()
        }
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * resultCode is not consulted: the flexible request always cancels and sets isUpdateVisible,
     * the high-priority request always reports success, and any other code leaves the activity
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = "User action, request: $resultCode" + "result: $resultCode"
        if (requestCode == AppUpdateUtil.APP_UPDATE_REQUEST_CODE) {
            LocoApplication.isUpdateVisible = true
            finishWithCancel()
        } else if (requestCode == AppUpdateUtil.HIGH_PRIORITY_UPDATE_REQUEST_CODE) {
            finishWithSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeColors.setStatusBarBrandColor(this)
        appUpdateUtil = AppUpdateUtil(this)
        checkForUpdate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any new intent delivered while the check is open ends it with result 2.
        finishWithNewIntent()
    }

    override fun onResume() {
        super.onResume()

        with(appUpdateUtil) {
            // Each resume re-fetches the update info and passes it to handleDownloadedUpdate, so a
            // download that finishes in the background is picked up when the user returns.
            AppUpdateUtil.appUpdateManager.appUpdateInfo.addOnSuccessListener {
                handleDownloadedUpdate(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop so bus events arrive only while the activity is
        // started.
        registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLaterClick(updateException: UpdateException?) {
        // A null event or any other message is ignored; only the exact "UPDATE_LATER" text
        // cancels.
        if (updateException?.message == "UPDATE_LATER") {
            LocoApplication.isUpdateVisible = true
            finishWithCancel()
        }
    }

    override fun onUpdateDownloaded(appUpdateInfo: AppUpdateInfo) {
        updateDownloaded = true
        // An immediate flow uses the high-priority code, whose result onActivityResult maps to
        // success.
        startUpdateFlow(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            AppUpdateUtil.HIGH_PRIORITY_UPDATE_REQUEST_CODE
        )
    }

    override fun showUpdateDialog() {
        updateDownloaded = false
        showLegacyUpdateDialog()
    }

    override fun isUpdateAllowed() = updateDownloaded

    override fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        updateDownloaded = false
        // A flexible flow uses APP_UPDATE_REQUEST_CODE, whose result onActivityResult maps to
        // cancel.
        startUpdateFlow(
            appUpdateInfo,
            AppUpdateType.FLEXIBLE,
            AppUpdateUtil.APP_UPDATE_REQUEST_CODE
        )
    }

    private fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        appUpdateRequestCode: Int
    ) {
        // If the flow cannot be launched, the failure is logged and the activity cancels, so the
        // caller still gets a result.
        try {
            val message = "Update Started: $appUpdateType"
            AppUpdateUtil.appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                appUpdateType,
                this,
                appUpdateRequestCode
            )
        } catch (e: Exception) {
            crashlytics.logExceptionWithTimestamp(RuntimeException("In App Update Exception : ${e.message}"))
            val message = "Intent Exception: " + e.message
            finishWithCancel()
        }
    }
}

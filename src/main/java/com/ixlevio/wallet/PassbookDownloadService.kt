/*
 * A started, unbound service that fetches a passbook report in the background. onStartCommand
 * records a notification id, raises the process-wide downloadInProgress flag and starts polling
 * for a download URL with the DOWNLOAD_TOKEN extra. Results come back as WalletException events on
 * the EventBus, matched by their message string. On success the PDF is handed to DownloadHelper;
 * on failure a toast is shown. Either outcome, or the end of polling, stops the service, and
 * onDestroy clears the flag, the notification and the polling job.
 */
package com.ixlevio.wallet

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.util.DateUtils as DateUtils
import app.util.ToastUtils
import app.taltazo.inject.DownloadHelper
import app.passbook2.PassbookApiClient
import app.wallet.exception.WalletException
import com.ixlevio.R
import com.ixlevio.notification.LocoNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PassbookDownloadService : Service() {

    private var notificationId: Int? = null
    private var downloadJob: Job? = null
    lateinit var passbookDownloadRepository: PassbookApiClient
    /**
     * This is lazy because the service's applicationContext is only available after the framework
     * attaches it, not at construction.
     */
    val reportDownloader by lazy {
        DownloadHelper(
            this@PassbookDownloadService.applicationContext,
        )
    }

    /**
     * This runs during construction, before onCreate, so passbookDownloadRepository is set before
     * any command arrives.
     */
    init {
        injectDependencies()
    }

    companion object {
        /**
         * This lives in the companion, so it is shared by every instance and readable without a
         * service reference.
         */
        private var downloadInProgress = false
        fun isDownloadInProgress() = downloadInProgress
    }

    fun startDownload(downloadToken: String?) {
        // With a null token nothing is launched. The service then stays running with the flag set
        // until it is stopped from elsewhere.
        downloadToken?.let { token ->
            val content = getString(R.string.notification_preparing)
            LocoNotificationManager.buildDownloadProcessNotification(
                content,
                this@PassbookDownloadService.notificationId ?: System.currentTimeMillis().toInt(),
            )

            // Requests the passbook URL every 3 seconds, at most 60 times
            downloadJob = CoroutineScope(Dispatchers.Main).launch {
                repeat(60) {
                    passbookDownloadRepository.fetchDownloadUrl(token)
                    delay(3000)
                }
                // This is reached only after all 60 attempts, roughly 180 seconds, if no event has
                // stopped the service first.
                stopSelf()
            }
        }
    }

    fun cancelNotification() {
        this@PassbookDownloadService.notificationId?.let {
            LocoNotificationManager.getNotificationManager().cancel(it)
        }
    }

    fun cancelDownloadJob() {
        downloadJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    fun injectDependencies() {
        ComponentFactory.getInstance().component.inject(this@PassbookDownloadService)
    }

    override fun onCreate() {
        // Registration comes before any polling starts, so a result event cannot arrive unheard.
        ViewUtils.registerEventBus(this)
        super.onCreate()
    }

    override fun onDestroy() {
        ViewUtils.unregisterEventBus(this)
        PassbookDownloadService.downloadInProgress = false
        stopDownload()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(passbookDownloadEvent: WalletException) {
        when (passbookDownloadEvent.message) {
            "response_success_get_passbook_url" -> {
                val currentDate = DateUtils.formatEpochString(System.currentTimeMillis().toString())
                // The success event is expected to carry the URL as a String. Any other type
                // throws ClassCastException here.
                val fileUrl = passbookDownloadEvent.`object` as String
                val downloadFileName = resources.getString(
                    R.string.passbookreport_filename,
                    currentDate,
                )

                reportDownloader.enqueueDownload(
                    link = fileUrl,
                    fileType = "type_doc_pdf",
                    fileName = downloadFileName,
                    source = "event_download_pdf_view",
                    addOnSecrets = true,
                )

                stopSelf()
            }

            "response_failure_get_passbook_url" -> {
                ToastUtils.showShortToast(
                    resources.getString(R.string.download_failure),
                )
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The id is taken from the current time in milliseconds, truncated to Int.
        notificationId = System.currentTimeMillis().toInt()
        PassbookDownloadService.downloadInProgress = true
        startDownload(intent?.getStringExtra("DOWNLOAD_TOKEN"))
        return super.onStartCommand(intent, flags, startId)
    }

    fun stopDownload() {
        cancelNotification()
        cancelDownloadJob()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

/*
 * Downloads a file through the system DownloadManager into the public Downloads folder and reports
 * the outcome when the completion broadcast for that download arrives. enqueueDownload maps a type
 * key to a MIME type and checks the storage permission. It then enqueues the request from
 * buildRequest and registers the inner receiver. The receiver matches the broadcast id against the
 * stored downloadId, queries the status, shows a toast, and on success posts the stored source as
 * a MessageError. Only the latest id is kept, so completions of earlier enqueues are ignored.
 */
package app.taltazo.inject

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import app.error2.MessageError
import app.prefs.PrefsManager
import app.util.PermissionUtils
import app.util.ToastUtils
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus

class DownloadHelper(val context: Context) {
    /**
     * Id of the latest enqueue; 0 before the first one and overwritten by each later one.
     */
    private var downloadId: Long = 0
    /**
     * Keeps the last non-blank source passed in; it is read only when a matching download
     * succeeds.
     */
    private var sourceUrl: String? = null
    private val downloadManagerLazy by lazy {
        // The safe cast yields null when the service is not a DownloadManager; the start toast
        // still shows, but nothing is enqueued.
        context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    }
    private val receiverLazy by lazy {
        DownloadCompleteReceiver()
    }

    /**
     * wrapper function to download file
     */
    fun startDownload(link: String, fileType: String, fileName: String, source: String) {
        // Same as enqueueDownload, but without the auth headers.
        enqueueDownload(link, fileType, fileName, source, false)
    }
    fun enqueueDownload(link: String, fileType: String, fileName: String,
                        source: String,
                        addOnSecrets: Boolean) {
        // Any other key maps to "", which makes the blank check below skip the download entirely.
        val type = when(fileType){
            "type_doc_image" -> "image/*"
            "type_doc_pdf" -> "application/pdf"
            "type_taltazo_certi" -> "image/*"
            else -> ""
        }

        when {
            PermissionUtils.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {

                // A blank name or unknown type gives no toast, no download and no receiver.
                if (fileName.isNotBlank() && type.isNotBlank()) {
                    ToastUtils.showToastResource(R.string.download_started)

                    getDownloadManager()?.let { manager ->
                        downloadId = manager.enqueue(buildRequest(link, type, fileName,
                                addOnSecrets))

                        // The receiver is registered on each enqueue, after any earlier registration
                        // is removed. unregisterDownloadReceiver removes it.
                        unregisterDownloadReceiver()
                        // The filter matches every download-complete broadcast; onReceive narrows
                        // it to downloadId.
                        context.registerReceiver(receiverLazy, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    }
                }
            }

            else -> {
                // Permission can only be requested from an activity; other contexts do nothing,
                // and the download is not restarted here after a grant.
                if (context is AppCompatActivity) {
                    PermissionUtils.requestPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1003
                    )
                }
            }
        }
        // Runs whether or not the download was started.
        if (source.isNotBlank())
            this.sourceUrl = source

    }

    fun getReceiver(): DownloadCompleteReceiver =
            receiverLazy

    fun buildRequest(link: String, fileType: String, fileName: String, addOnSecrets: Boolean):
            DownloadManager.Request {


        return DownloadManager.Request(Uri.parse(link)).apply {
            setTitle(fileName)
            setMimeType(fileType)
            // The auth header takes the stored token, or an empty value if none is saved; a second
            // fixed header follows.
            if (addOnSecrets) {
                addRequestHeader(context.getString(R.string.header_auth),
                        PrefsManager.getDefault().getString(
                                "authentication_token",
                                ""

                        ))
                addRequestHeader(context.getString(R.string.v2_header_haul_secret),
                        "YOUR_HAUL_API_SECRET")
            }
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Spaces become underscores and runs of dots collapse to one, so "My Report..pdf" is
            // saved as "My_Report.pdf".
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName.replace(" ", "_").replace("[.][.]+".toRegex(), "."))
        }
    }

    private fun getDownloadManager(): DownloadManager? {
        return downloadManagerLazy
    }

    inner class DownloadCompleteReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            // A missing extra gives -1, which never equals a stored id, so the broadcast is
            // ignored.
            val downloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (downloadId == downloadReference) {
                if (intent.action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    val query = DownloadManager.Query().apply {
                        setFilterById(downloadReference)
                    }

                    val cursor = getDownloadManager()?.query(query)
                    // A null manager or empty result closes the cursor, if any, without a toast.
                    if (cursor?.moveToFirst() == true) {
                        if ((cursor.count) > 0) {
                            val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                ToastUtils.showLongToast("Download Completed")
                                // Posts only when a source was ever given.
                                sourceUrl?.let {
                                    EventBus.getDefault().post(MessageError(it))

                                }
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                ToastUtils.showLongToast("Download Failed")
                            }
                        }
                        cursor.close()
                    } else {
                        cursor?.close()
                    }
                }
            }
        }
    }
    /**
     * Swallows the IllegalArgumentException raised when the receiver is not registered, so it can
     * be called before the first registration or repeatedly.
     */
    fun unregisterDownloadReceiver() {
        try{
            context.unregisterReceiver(receiverLazy)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }

    companion object

}

/*
 * Shows a PDF named by the launching intent and offers share, download and delete from its menu.
 * The ViewType extra picks the source: a bundled asset, a file fetched from a URL into a local
 * directory, or a content URI, each loaded into pdfView with the same settings. Menu choices and
 * matching event-bus messages both lead to shareDocument and downloadDocument. Delete hands off to
 * DocumentRepository and leaves the progress bar up until an approve or declined message arrives.
 * The bus is subscribed only between onStart and onStop, so these handlers run only while the
 * screen is started.
 */
package com.ixlevio.document.fragment.display

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import app.di3.ComponentFactory
import app.util.ToastUtils
import app.ui.base.ImagePickerActivity
import app.base.common.util.hideView
import app.base.common.util.registerEventBus
import app.base.common.util.showView
import app.base.common.util.unregisterEventBus
import app.document.exception.DocumentException
import app.document.service.DocumentRepository
import app.taltazo.inject.DownloadHelper
import com.ixlevio.R
import com.ixlevio.document.model.DocumentAttachment
import kotlinx.android.synthetic.main.activity_view.*
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import javax.inject.Inject

class PdfViewActivity : ImagePickerActivity() {

    @Inject
    lateinit var documentRepository: DocumentRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view)

        // Falls back to "Document" when the intent or its FileName extra is missing.
        val title = intent?.getStringExtra("FileName") ?: "Document"
        setupToolbar(title, true)

        if (intent != null) {
            val viewType = intent.getStringExtra("ViewType")
            // Nothing is loaded when ViewType is absent or matches none of the three sources; the
            // toolbar is still set up.
            if ((viewType != null || TextUtils.isEmpty(viewType)) && viewType != null) {
                when (viewType) {
                    "assets" -> {

                        // Every source uses the same builder settings: first page, vertical swipe,
                        // double-tap zoom and annotations drawn. Each rendered page refits to
                        // width, and page errors only show a toast.
                        pdfView.fromAsset(intent.getStringExtra("FileUri"))
                            .password(null as String?)
                            .defaultPage(0)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .onPageError(OnPageErrorListener { _, _ ->
                                Toast.makeText(this@PdfViewActivity, "Error", Toast.LENGTH_LONG).show()
                            })
                            .onTap(OnTapListener { true })
                            .onRender(OnRenderListener { _, _, _ ->
                                pdfView.fitToWidth()
                            })
                            .enableAnnotationRendering(true)
                            .invalidPageColor(-1)
                            .load()
                    }

                    "internet" -> {
                        progressBar.showView()
                        // The file is fetched asynchronously into the "PDFFiles" directory, and
                        // the progress bar stays visible until onLoad or onError runs.
                        val loader = com.krishna.fileloader.FileLoader.with(this)
                        loader.load(intent.getStringExtra("FileUri"))
                        loader.fromDirectory("PDFFiles", 4)
                        loader.asFile(object : com.krishna.fileloader.listener.FileRequestListener<File> {
                            override fun onLoad(request: com.krishna.fileloader.request.FileLoadRequest, response: com.krishna.fileloader.pojo.FileResponse<File>) {
                                progressBar.hideView()
                                val pdf = response.body
                                // fileUri is set only here, so only documents loaded from the
                                // internet can be shared; asset and storage views leave it null
                                // and share does nothing.
                                fileUri = FileProvider.getUriForFile(this@PdfViewActivity, "com.example.provider", pdf)
                                pdfView.fromFile(pdf)
                                        .password(null as String?)
                                        .defaultPage(0)
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .enableDoubletap(true)
                                        .onPageError(OnPageErrorListener { _, _ ->
                                            Toast.makeText(this@PdfViewActivity, "Error", Toast.LENGTH_LONG).show()
                                        })
                                        .onTap(OnTapListener { true })
                                        .onRender(OnRenderListener { _, _, _ ->
                                            pdfView.fitToWidth()
                                        })
                                        .enableAnnotationRendering(true)
                                        .invalidPageColor(-1)
                                        .load()

                            }

                            // On failure nothing is displayed and fileUri stays null.
                            override fun onError(request: com.krishna.fileloader.request.FileLoadRequest, t: Throwable) {
                                Toast.makeText(this@PdfViewActivity, "Error", Toast.LENGTH_LONG).show()
                                progressBar.hideView()
                            }

                        })
                    }

                    "storage" -> {
                        // In this case FileUri holds a URI string, which is parsed and handed
                        // straight to the viewer.
                        val uri = Uri.parse(intent.getStringExtra("FileUri"))
                        pdfView.fromUri(uri)
                                .password(null as String?)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .onPageError(OnPageErrorListener { _, _ ->
                                    Toast.makeText(this@PdfViewActivity, "Error", Toast.LENGTH_LONG).show()
                                })
                                .onTap(OnTapListener { true })
                                .onRender(OnRenderListener { _, _, _ ->
                                    pdfView.fitToWidth()
                                })
                                .enableAnnotationRendering(true)
                                .invalidPageColor(-1)
                                .load()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pdf_view, menu)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEventReceived(documentNavigationEvent: DocumentException) {
        when (documentNavigationEvent.message) {
            "share_document_file" -> {
                fileUri?.let {
                    shareDocument(it)
                }

            }

            "download_document_file" -> {
                downloadDocument()
            }

            "remove_attachment_approve" -> {
                // Approval closes the screen, after hiding the progress bar that deleteDocument
                // showed.
                progressBar.hideView()
                finish()
            }

            "remove_attachment_declined" -> {
                progressBar.hideView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching analyticsHelper here creates the helper even when no download ran.
        analyticsHelper.unregisterDownloadReceiver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.share -> {
                // On older API levels the share item does nothing. On newer ones it needs a loaded
                // fileUri and asks for write storage permission first, tagging the request with
                // SHARE_DOC_REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fileUri?.let { fileUri: Uri ->
                        if (hasWriteStoragePermission()) {
                            shareDocument(fileUri)
                        } else {
                            requestWriteStorage(SHARE_DOC_REQUEST_CODE)
                        }
                    }

                }
            }

            R.id.download -> {
                // Without permission only the request is made, with DOWNLOAD_DOC_REQUEST_CODE, and
                // the download is not started here.
                if (hasWriteStoragePermission()) {
                    downloadDocument()
                } else {
                    requestWriteStorage(DOWNLOAD_DOC_REQUEST_CODE)
                }
            }

            R.id.delete -> {
                deleteDocument()
            }

            android.R.id.home -> {
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item reports the event as consumed, including share when it did nothing.
        return true
    }

    /**
     * Created on first use with the base context, either by downloadDocument or by onDestroy.
     */
    private val analyticsHelper: DownloadHelper by lazy {
        DownloadHelper(this@PdfViewActivity.baseContext)

    }

    init {
        // Fills the @Inject fields
        ComponentFactory.getInstance().appComponent.inject(this)
    }

    override fun onStart() {
        super.onStart()
        registerEventBus(this@PdfViewActivity)
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus(this@PdfViewActivity)
    }

    private fun deleteDocument() {
        ToastUtils.showShortToast(getString(R.string.deleting))
        progressBar.showView()
        // A missing attachment extra passes a null id, and VehicleId defaults to -1 when absent.
        // This method does not wait; only the remove_attachment_approve or
        // remove_attachment_declined messages hide the progress bar.
        val attachment = intent.getParcelableExtra<DocumentAttachment?>("DocumentAttachment")
        documentRepository.removeAttachment(
                intent.getLongExtra("VehicleId", -1),
                intent.getStringExtra("DocId"),
                attachment?.id
        )
    }

    private fun downloadDocument() {
        // Does nothing without a FileUri extra; the file name falls back to an empty string, and
        // the two fixed strings are passed to DownloadHelper as they are.
        intent.getStringExtra("FileUri")?.let { url ->
            analyticsHelper.startDownload(url, "type_doc_pdf", intent.getStringExtra("FileName")
                    ?: "", "event_download_pdf_view")
        }
    }

    private fun shareDocument(fileUri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.type = "application/pdf"
        val chooser = Intent.createChooser(shareIntent, "Share")
        // Assigning flags replaces any earlier ones with the read-URI grant, so the receiving app
        // can open the FileProvider URI; NEW_TASK is then added on top.
        chooser.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(chooser)
    }

    /**
     * Null until an internet load completes, and both share paths check it before use.
     */
    private var fileUri: Uri? = null

    companion object {
        /**
         * Request codes passed to requestWriteStorage, one for each action that waits on
         * permission.
         */
        private const val SHARE_DOC_REQUEST_CODE = 1002
        private const val DOWNLOAD_DOC_REQUEST_CODE = 1003
    }
}

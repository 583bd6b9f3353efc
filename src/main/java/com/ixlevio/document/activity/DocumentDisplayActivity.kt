/*
 * Shows a single document passed in the launching intent and routes event-bus messages from its
 * fragments to other screens. onCreate reads the document, and setContentAndBind leads to
 * onViewBound, which builds a one-tab FragmentTabs holder and shows DocumentDisplayFragment. The
 * two subscriber methods react to camera, file and navigation messages. Between calls they share
 * the loaded document and a pending PDF bundle.
 */
package com.ixlevio.document.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ErrorReporter
import app.data.manager.DocumentDataManager
import app.theme.ViewUtils
import app.base2.FragmentTabs
import app.ui.base.ImagePickerActivity
import m.k.s.b.events.CameraNavigationEvent
import document.injection.display.DocumentDisplayFragment
import app.document.exception.DocumentException
import com.ixlevio.R
import com.ixlevio.document.model.Document
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentDisplayActivity : ImagePickerActivity() {
    /**
     * Stays null when no document arrived, so onDestroy then has no fragment to remove.
     */
    private var fragmentNavigator: FragmentTabs? = null
    private var document: Document? = null
    /**
     * Holds a PDF request while storage permission is pending, and is cleared once the PDF has
     * been opened.
     */
    private var pdfBundle: Bundle? = null

    /**
     * Serves both as the intent extra key for the document and as the holder's tag. setupFragment
     * replaces it with the tag of the tab actually shown.
     */
    private var fragmentTag: String = "document_view_fragment"

    private fun loadDocumentFromIntent(intent: Intent) {
        val bundle = intent.extras
        document = if (bundle != null) bundle.getParcelable(fragmentTag) as Document? else null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraEvent(event: CameraNavigationEvent) {
        when (event.message) {
            "open_camera" -> if (hasCameraPermissions()) {
                val fragmentTag = getString(R.string.edit_document_tag)
                openCameraFragment(fragmentTag = fragmentTag)
            } else
                requestCameraPermissions()

            "camera_premission_approved" -> {
                val fragmentTag = getString(R.string.edit_document_tag)
                openCameraFragment(fragmentTag = fragmentTag)
            }

            "open_files" -> {
                val fragmentTag = getString(R.string.add_document_tag)
                pickFileWithTag(fragmentTag)
            }

            "file_premission_approved" -> if (pdfBundle == null) startFilePick() else showPdfPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDocumentFromIntent(intent)
        setContentAndBind(R.layout.activity_document_display, R.id.parent_coordinator_layout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the tag of the shown tab to remove its fragment before the holder is dropped.
        fragmentNavigator?.findTab(fragmentTag)?.removeFragment()
        fragmentNavigator = null
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the pair balanced across each pause
        // and resume cycle.
        ViewUtils.register(this)
    }

    override fun onViewBound(view: View) {
        setupFragment(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openOperationsActivity(documentNavigationEvent: DocumentException) {
        when (documentNavigationEvent.message) {
            "open_edit_page" -> {
                activityNavigator.openEditDocument(this, document)
            }

            "single_document_received" -> {
                // A payload that is not a Document sets the field to null.
                document = documentNavigationEvent.getObject() as? Document?
            }

            "single_image_clicked" -> {
                val index = documentNavigationEvent.getObject() as? Int?
                if (index != null && document?.documentAttachmentList != null && document?.documentAttachmentList?.size!! > index)
                    activityNavigator.openImageCarousel(this, document, index)
            }
            "open_pdf_page" -> {
                this.pdfBundle = documentNavigationEvent.getObject() as? Bundle?
                showPdfPage()
            }
        }
    }

    private fun showPdfPage() {
        if (hasStoragePermissions()) {
            // Clearing the bundle after opening lets a later file-permission approval start a file
            // pick rather than reopen this PDF.
            activityNavigator.openPdf(pdfBundle,this)
            pdfBundle = null
        } else requestStoragePermissions()
    }

    private fun setupFragment(intent: Intent) {
        // Without a document nothing below runs, so no tab is added and no toolbar is set up.
        var title = "Document"
        document?.let {
            val documentCategory =
                DocumentDataManager.getInstance().getCategoryById(it.documentType)
            if (documentCategory != null)
                // When the category is unknown, the title stays "Document" and the document id is
                // reported as the exception message.
                title = documentCategory.name.toString()
            else
                ErrorReporter.logCrashlyticsException(RuntimeException(document?.id))

            fragmentNavigator =
                FragmentTabs(supportFragmentManager, fragmentTag)

            fragmentNavigator?.addTab(
                "document_view_fragment",
                1, DocumentViewFragmentProvider(it)
            )

            setupToolbar(title, true)
            // If no tab matches the intent, nothing is shown and fragmentTag keeps its earlier
            // value.
            val fragmentTab = fragmentNavigator?.findTabByIntent(intent)
            if (fragmentTab != null) {
                fragmentTab.showTab(
                    R.id.document_display_frame_layout,
                    false
                )
                fragmentTag = fragmentTab.tag
            }
        }
    }

    private class DocumentViewFragmentProvider(val document: Document) :
        FragmentTabs.FragmentFactory {
        override fun get(): Fragment? {
            return DocumentDisplayFragment.newInstance(document)
        }
    }
}

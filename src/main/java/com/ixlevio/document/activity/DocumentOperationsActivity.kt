/*
 * Hosts adding, editing and attachment-carousel screens for a document, choosing one of three tabs
 * from the launching intent. onCreate reads the document and position, rebuilds the document
 * component, injects, then binds the layout. onViewBound then sets the title and shows the chosen
 * fragment. Subscriber methods report declined updates, open PDFs behind a storage permission and
 * close the screen. The finish_activity event and onDestroy together decide which analytics
 * outcome is logged.
 */
package com.ixlevio.document.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvents
import app.data.manager.DocumentDataManager
import app.di3.ComponentFactory
import app.theme.ViewUtils
import app.base2.FragmentTabs
import app.ui.base.ImagePickerActivity
import app.util.ToastUtils
import m.k.s.b.events.CameraNavigationEvent
import document.injection.add.DocumentAddFragment
import document.injection.edit.DocumentEditFragment
import app.document.exception.DocumentException
import com.ixlevio.R
import com.ixlevio.document.fragment.operation.corousel.CarouselImageFragment
import com.ixlevio.document.model.Document
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentOperationsActivity : ImagePickerActivity() {

    private var document: Document? = null
    private var position: Int = 0
    private var fragmentNavigator: FragmentTabs? = null
    /**
     * Set only by the finish_activity event, so onDestroy can tell a completed add apart from any
     * other exit.
     */
    private var activityFinished: Boolean = false
    private var pdfBundle: Bundle? = null


    /**
     * Also the first intent key tried for the document, and replaced by the shown tab's tag in
     * setupFragment.
     */
    private var fragmentTag = "document_edit_fragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDocumentFromIntent(intent)
        // Clearing before inject gives each launch a fresh document component rather than one left
        // from an earlier screen.
        clearComponents()
        ComponentFactory.getInstance().documentComponent.inject(this)
        setContentAndBind(R.layout.activity_document_operation, R.id.parent_coordinator_layout)
        // Registered here and unregistered in onDestroy, so events are handled for the whole
        // lifetime, including while paused.
        ViewUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDOcumentNavigationEvent(documentNavigationEvent: DocumentException) {
        when (documentNavigationEvent.message) {
            "update_document_declined" -> {
                val message = documentNavigationEvent.getObject()
                // A null payload, or one whose text is empty, falls back to the generic declined
                // message.
                if (message != null && !TextUtils.isEmpty(message.toString()))
                    ToastUtils.showShortToast(message.toString())
                else
                    ToastUtils.showToastResource(R.string.create_doc_declined)
            }

            "open_pdf_page" -> {
                pdfBundle = documentNavigationEvent.getObject() as Bundle?
                showPdfPage()
            }

            "finish_activity" -> {
                finish()
                // Success is logged at once. The flag set next keeps onDestroy from also logging a
                // failure.
                AnalyticsEvents.logAddDocument(true)
                activityFinished = true
            }
        }
    }

    private fun showPdfPage() {
        if (hasStoragePermissions()){
            activityNavigator.openPdf(pdfBundle,this)
            pdfBundle = null
        }
        else
            requestStoragePermissions()
    }

    private fun clearComponents() {
        ComponentFactory.getInstance().clearDocumentComponent()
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

    private fun loadDocumentFromIntent(intent: Intent) {
        val bundle = intent.extras
        // Tries the edit-document key first, then the carousel key. Position defaults to 0 when
        // there are no extras.
        val document = if (bundle != null) bundle.getParcelable<Document>(fragmentTag) else null
        this.document = document
        if (document == null) {
            this.document = if (bundle != null) bundle.getParcelable<Document>("document_corousel_doc") else null
        }
        this.position = if (bundle != null) bundle.getInt("current_position") else 0
    }

    override fun onViewBound(view: View) {
        setupFragment(intent)
    }

    private fun setupFragment(intent: Intent) {
        // Starts as the add text, then becomes the category name, or documents_title when the
        // category or its name is missing. For the carousel tab it may finally become an
        // attachment file name.
        var title: String? = getString(R.string.add_doc)
        document?.let { document ->
            val documentCategory = DocumentDataManager.getInstance().getCategoryById(document.documentType)
            if (documentCategory != null) {
                title = if (documentCategory.name != null) documentCategory.name else getString(R.string.documents_title)
            } else {
                title = getString(R.string.documents_title)
            }
        }
        val fragmentNavigator = FragmentTabs(supportFragmentManager, fragmentTag)
        fragmentNavigator.addTab("document_edit_fragment", 1,
                object : FragmentTabs.FragmentFactory {
                    override fun get(): Fragment? {
                        return DocumentEditFragment.newInstance(document)
                    }
                })
        fragmentNavigator.addTab("document_add_fragment", 1,
                object : FragmentTabs.FragmentFactory {
                    override fun get(): Fragment? {
                        // The add fragment receives the long extra stored under its own tag, or 0
                        // when that extra is absent.
                        return DocumentAddFragment.newInstance(this@DocumentOperationsActivity.intent.getLongExtra("document_add_fragment", 0))
                    }
                })
        fragmentNavigator.addTab("document_corousel_doc", 1,
                object : FragmentTabs.FragmentFactory {
                    override fun get(): Fragment? {
                        return CarouselImageFragment.newInstance(document, position)
                    }
                })
        // The tab chosen here also decides whether the carousel title rule below applies.
        val fragmentTab = fragmentNavigator.findTabByIntent(intent)
        document?.let {
            val attachmentList = it.documentAttachmentList
            // For position 1 with two attachments, the title becomes the second attachment's file
            // name. Position 2 would keep the category title.
            attachmentList?.apply { if (this.size > position && fragmentTab.tag == "document_corousel_doc") title = attachmentList[position].attachmentFileName }
        }

        setupToolbar(title!!, true)
        fragmentTab.showTab(R.id.document_operation_frame_layout, false)
        // Remembering the shown tag lets onDestroy remove exactly that fragment.
        fragmentTag = fragmentTab.tag
        this.fragmentNavigator = fragmentNavigator
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentNavigator?.findTab(fragmentTag)?.removeFragment()
        fragmentNavigator = null

        // Any destroy without a prior finish_activity counts as an abandoned add and logs false.
        // Otherwise the flag is reset.
        if (activityFinished.not()) {
            AnalyticsEvents.logAddDocument(false)
        } else {
            activityFinished = false
        }

        ViewUtils.unregister(this)
    }


}

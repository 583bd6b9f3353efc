/*
 * Hosts a camera screen that switches one frame between a capture fragment and a preview fragment,
 * driven by navigation events from the event bus. Tabs are built from the launching intent once
 * the view is bound. currentTag records which tab is on screen, so each switch removes that tab
 * before adding and showing the next one. The bus subscription lasts from onCreate to onDestroy.
 */
package com.ixlevio.document.camera.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base2.FragmentTabs
import app.ui.base.ImagePickerActivity
import app.base.common.util.registerEventBus
import app.base.common.util.unregisterEventBus
import m.k.s.b.events.CameraNavigationEvent
import m.k.s.b.camera.CameraFragment
import app.document.file.AttachmentFile
import com.ixlevio.R
import com.ixlevio.document.camera.fragment.PreviewFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraActivity : ImagePickerActivity() {

    private var fragmentNavigator: FragmentTabs? = null
    /**
     * Overwritten in initFragments, and set to null when no tab matches the intent; each later
     * switch removes whichever tab this names.
     */
    private var currentTag: String? = PREVIEW_FRAGMENT_TAG

    private fun initFragments(intent: Intent) {
        val tabs = FragmentTabs(supportFragmentManager, CAMERA_FRAGMENT_TAG)
        tabs.addTab(PREVIEW_FRAGMENT_TAG, INITIAL_BASE, InternalMediaPreviewFragmentFactory(intent))
        tabs.addTab(CAMERA_FRAGMENT_TAG, INITIAL_BASE, InternalCameraFragmentFactory)

        // The tab picked from the intent is shown in camera_frame_layout, and its tag is kept as
        // the one now on screen.
        currentTag = tabs.findTabByIntent(intent)?.let {
            val tag = it.tag
            it.showTab(R.id.camera_frame_layout, false)
            tag
        }
        fragmentNavigator = tabs
    }

    override fun onViewBound(view: View) {
        intent.apply { initFragments(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentAndBind(R.layout.activity_camera, R.id.parent_coordinator_layout)
        registerEventBus(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationEventReceived(cameraNavigationEvent: CameraNavigationEvent) {
        // Only these two messages switch screens and any other is ignored; a captured event whose
        // object is not an AttachmentFile still opens the preview, with a null attachment.
        when (cameraNavigationEvent.message) {
            "image_captured_event" -> showPreviewFragment(cameraNavigationEvent.`object` as? AttachmentFile)
            "image_rejected_event" -> showCameraFragment()
        }
    }

    fun showCameraFragment() {
        fragmentNavigator?.findTab(currentTag)?.removeFragment()
        with(fragmentNavigator) {
            // The camera tab is registered again with the retake factory, in place of the removed
            // one, before it is shown.
            this?.addTab(CAMERA_FRAGMENT_TAG, INITIAL_BASE, InternalRetakeCameraFragmentFactory)
            this?.findTab(CAMERA_FRAGMENT_TAG)?.showTab(R.id.camera_frame_layout, false)
        }
        currentTag = CAMERA_FRAGMENT_TAG
    }

    fun showPreviewFragment(attachment: AttachmentFile?) {
        fragmentNavigator?.findTab(currentTag)?.removeFragment()
        // The factory captures this attachment, so the preview is built from it rather than from
        // the intent extra.
        fragmentNavigator?.addTab(PREVIEW_FRAGMENT_TAG, INITIAL_BASE, object : FragmentTabs.FragmentFactory {
            override fun get() = PreviewFragment.newInstance(attachment)
        })
        fragmentNavigator?.findTab(PREVIEW_FRAGMENT_TAG)?.showTab(R.id.camera_frame_layout, false)
        currentTag = PREVIEW_FRAGMENT_TAG
    }

    companion object {
        private const val INITIAL_BASE = 1
        private const val CAMERA_FRAGMENT_TAG = "camera_fragment"
        private const val PREVIEW_FRAGMENT_TAG = "preview_fragment"

    }

    private class InternalMediaPreviewFragmentFactory(val intent: Intent) : FragmentTabs.FragmentFactory {
        override fun get(): Fragment {
            // Reads the attachment from the intent extra keyed by the preview tag string,
            // "preview_fragment".
            return PreviewFragment.newInstance(intent.getParcelableExtra(PREVIEW_FRAGMENT_TAG))
        }
    }

    private object InternalCameraFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment = CameraFragment.newInstance()
    }

    private object InternalRetakeCameraFragmentFactory : FragmentTabs.FragmentFactory {
        override fun get(): Fragment = CameraFragment.newInstance()
    }
}

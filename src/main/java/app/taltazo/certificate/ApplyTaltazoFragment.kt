/*
 * Hosts the apply screen. It passes the id argument into an ApplyTaltazoController, feeds it
 * bitmaps taken from gallery results or camera events, and releases it along with the view. The
 * controller lives only from view inflation to onDestroyView, and every call into it is null-safe,
 * so results that arrive outside that span add nothing. Image requests start in the controller, go
 * through ApplyCallback, and reach the activity's ImageSelectorHost.
 */
package app.taltazo.certificate

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ixlevio.R
import com.ixlevio.fuel.ApplyTaltazoController
import java.io.FileNotFoundException
import app.di3.ComponentFactory
import app.theme.register
import app.theme.unregister
import app.util.ToastUtils
import app.ui.base.ActivityResult
import app.ui.base.BaseFragment
import app.ui.base.ImageSelectorHost
import app.util.ImageUtils
import m.k.s.b.events.CameraNavigationEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen for applying for a TaltaZo, with up to 3 attached images.
 */
class ApplyTaltazoFragment : BaseFragment() {

    /**
     * Null before onFragmentViewInflated and after onDestroyView, so every use goes through ?. and
     * does nothing outside that span.
     */
    private var controller: ApplyTaltazoController? = null
    private var imageUri: Uri? = null

    companion object {
        /**
         * A null id is stored as is, and onFragmentViewInflated then falls back to the default
         * given to getString.
         */
        @JvmStatic
        fun newInstance(taltazoId: String?): ApplyTaltazoFragment = ApplyTaltazoFragment().apply {
            arguments = Bundle().apply{
                putString("taltazo_id", taltazoId)
            }
        }
    }

    /**
     * Only request code 9000 with RESULT_OK is handled. A multi-select result (clipData) takes
     * priority and returns before the single data Uri is read. More than 3 items are rejected with
     * a toast and none of them are added. For example, 2 picked images give 2 addAttachment calls
     * and 4 give none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9000) {
                data?.clipData?.let {
                    if (it.itemCount > 3) {
                        ToastUtils.showToastResource(R.string.unable_to_upload_more_than_3_images )
                        return
                    }
                    for (i in 0 until it.itemCount) {
                        val item = it.getItemAt(i)
                        // A Uri that can't be opened is logged and skipped, so the remaining items
                        // are still decoded and added.
                        try {
                            requireContext().contentResolver.openInputStream(
                                item.uri
                            ).use { stream ->
                                val image = BitmapFactory.decodeStream(stream)
                                controller?.addAttachment(image)
                            }
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    return
                }
                // Single-pick path, reached only when clipData is null.
                data?.data?.let {
                    try {
                        imageUri = it
                        requireContext().contentResolver.openInputStream(
                            it
                        ).use { stream ->
                            val image = BitmapFactory.decodeStream(stream)
                            controller?.addAttachment(image)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().injector.inject(this)
    }

    override fun getScreenName(): String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraEvent(event: CameraNavigationEvent) {
        when (event.message) {
            "image_captured_event" -> {
                // Events whose payload isn't an ActivityResult, or that carry no data Uri, are
                // ignored.
                val img = event.`object` as? ActivityResult ?: return
                val uri = img.data?.data ?: return
                controller?.addAttachment(ImageUtils.getBitmapFromUri(requireContext(), uri))
            }
            "file_premission_approved" -> {
                (requireActivity() as? ImageSelectorHost)?.pickImageFor(supportFragmentManager, true, getString(R.string.apply_taltazo_tag))
            }
            "camera_premission_approved" -> {
                (requireActivity() as? ImageSelectorHost)?.captureImageFor(supportFragmentManager, getString(R.string.apply_taltazo_tag))
            }
        }
    }

    override fun setViewId(): Int = R.layout.fragment_apply_taltazo

    /**
     * Builds a new controller on each view inflation and runs initialize before storing it. The
     * callback calls requireActivity, so it must only fire while the fragment is attached.
     */
    override fun onFragmentViewInflated() {
        val controller = ApplyTaltazoController(
            view, childFragmentManager, requireArguments().getString("taltazo_id", ""),
            object : ApplyCallback {
                override fun onRequest() {
                    (requireActivity() as? ImageSelectorHost)?.showImagePickerDialog(childFragmentManager, getString(R.string.apply_taltazo_tag))
                }
            })
        controller.initialize()
        this.controller = controller
    }

    override fun bindButterKnife(view: View) {
        // no-op
    }

    /**
     * Releasing and clearing the field here means later results or camera events find a null
     * controller instead of one tied to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controller?.release()
        controller = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register and unregister are paired across onCreate and onDestroy, a wider span than the
        // controller's, which is why onCameraEvent reaches the controller only through ?.
        register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregister(this)
    }
}

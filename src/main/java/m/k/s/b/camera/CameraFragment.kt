package m.k.s.b.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import com.ixlevio.R
import com.ixlevio.common.widget.LocoSwitchCompat
import com.ixlevio.core.ui.ImageSelectorHost
import app.ui.base.LegacyBaseFragment
import app.util.AmountFormatter
import com.ixlevio.core.view.hideActionBar
import com.ixlevio.core.view.setVisible
import com.ixlevio.core.view.showView
import com.ixlevio.core.view.unbind
import m.k.s.b.events.CameraNavigationEvent
import app.document.file.AttachmentFile
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.view.CameraView
import java.io.File
import o.a.f.c
import o.a.p.g
import o.a.p.h
import o.a.p.i
import o.a.p.j_2
import org.greenrobot.eventbus.ThreadMode

class CameraFragment : LegacyBaseFragment() {

    /**
     * Read once on first use and then cached. A permission granted later does not change it. It
     * needs an attached activity.
     */
    private val cameraPermissionLazy by lazy {
        (requireActivity() as? ImageSelectorHost)?.hasCameraPermissions() == true
    }

    override fun initSearch(searchView: SearchView) {

    }

    override fun onMenuItemActionExpand() {

    }

    override fun onMenuItemActionCollapse() {

    }

    fun hasCameraPermission(): Boolean {
        return cameraPermissionLazy
    }

    /**
     * Reapplied every time the lens switch is tapped.
     */
    private val cameraConfig = o.a.f.a.k.a().also { builder ->
        builder.c(o.a.p.b.a(i.a()))
        builder.b(j_2.a(o.a.p.e.b(), o.a.p.e.a(), o.a.p.e.c()))
        builder.a(j_2.a(o.a.p.d.b(), o.a.p.d.a(), o.a.p.d.d(), o.a.p.d.c()))
        builder.d(h.b())
        builder.e(o.a.p.k_2.a())
        builder.a(CameraFrameListener())
    }.a()

    override fun setupController(view: View) {
        super.setupController(view)
        hideActionBar()
        if (hasCameraPermission()) {
            val cameraView = view.findViewById<CameraView>(R.id.camera_view)
            showView(cameraView)
        } else {
            (requireActivity() as? ImageSelectorHost)?.requestCameraPermissions()
        }
        // Built even without permission, so the approval event can start it later. It must exist
        // before setupSwitchCamera queries it.
        cameraDevice = buildCameraDevice(view)
        setupCaptureButton(view)
        setupSwitchCamera(view)
        setupTorchSwitch(view)
    }

    // true while the back lens is selected
    private var cameraEnabled = true

    private fun setupSwitchCamera(view: View) {
        val isFrontCameraSupported = cameraDevice?.a(g.c()) == true
        val switchCameraImageView = view.findViewById<ImageView>(R.id.switch_camera)
        setVisible(switchCameraImageView, isFrontCameraSupported)
        // The switch button is wired, and shown, only when the device reports g.c() support.
        if (isFrontCameraSupported) {
            view.findViewById<ImageView>(R.id.switch_camera)
                .setOnClickListener {
                    // Flip the flag first, then apply it. The starting value true matches the
                    // g.a() lens given in buildCameraDevice.
                    cameraEnabled = !cameraEnabled
                    cameraDevice?.a(if (cameraEnabled) g.a() else g.c(), cameraConfig)
                }
        }
    }

    private fun setupCaptureButton(view: View) {
        view.findViewById<ImageView>(R.id.capture_iv).setOnClickListener {
            this.capturePhoto()
        }
    }

    private fun setupTorchSwitch(view: View) {
        view.findViewById<LocoSwitchCompat>(R.id.torchSwitch)
            .setOnCheckedChangeListener { compoundButton, isChecked ->
                cameraDevice?.apply {
                    // Each toggle builds a new update from the switch state. Nothing happens while
                    // cameraDevice is null.
                    val update = c.k.a()
                    update.a(if (isChecked) o.a.p.d.d() else o.a.p.d.c())
                    a(update.a())
                }
            }
    }

    private fun capturePhoto() {
        val photoResult = cameraDevice?.d()
        val file = File(
            requireActivity().getExternalFilesDir("photos"),
            "photo_" + AmountFormatter.generateRandomNumber(
                1,
                1000000000
            ) + ".jpg"
        )
        photoResult?.a(file)
        // The same photoResult gets the file first, then a second call with 0.25f and the listener
        // below.
        photoResult?.a(
            o.a.n.h.c.a(
                0.25f
            )
        )
            ?.a(object : o.a.n.g<o.a.n.a> {
                override fun a(bitmapPhoto: o.a.n.a?) {
                    // A null bitmap posts no event, so listeners receive nothing for this capture.
                    if (bitmapPhoto == null) return
                    val attachment = AttachmentFile()
                    attachment.source = bitmapPhoto
                    attachment.isUploaded = true
                    attachment.file = file
                    attachment.uri = file.toURI()
                    val cameraNavigationEvent =
                        CameraNavigationEvent(
                            "image_captured_event",
                            attachment
                        )
                    // Listeners match on "image_captured_event". The attachment travels as the
                    // event data.
                    v.a.a.c.d().b(cameraNavigationEvent)
                }
            })
    }

    private var cameraDevice: o.a.a? = null

    private fun buildCameraDevice(view: View): o.a.a {
        val builder = o.a.a.i.a(requireContext())
        builder.b(view.findViewById<CameraView>(R.id.camera_view))
        builder.a(o.a.l.g.CenterCrop)
        builder.a(g.a())
        builder.a(CameraFrameListener())
        builder.a(o.a.k.e.a(o.a.k.e.a()))
        builder.a(object : o.a.h.a {
            override fun a(e: CameraException) {
            }
        })
        return builder.a()
    }

    override fun getScreenName(): String? {
        return null
    }

    inner class CameraFrameListener : o.a.m.b {

        override fun a(frame: o.a.m.a) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        return setupUI(inflater, container, R.layout.fragment_camera)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbind()
    }

    override fun onStart() {
        super.onStart()
        // Uses the same cached permission flag as onStop, so start and stop stay paired.
        if (hasCameraPermission()) cameraDevice?.b()
    }

    override fun onStop() {
        super.onStop()
        if (hasCameraPermission()) cameraDevice?.c()
    }

    /**
     * ThreadMode.MAIN is requested because the handler touches views.
     */
    @v.a.a.l_2(
        threadMode = ThreadMode.MAIN
    )
    fun receiveCameraEvent(cameraNavigationEvent: CameraNavigationEvent) {
        // Matched by exact string, so the sender must use this spelling. Other messages, including
        // this fragment's own image_captured_event, fall through.
        when (cameraNavigationEvent.message) {
            "camera_premission_approved" -> {
                // Starts the camera directly, because the cached permission flag stays false after
                // a later grant.
                cameraDevice?.b()
                val cameraView = requireView().findViewById<CameraView>(R.id.camera_view)
                showView(cameraView)
            }
        }
    }

    companion object {

        fun newInstance() =
            CameraFragment()
    }
}

/*
 * Shows a Fotoapparat camera preview with capture, lens-switch and torch controls, and passes each
 * captured photo on as an event. setupController builds the device into cameraDevice and wires the
 * controls. onStart and onStop start and stop the device only when camera permission was granted,
 * and a permission-approved event starts it directly. A capture writes the full photo to a file,
 * makes a quarter-scale bitmap and posts both in an AttachmentFile on the default EventBus.
 * cameraDevice and the cameraEnabled lens flag are the state these handlers share.
 */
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
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.*
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.result.BitmapPhoto
import org.greenrobot.eventbus.ThreadMode

class CameraFragment : LegacyBaseFragment() {

    /**
     * Evaluated once on first read and then cached for this fragment, so a permission granted
     * later does not change it. The permission-approved event starts the camera without checking
     * it.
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
     * Picks the highest resolution in a standard ratio, then the first focus and flash modes the
     * device supports, in the order listed. The device from buildCameraDevice is not given this
     * configuration; it takes effect only when switchTo applies it on a lens switch.
     */
    private val cameraConfig = CameraConfiguration.builder().also { builder ->
        builder.photoResolution(standardRatio(highestResolution()))
        builder.focusMode(firstAvailable(continuousFocusPicture(), autoFocus(), fixed()))
        builder.flash(firstAvailable(autoRedEye(), autoFlash(), torch(), off()))
        builder.previewFpsRange(highestFps())
        builder.sensorSensitivity(highestSensorSensitivity())
        builder.frameProcessor(CameraFrameListener())
    }.build()

    override fun setupController(view: View) {
        super.setupController(view)
        hideActionBar()
        if (hasCameraPermission()) {
            val cameraView = view.findViewById<CameraView>(R.id.camera_view)
            showView(cameraView)
        } else {
            (requireActivity() as? ImageSelectorHost)?.requestCameraPermissions()
        }
        // Built even without permission, so the controls have a device, while starting is left to
        // onStart or the permission event. It must be assigned before setupSwitchCamera, which
        // asks it whether a front lens exists.
        cameraDevice = buildCameraDevice(view)
        setupCaptureButton(view)
        setupSwitchCamera(view)
        setupTorchSwitch(view)
    }

    // true while the back lens is selected
    private var cameraEnabled = true

    private fun setupSwitchCamera(view: View) {
        val isFrontCameraSupported = cameraDevice?.isAvailable(front()) == true
        val switchCameraImageView = view.findViewById<ImageView>(R.id.switch_camera)
        setVisible(switchCameraImageView, isFrontCameraSupported)
        // The switch button is wired, and shown, only when the device reports front() support.
        if (isFrontCameraSupported) {
            view.findViewById<ImageView>(R.id.switch_camera)
                .setOnClickListener {
                    // Flip the flag first, then apply it. The starting value true matches the
                    // back() lens given in buildCameraDevice.
                    cameraEnabled = !cameraEnabled
                    cameraDevice?.switchTo(if (cameraEnabled) back() else front(), cameraConfig)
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
                    val update = UpdateConfiguration.builder()
                    // Replaces the flash mode on the running device: torch when checked, off
                    // otherwise.
                    update.flash(if (isChecked) torch() else off())
                    updateConfiguration(update.build())
                }
            }
    }

    private fun capturePhoto() {
        val photoResult = cameraDevice?.takePicture()
        // Named photo_ plus a number from AmountFormatter.generateRandomNumber(1, 1000000000) and
        // .jpg, inside the app's external photos directory.
        val file = File(
            requireActivity().getExternalFilesDir("photos"),
            "photo_" + AmountFormatter.generateRandomNumber(
                1,
                1000000000
            ) + ".jpg"
        )
        // The full-size result goes to the file, while the event carries a bitmap scaled by 0.25.
        // For example, a 4000×3000 photo gives a 1000×750 bitmap.
        photoResult?.saveToFile(file)
        photoResult?.toBitmap(
            io.fotoapparat.result.transformer.scaled(
                0.25f
            )
        )
            ?.whenDone(object : io.fotoapparat.result.WhenDoneListener<BitmapPhoto> {
                override fun whenDone(bitmapPhoto: BitmapPhoto?) {
                    if (bitmapPhoto == null) return
                    // The attachment points at the full-size file but holds the small bitmap as
                    // its source, and is marked as uploaded.
                    val attachment = AttachmentFile()
                    attachment.source = bitmapPhoto
                    attachment.isUploaded = true
                    attachment.file = file
                    attachment.setUri(file.toURI())
                    val cameraNavigationEvent =
                        CameraNavigationEvent(
                            "image_captured_event",
                            attachment
                        )
                    org.greenrobot.eventbus.EventBus.getDefault().post(cameraNavigationEvent)
                }
            })
    }

    private var cameraDevice: Fotoapparat? = null

    private fun buildCameraDevice(view: View): Fotoapparat {
        val builder = Fotoapparat.with(requireContext())
        builder.into(view.findViewById<CameraView>(R.id.camera_view))
        builder.previewScaleType(io.fotoapparat.parameter.ScaleType.CenterCrop)
        builder.lensPosition(back())
        builder.frameProcessor(CameraFrameListener())
        builder.logger(io.fotoapparat.log.loggers(io.fotoapparat.log.logcat()))
        builder.cameraErrorCallback(object : io.fotoapparat.error.CameraErrorListener {
            override fun onError(e: CameraException) {
            }
        })
        return builder.build()
    }

    override fun getScreenName(): String? {
        return null
    }

    inner class CameraFrameListener : io.fotoapparat.preview.FrameProcessor {

        override fun process(frame: io.fotoapparat.preview.Frame) {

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
        // Relies on the permission value cached in cameraPermissionLazy.
        if (hasCameraPermission()) cameraDevice?.start()
    }

    override fun onStop() {
        super.onStop()
        if (hasCameraPermission()) cameraDevice?.stop()
    }

    @org.greenrobot.eventbus.Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun receiveCameraEvent(cameraNavigationEvent: CameraNavigationEvent) {
        // Only camera_premission_approved, spelled as here, is handled. Any other message,
        // including the image_captured_event this fragment posts, is ignored.
        when (cameraNavigationEvent.message) {
            "camera_premission_approved" -> {
                cameraDevice?.start()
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

/*
 * Offers a choice between the camera and the gallery. Each tap posts an ImagePickerEvent carrying
 * "open_default_camera" or "open_default_gallery", passes the same string to the callback if one
 * is set, and then calls notifyResult(true). The data binding is created in onCreateDialog and
 * released in onDestroyView.
 */
package app.taltazo.certificate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.dialog.BaseDialogFragment
import app.databinding2.CameraGalleryBaseBinding
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus

class ImagePickerDialog : BaseDialogFragment() {

    private var binding: CameraGalleryBaseBinding? = null
    /**
     * Null unless setOnImageSelected was called, in which case taps only post the event; it is not
     * stored in the arguments, so a recreated fragment has no callback.
     */
    private var onImageSelected: ((String) -> Unit)? = null

    companion object {
        fun newInstance(): ImagePickerDialog {
            return ImagePickerDialog()
        }
    }

    override fun getScreenName(): String? {
        return "Image_Picker_Dialog"
    }

    fun setOnImageSelected(callback: ((String) -> Unit)?) {
        onImageSelected = callback
    }

    fun getOnImageSelected(): ((String) -> Unit)? {
        return onImageSelected
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding here lets the binding release its views; the field is left set, so it is safe
        // only because onCreateDialog binds again before use.
        binding?.unbind()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view: View =
            requireActivity().layoutInflater.inflate(
                R.layout.dialog_image_picker,
                LinearLayout(activity),
                false
            )
        // The click listeners below hang off the layouts in this binding, so a failed bind leaves
        // both options without a response.
        binding = DataBindingUtil.bind<CameraGalleryBaseBinding>(view)

        binding?.cameraLayout?.setOnClickListener {
            EventBus.getDefault().post(ImagePickerEvent("open_default_camera"))
            onImageSelected?.invoke("open_default_camera")
            notifyResult(true)
        }

        binding?.galleryLayout?.setOnClickListener {
            EventBus.getDefault().post(ImagePickerEvent("open_default_gallery"))
            onImageSelected?.invoke("open_default_gallery")
            notifyResult(true)
        }

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        return dialog
    }
}

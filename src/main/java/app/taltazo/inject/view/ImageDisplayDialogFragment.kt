/*
 * Shows one image full-screen in a dialog with a white-tinted close icon. newInstance stores the
 * image URI as a string argument, onCreate inflates the view binding, and onCreateView wires the
 * close icon and loads the image before deferring to the base class. The binding root is the
 * content view this dialog hands back.
 */
package app.taltazo.inject.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog.AbstractDialogFragment
import app.theme.ThemeColors
import app.theme.loadImage
import app.main.databinding.DilaogImageDisplayFullBinding
import com.ixlevio.R

class ImageDisplayDialogFragment : AbstractDialogFragment() {

    lateinit var imageDisplayBinding: DilaogImageDisplayFullBinding

    companion object {
        fun newInstance(imageUri: Uri): ImageDisplayDialogFragment {
            return ImageDisplayDialogFragment().apply {
                arguments = Bundle().apply {
                    // The Uri is stored as a string and read back under the same key in
                    // onCreateView, so the two keys must match.
                    putString("image_uri", imageUri.toString())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate, so the lateinit field is ready before
        // inflateContentView or onCreateView read it. Reading it unset would throw.
        imageDisplayBinding = DilaogImageDisplayFullBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ThemeColors.setSvgTint(
            imageDisplayBinding.imageDisplayCloseIv,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        imageDisplayBinding.imageDisplayCloseIv.setOnClickListener { getCurrentDialog()?.cancel() }
        // If the argument is absent, no image is loaded and only the close icon is shown.
        requireArguments().getString("image_uri")?.let { uriStr ->
            imageDisplayBinding.imageDisplayIv.loadImage(uriStr)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * No layout resource id is given here; the content view comes from inflateContentView.
     */
    override fun getLayoutId() = 0

    override fun inflateContentView() = imageDisplayBinding.root

    override fun isDialogCancelable() = false

    override fun isFullScreen() = true
}

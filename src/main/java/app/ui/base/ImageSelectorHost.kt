package app.ui.base

import androidx.fragment.app.FragmentManager
import com.ixlevio.common.widget.imageSelector.ImageSelectorFragment

/**
 * A screen that picks or captures images for the image selector fragments it hosts.
 */
interface ImageSelectorHost {
    fun pickImageFor(fragmentManager: FragmentManager, allowMultiple: Boolean, fragmentTag: String)

    fun captureImageFor(fragmentManager: FragmentManager, fragmentTag: String)

    fun showImagePickerDialog(fragmentManager: FragmentManager?, fragmentTag: String)

    fun findImageSelector(fragmentManager: FragmentManager, fragmentTag: String): ImageSelectorFragment?
}

package app.taltazo.certificate

import android.graphics.Bitmap
import app.base.taltazo.AttachmentItem

/**
 * An attached image (type 1) of the TaltaZo application form.
 */
class ImageItem : AttachmentItem(1) {
    var bitmap: Bitmap? = null
}

/* Stand-in for Fotoapparat's bitmap transformers (io.fotoapparat:fotoapparat, not served here). */
package io.fotoapparat.result.transformer

import android.graphics.Bitmap

/** Scales a bitmap by the factor, e.g. 0.25 makes a 640x480 picture 160x120. */
fun scaled(scaleFactor: Float): (Bitmap) -> Bitmap = { bitmap ->
    Bitmap.createScaledBitmap(bitmap, (bitmap.width * scaleFactor).toInt().coerceAtLeast(1),
        (bitmap.height * scaleFactor).toInt().coerceAtLeast(1), true)
}

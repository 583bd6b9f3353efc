/*
 * Stand-in for Fotoapparat's photo results (io.fotoapparat:fotoapparat, not served here): the
 * picture is a plain grey frame; saving writes it as a JPEG and the bitmap is handed on at once.
 */
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream

class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)

interface WhenDoneListener<T> {
    fun whenDone(result: T?)
}

class PendingResult<T>(private val value: T?) {
    fun whenDone(listener: WhenDoneListener<T>) = listener.whenDone(value)
}

class PhotoResult {
    private val bitmap: Bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

    fun saveToFile(file: File): PendingResult<Unit> {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return PendingResult(Unit)
    }

    fun toBitmap(transformer: (Bitmap) -> Bitmap): PendingResult<BitmapPhoto> =
        PendingResult(BitmapPhoto(transformer(bitmap), 0))
}

package app.ui.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files the camera app writes its photos into.
 */
object FileUtils {

    /** A new empty JPEG file in the app's pictures folder, or null when none can be made. */
    @JvmStatic
    fun createImageFile(context: Context): File? {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return try {
            File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
        } catch (e: IOException) {
            null
        }
    }
}

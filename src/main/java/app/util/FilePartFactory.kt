/*
 * Resolves a Uri to a File and wraps it as a multipart form part under the given name. The part
 * uses the file's name and an "image/<extension>" media type, and the result is null when no file
 * is resolved.
 */
package app.util

import android.net.Uri
import android.os.Build

import com.ixlevio.common.application.LocoApplication

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object FilePartFactory {

    fun createPart(partName: String, fileUri: Uri): MultipartBody.Part? {

        val file: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FileUtil.getFile(LocoApplication.getContext(), fileUri)
        } else {
            File(fileUri.toString())
        }

        return file?.run {

            // The extension is the text after the last dot, so "photo.jpg" gives "image/jpg".
            val fileExtension = absolutePath.substring(absolutePath.lastIndexOf(".") + 1)
            val fileCaptionFormat = String.format("image/%s", fileExtension)
            MultipartBody.Part.createFormData(
                partName,
                name,
                asRequestBody(fileCaptionFormat.toMediaTypeOrNull())
            )
        }
    }
}

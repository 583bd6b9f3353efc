/*
 * Holds the request code, result code and optional Intent of an activity result; toString labels
 * it ActivityResultModel.
 */
package app.ui.base

import android.content.Intent

data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    var data: Intent?
) {
    override fun toString(): String {
        return "ActivityResultModel(requestCode=$requestCode, resultCode=$resultCode, data=$data)"
    }
}

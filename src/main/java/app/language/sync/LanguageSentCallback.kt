/*
 * Handles the reply to the language upload. On success it removes language_sent, which then reads
 * as true by default; on failure it does nothing, so the flag stays false.
 */
package app.language.sync

import app.network.callback.ApiCallback
import app.prefs.PrefsManager
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class LanguageSentCallback : ApiCallback<ResponseBody>() {

    override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        PrefsManager.getDefault().remove("language_sent")
    }

    override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}

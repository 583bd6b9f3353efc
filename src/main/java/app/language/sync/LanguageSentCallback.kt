package app.language.sync

import app.network.callback.ApiCallback
import app.prefs.PrefsManager
import t.e0
import w.d
import w.s_2

class LanguageSentCallback : ApiCallback<e0>() {

    override fun handleSuccess(call: d<e0>, response: s_2<e0>) {
        // Removing the key makes it read as true again. A failure leaves it false, so the next
        // check sends again.
        PrefsManager.getDefault().remove("language_sent")
    }

    override fun handleFailure(call: d<e0>, t: Throwable) {
    }
}

/*
 * Sends the current configuration language to the server through HttpApiService, but only while
 * the language_sent flag is false; LanguageSentCallback clears the flag once the call succeeds.
 */
package app.language.sync

import app.prefs.PrefsManager
import app.util.ConfigurationHelper
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.language.Model.UserLanguageModel
import com.ixlevio.network.http.service.HttpApiService

class LanguageSyncManager(private val httpApiService: HttpApiService){

    fun sendLanguageIfNeeded(){
        val prefs = PrefsManager.getDefault()
        // A missing key reads as true, so nothing is sent unless a language selection has written
        // false.
        val languageSent = prefs.getBoolean("language_sent", true)

        if (!languageSent){
            val languageBody = UserLanguageModel(
                ConfigurationHelper.getLanguage(LocoApplication.getInstance())
            )
            httpApiService.setUserLanguage(languageBody).enqueue(LanguageSentCallback())
        }
    }

}

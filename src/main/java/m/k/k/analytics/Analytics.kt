/*
 * Forwards session recording, user identity and screen names to the UserExperior SDK; null ids and
 * titles are dropped without a call.
 */
package m.k.k.analytics

import android.content.Context
import com.userexperior.UserExperior

object Analytics {

    fun startRecording(context: Context) {
        UserExperior.startRecording(context, "YOUR_USEREXPERIOR_APP_KEY")
    }

    fun setUserId(id: String?) {
        id?.let { UserExperior.setUserIdentifier(it) }
    }

    fun startScreen(screenTitle: String?) {
        screenTitle?.let { UserExperior.startScreen(it) }
    }
}

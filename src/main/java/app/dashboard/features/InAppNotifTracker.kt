/*
 * Keeps process-wide state for one in-app notification: the current notification, flags for
 * hidden, suppressed and a running countdown, and a LiveData that a countdown timer feeds with the
 * seconds left. Setting inAppNotif stamps lastUpdateTime, and reset clears the flags and the
 * notification. updateCampaignShown keeps a per-campaign show count in default preferences to
 * limit how often a campaign appears.
 */
package app.dashboard.features

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.prefs.PrefsManager
import com.ixlevio.landing.dashboard.model.InAppNotifResponse

object InAppNotifTracker {
    // Callers reach the tracker as InAppNotifTracker.instance too
    @JvmField val instance = this

    @get:JvmName("inAppNotifValue")
    var inAppNotif: InAppNotifResponse? = null
        set(value) {
            field = value
            lastUpdateTime = System.currentTimeMillis()
        }
    var suppressed = false
    var timerRunning = false
    var hidden = false
    val messageData = MutableLiveData<String>()

    var lastUpdateTime: Long = System.currentTimeMillis()

    fun getInAppNotif() = inAppNotif

    @JvmStatic
    fun isHidden() = hidden

    fun reset() {
        hidden = false
        suppressed = false
        inAppNotif = null
        timerRunning = false
    }

    fun shouldShowOnScreen(screenId: Int): Boolean {
        var result = false
        inAppNotif?.apply {
            result = triggerScreens?.contains(screenId) ?: false
                    && !suppressed
                    && FeatureGate.getInstance().isFeatureEnabled("general_in_app_notif")
        }
        return result
    }

    class InAppCountdownTimer(total: Long, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Posts "X" once the countdown ends, after the per-second values.
            messageData.postValue("X")
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down: 4500 ms left posts "4".
            val seconds: Long = (millisUntilFinished / 1000)
            messageData.postValue("$seconds")
        }

    }


    fun updateCampaignShown(
        currentId: Int?,
        maxChances: Int?
    ): Boolean {
        var result = false
        val savedId = PrefsManager.getDefault().getInt("campaign_id", -1)
        var savedCounter = PrefsManager.getDefault().getInt("campaign_shown", 0)

        // A null id, or an id different from the stored one, starts a new campaign: the id is
        // stored and the count restarts, so the campaign shows at once. Example: stored id 7 with
        // count 2 and maxChances 3 returns true and stores 3; with count 3 it returns false. A
        // null maxChances becomes -1, so a known campaign shows only the first time.
        if (currentId == null || savedId != currentId) {
            PrefsManager.getDefault().putInt("campaign_id", currentId ?: -1)
            savedCounter = 0
            PrefsManager.getDefault().putInt("campaign_shown", savedCounter)

            result = true
        } else if (savedCounter < (maxChances ?: -1)) {
            result = true
        }

        if (result) {
            PrefsManager.getDefault().putInt("campaign_shown", savedCounter + 1)
        }

        return result
    }

    fun startTimer(seconds: Long) {
        // Starts at most one countdown. timerRunning stays true until something clears it, as
        // reset() does, so later calls do nothing even after the timer has finished.
        if (!timerRunning) {
            InAppCountdownTimer(seconds, seconds * 1000, 1000).start()
        }
        timerRunning = true
    }
}

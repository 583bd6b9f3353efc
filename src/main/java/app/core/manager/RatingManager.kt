package app.core.manager

import android.app.Activity
import android.content.Intent
import app.dashboard.features.FeatureGate
import app.error2.FlagError
import app.network.callback.ApiCallback
import app.prefs.PrefsManager
import com.ixlevio.R
import com.ixlevio.common.activity.AppRatingActivity
import com.ixlevio.common.model.RatingPostReqModel
import com.ixlevio.common.model.RatingPostResModel
import com.ixlevio.network.http.service.HttpApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.concurrent.TimeUnit

class RatingManager(private val api: HttpApiService) {

    fun postRating(ratingReq: RatingPostReqModel) {
        api.postRating(ratingReq).enqueue(RatingPostCallback())
    }

    fun reset() {

    }

    class RatingPostCallback : ApiCallback<RatingPostResModel>() {

        override fun handleSuccess(call: retrofit2.Call<RatingPostResModel>?, response: Response<RatingPostResModel>?) {
            response?.body()?.success == true
        }

        override fun handleFailure(call: retrofit2.Call<RatingPostResModel>?, e: Throwable?) {
        }
    }

    companion object RatingHelper {
        // On for each run of the app until a prompt has been shown.
        private var ratingEnabled = true

        /**
         * Shows a prompt only when rating is enabled, the stored screen equals the given one, and
         * at least five days have passed since the last showing.
         */
        @Synchronized
        fun showIfEligible(activity: Activity?, screen: String) {
            activity ?: return
            if (!ratingEnabled) return
            if (!PrefsManager.getDefault().contains("RATING_SCREEN"))
                return
            if (screen != PrefsManager.getDefault().getStringOrEmpty("RATING_SCREEN", ""))
                return

            val lastShown = PrefsManager.getDefault().getLong("LAST_SHOWN", 0)
            // Zero means nothing was shown before, so the five-day wait is skipped.
            if (lastShown != 0L) {
                val diff = System.currentTimeMillis() - lastShown
                // 5 days behaviour
                if (diff < TimeUnit.DAYS.toMillis(5))
                    return
            }

            // TELLATOR_INFO uses the Play in-app review when its flag is on. Any other case,
            // including TELLATOR_INFO with that flag off, opens AppRatingActivity if the general flag
            // is on.
            if (screen == "TELLATOR_INFO" && FeatureGate.getInstance().isFeatureEnabled("playstore_rate_us")) {
                InAppReviewHelper.requestReview(activity)
            } else if (FeatureGate.getInstance().isFeatureEnabled("general_rate_us")) {
                val intent = Intent(activity, AppRatingActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_up, 0)
            }
            // The timestamp is saved and ratingEnabled cleared even when neither flag allowed a
            // prompt.
            PrefsManager.getDefault().putLong("LAST_SHOWN", System.currentTimeMillis())
            ratingEnabled = false
        }

        fun clearRatingScreen() {
            PrefsManager.getDefault().remove("RATING_SCREEN")
        }

        fun resetRatingScreen() {
            PrefsManager.getDefault().remove("RATING_SCREEN")
        }

        /**
         * Pass the current screen on which the rating flow will be shown
         *
         * @param screen
         */
        fun setScreen(screen: String) {
            // Ignored while rating is disabled. Otherwise the screen is stored and FlagError(true)
            // is posted.
            if (!ratingEnabled) return
            PrefsManager.getDefault().putString("RATING_SCREEN", screen)
            EventBus.getDefault().postSticky(FlagError(true))
        }

        /**
         * Null when no screen is stored.
         */
        fun getScreen() : String? = PrefsManager.getDefault().getString("RATING_SCREEN", null)

        /** Records a screen the rating flow may later be shown on. */
        fun trackEvent(screen: String) = setScreen(screen)

        /** Shows the rating prompt now if the screen is the one recorded. */
        fun trackEvent(activity: Activity?, screen: String) = showIfEligible(activity, screen)

        // The forms the screens call the flow by

        /** The flow itself, for callers that reach it as RatingManager.helper or .instance. */
        val helper: RatingHelper get() = this

        val instance: RatingHelper get() = this

        val deviceId: String get() = app.util.DeviceUtils.getDeviceId()

        fun track(screen: String) = setScreen(screen)

        fun logEvent(screen: String) = setScreen(screen)

        fun registerEvent(screen: String) = setScreen(screen)

        fun recordEvent(screen: String) = setScreen(screen)

        fun setRatingSource(screen: String) = setScreen(screen)

        fun show(activity: Activity?, screen: String) = showIfEligible(activity, screen)

        fun showRatingDialog(activity: Activity?, screen: String) = showIfEligible(activity, screen)

        fun showRatingPrompt(activity: Activity?, screen: String) = showIfEligible(activity, screen)

        /** Shows the prompt over the screen the user is on, if this screen was recorded. */
        fun checkAndShowRating(screen: String) =
            showIfEligible(com.ixlevio.common.application.LocoApplication.getInstance()?.currentActivity, screen)

        /** The user rated: no prompt again until five days have passed. */
        fun saveRatingAction() {
            PrefsManager.getDefault().putLong("LAST_SHOWN", System.currentTimeMillis())
            clearRatingScreen()
        }

        /** The user put the rating off: the recorded screen is dropped. */
        fun resetRatingAction() = resetRatingScreen()

        fun reset() = resetRatingScreen()

        /** Sends a rating through the app's backend. */
        fun postRating(ratingReq: RatingPostReqModel) =
            RatingManager(app.di3.ComponentFactory.getInstance().getComponent().httpApiService()).postRating(ratingReq)
    }
}

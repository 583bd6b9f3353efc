/*
 * Drives an app rating flow. It maps each whole star value from 1 to 5 to display data and exposes
 * live events for showing the dialog and for the chosen rating. It also sends a tracking event per
 * stage through EventTracker and posts the final review through an injected RatingManager.
 * populateRatingData must run with Resources before ratingDataFor finds anything. appRatingManager
 * is filled by the component injection in init, which submitReview relies on.
 */
package app.rating

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import app.core.SingleLiveEvent
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.analytics.MixPanelConstants
import app.di3.ComponentFactory
import app.core.manager.RatingManager
import app.util.AppUtils
import com.ixlevio.R
import com.ixlevio.common.model.RatingPostReqModel

class RatingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * showRatingDialog sets this to true; observers decide how to show the dialog.
     */
    val ratingDialogVisible = SingleLiveEvent<Boolean>()
    /**
     * Holds a star value with its drawable resource id and the title and subtitle text for that
     * value.
     */
    data class RatingData(
            val rating: Float,
            val drawable: Int,
            val title: String,
            val subtitle: String
    )
    

    /**
     * Set by inject in init. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appRatingManager: RatingManager
    /**
     * Read from RatingManager.helper on the first tracking call, then cached for the ViewModel's
     * life.
     */
    val deviceId by lazy {
        RatingManager.helper.deviceId
    }

    val selectedRating = SingleLiveEvent<Float>()

    /**
     * Star values are Float map keys. The tracking calls truncate them to Int.
     */
    private val ratingOne = 1F
    private val ratingTwo = 2F
    private val ratingThree = 3F
    private val ratingFour = 4F
    private val ratingFive = 5F

    /**
     * Empty until populateRatingData runs.
     */
    private val ratingDataByRating = HashMap<Float, RatingData>()

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    /**
     * Ratings 1 to 3 use the min star graphic and 4 to 5 the max one. Ratings 1 and 2 share a
     * subtitle, and 2 and 3 share a title. Calling again replaces all five entries with text from
     * the new Resources.
     */
    fun populateRatingData(resources: Resources) {
        val ratingOnceData = RatingData(
                rating = ratingOne,
                drawable = R.drawable.min_star_graphics,
                title = resources.getString(R.string.rating_title_sad),
                subtitle = resources.getString(R.string.rating_star_1)
        )

        val ratingTwoData = RatingData(
                rating = ratingTwo,
                drawable = R.drawable.min_star_graphics,
                title = resources.getString(R.string.rating_title_unhappy),
                subtitle = resources.getString(R.string.rating_star_1)
        )

        val ratingThreeData = RatingData(
                rating = ratingThree,
                drawable = R.drawable.min_star_graphics,
                title = resources.getString(R.string.rating_title_unhappy),
                subtitle = resources.getString(R.string.rating_star_3)
        )

        val ratingFourData = RatingData(
                rating = ratingFour,
                drawable = R.drawable.max_star_graphics,
                title = resources.getString(R.string.rating_title_happy),
                subtitle = resources.getString(R.string.rating_star_4)
        )

        val ratingFiveData = RatingData(
                rating = ratingFive,
                drawable = R.drawable.max_star_graphics,
                title = resources.getString(R.string.rating_title_happy),
                subtitle = resources.getString(R.string.rating_star_5)
        )

        ratingDataByRating[ratingOne] = ratingOnceData
        ratingDataByRating[ratingTwo] = ratingTwoData
        ratingDataByRating[ratingThree] = ratingThreeData
        ratingDataByRating[ratingFour] = ratingFourData
        ratingDataByRating[ratingFive] = ratingFiveData
    }

    /**
     * Matches exact Float keys only, so 2.5F returns null, as does any lookup before
     * populateRatingData.
     */
    fun ratingDataFor(rating: Float) = ratingDataByRating.get(rating)

    fun getMinRating() = ratingOne

    /**
     * Sends only the device id, with no rating.
     */
    fun trackRatingPromptShown() {
        MixPanelConstants.RATING_PROMPT_SHOWN_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun showRatingDialog() {
        ratingDialogVisible.setValue(true)
    }

    fun resetRatingPrompt() {
        RatingManager.helper.resetRatingAction()
    }

    /**
     * rating.toInt() truncates toward zero, so 3.9F is sent as 3. Stages 1 to 10 differ only in
     * their event constant.
     */
    fun trackRatingStage1(rating: Float) {
        MixPanelConstants.RATING_STAGE_1_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage2(rating: Float) {
        MixPanelConstants.RATING_STAGE_2_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage3(rating: Float) {
        MixPanelConstants.RATING_STAGE_3_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage4(rating: Float) {
        MixPanelConstants.RATING_STAGE_4_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage5(rating: Float) {
        MixPanelConstants.RATING_STAGE_5_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage6(rating: Float) {
        MixPanelConstants.RATING_STAGE_6_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage7(rating: Float) {
        MixPanelConstants.RATING_STAGE_7_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage8(rating: Float) {
        MixPanelConstants.RATING_STAGE_8_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage9(rating: Float) {
        MixPanelConstants.RATING_STAGE_9_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    fun trackRatingStage10(rating: Float) {
        MixPanelConstants.RATING_STAGE_10_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    /**
     * A null review is stored as the unknown marker, so the property is always present.
     */
    fun trackRatingReviewPrompt(rating: Float, review: String?) {
        MixPanelConstants.RATING_REVIEW_PROMPT_EVENT.also {
            EventProperties().run {
                putString(key = MixPanelConstants.DEVICE_ID_KEY, value = deviceId)
                putString(key = MixPanelConstants.REVIEW_KEY, value = review)
                putInt(key = MixPanelConstants.RATING_KEY, value = rating.toInt())
                EventTracker.trackEventWithProperties(
                        eventName = it,
                        properties = this
                )
            }
        }
    }

    /**
     * Uses AppUtils.getDeviceId() rather than the cached deviceId property, and truncates the
     * rating to Int. The rating action is saved right after postRating returns.
     */
    fun submitReview(rating: Float, review: String) {
        val deviceId = AppUtils.getDeviceId()
        val ratingPostReqModel = RatingPostReqModel(
                deviceId,
                review,
                rating.toInt()
        )

        appRatingManager.postRating(ratingPostReqModel)

        RatingManager.helper.saveRatingAction()
    }

    /**
     * Only publishes the rating; it does not track or post anything.
     */
    fun submitRating(rating: Float) {
        selectedRating.setValue(rating)
    }

    fun isBelowMinRating(rating: Float): Boolean {
        // True for anything under 1F, so both 0F and 0.5F count as below the minimum.
        return rating < ratingOne
    }

    fun isRatingValid(rating: Float): Boolean {
        // Only exact whole values pass: 4.5F is invalid even though it is not below the minimum.
        return rating == ratingOne || rating == ratingTwo || rating == ratingThree
                || rating == ratingFour || rating == ratingFive
    }
}

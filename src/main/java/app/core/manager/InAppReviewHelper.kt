/*
 * Asks the Play in-app review API to show a review prompt over an activity. requestReview starts
 * requestReviewFlow. When that completes, ReviewFlowListener launches the review flow with the
 * returned ReviewInfo, and EmptyReviewListener ignores how the flow ends. A null activity makes
 * the call a no-op.
 */
package app.core.manager

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object InAppReviewHelper {

    fun requestReview(activity: Activity?) {
        activity ?: return
        val manager = createReviewManager(activity)

        val request = manager.requestReviewFlow()
        request?.addOnCompleteListener(ReviewFlowListener(activity))

    }

    private fun createReviewManager(context: Context): ReviewManager {
        return ReviewManagerFactory.create(context)
    }

    class ReviewFlowListener(private val activity: Activity) : OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            // The flow starts only when the task succeeded with a ReviewInfo. Otherwise nothing is
            // shown and no error is raised.
            val reviewInfo = if (task.isSuccessful) task.result else null
            if (reviewInfo != null) {
                // A new ReviewManager is created from the same activity, since the one made in
                // requestReview is not kept.
                val flow = createReviewManager(activity).launchReviewFlow(activity, reviewInfo)

                flow?.addOnCompleteListener(EmptyReviewListener)
            }
        }

        object EmptyReviewListener : OnCompleteListener<Void> {
            override fun onComplete(task: Task<Void>) {
                // Do nothing
            }
        }
    }

}

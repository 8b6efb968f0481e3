/*
 * Asks Google Play to show an in-app review over the given activity. The request for review info
 * and the launched flow both finish in asynchronous completion listeners, so setupReview returns
 * before either outcome. The flow is launched only when the request succeeds; otherwise the review
 * error code is logged.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

object InAppReview {
    private const val logRef = "@!InAppReview ->"
    fun setupReview(context: Context, activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(context)
        Timber.d("$logRef setupReview()")
        val requestReviewRequest = reviewManager.requestReviewFlow()
        requestReviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Timber.d("$logRef addOnCompleteListenerIsSuccessful: $reviewInfo")
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // This listener only logs, since Play does not report whether the user left a
                // review.
                flow.addOnCompleteListener {
                    Timber.d("$logRef addOnCompleteListenerFlow: $reviewInfo")
                }
            } else {
                val reviewErrorCode = (task.exception as ReviewException).errorCode
                Timber.d("$logRef reviewErrorCode: $reviewErrorCode")
            }
        }
    }
}

/*
 * Shows the in-app review flow, or opens the Play Store when no review info can be obtained. The
 * request completes asynchronously, and its task is handed to launchReview, which picks the path
 * and reports the outcome through the callbacks.
 */
package app.language

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Utilities for showing the review request flow.
 */
object ReviewHelper {
    fun requestReview(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onFailure: (e: Throwable) -> Unit
    ) {
        ReviewManagerFactory.create(activity)
            .also { manager ->
                manager.requestReviewFlow().addOnCompleteListener {
                    try {
                        launchReview(activity, manager, it, onSuccess, onFailure)
                    } catch (e: Exception) {
                        onFailure(e)
                    }
                }
            }
    }

    private fun launchReview(
        activity: FragmentActivity,
        manager: ReviewManager,
        it: Task<ReviewInfo>,
        onSuccess: () -> Unit,
        onFailure: (e: Throwable) -> Unit
    ) {
        try {
            if (it.isSuccessful) {
                // onSuccess is called when the launch task completes, whether or not that task
                // itself succeeded.
                manager
                    .launchReviewFlow(activity, it.result)
                    .addOnCompleteListener { onSuccess() }
            } else {
                try {
                    // If opening the store throws, onSuccess is skipped and onFailure gets the
                    // error.
                    RennezaUtil.openPlayStore(activity)
                    onSuccess()
                } catch (e2: Throwable) {
                    onFailure(e2)
                }
            }
        } catch (e: Throwable) {
            onFailure(e)
        }
    }
}

// Stand-in for the app store's in-app review (Play's review flow): it never asks for a review, and
// a launched flow completes at once. Not a vendor's API.
package com.ixroro.stubs.services

import android.app.Activity
import javax.inject.Inject

class AppReviewService @Inject constructor() {
    fun shouldAskForReview(): Boolean = false

    fun launchReviewFlow(activity: Activity, completeAction: () -> Unit, errorAction: (Throwable) -> Unit) = completeAction()
}

package com.elrivio.dentalmatch.rules

import android.app.Activity
import android.view.View
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating
import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** When the dashboard's rating prompt appears for a stored review, and how "Rate now" counts per version. */
@RunWith(RobolectricTestRunner::class)
class RateRulesTest {

    private val day = 86_400_000L

    @Test
    fun promptShowsWhenDueUntilTwoRatingsOfThisVersion() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val now = System.currentTimeMillis()
        // version, times accepted for it, when due -> shown
        val rows = listOf(
            Triple("3.0.6", 0, now + day) to false,
            Triple("3.0.6", 2, now - day) to false,
            Triple("3.0.6", 1, now - day) to true,
            Triple("3.0.5", 2, now - day) to true)
        for ((review, shown) in rows) {
            val dialog = CustomDialogAppRating(activity)
            var stored: AppReview? = null
            dialog.setRateAppListener(object : RateAppContract.RateAppListener {
                override fun onUpdateAppReviewSettings(appReview: AppReview?) { stored = appReview }
            })
            dialog.setAppReviewAndShowIfNeeded(AppReview().apply {
                currentAppVersion = review.first
                timesAppRateViewShownForCurrentVersion = review.second
                whenToShowAppRateView = review.third
            })
            Dentist.idle()
            assertEquals("$review", shown, dialog.isShowing)
            if (review.first == "3.0.5") {
                // Accepting under an older version starts this version's count again, on a device
                // with no app for the store link as well.
                shadowOf(activity.application).checkActivities(true)
                dialog.findViewById<View>(R.id.textView_rate_now).performClick()
                assertEquals(listOf("3.0.6", 1), listOf(stored!!.currentAppVersion, stored!!.timesAppRateViewShownForCurrentVersion))
            }
            dialog.dismiss()
        }
    }
}

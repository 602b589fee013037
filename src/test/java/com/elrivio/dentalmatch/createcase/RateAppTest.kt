/*
 * Robolectric tests for the app-rating prompt that follows case creation. promptAfterCreatingCases
 * saves two cases through CaseForm and checks that the rating dialog appears after the second save
 * but not after the first. Each test then taps one answer and reads the AppReview stored under
 * USER_SETTINGS/appReview. Rate now must open the store page and set the next prompt about 21 days
 * ahead, while maybe later counts a refusal and sets it about 2 days ahead.
 */
package com.elrivio.dentalmatch.createcase

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    /**
     * One day in milliseconds is 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun rateNowOpensTheStoreAndStoresTheAcceptedReview() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val prompt = promptAfterCreatingCases(home, user.id)
        CaseForm.click(prompt.window!!.decorView, R.id.textView_rate_now)

        assertFalse(prompt.isShowing)
        val store = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.elrivio.dentalmatch", store.dataString)
        val review = storedReview(user.id)
        // The accepted date is today formatted with the pattern dd MMM yyyy, next to the stored
        // app version.
        assertEquals(listOf("3.0.6", SimpleDateFormat("dd MMM yyyy").format(Date())), listOf(review.currentAppVersion, review.lastAcceptedRateDate))
        assertEquals(1, review.timesAppRateViewShownForCurrentVersion)
        // The prompt time is set before this line reads the clock, so it lies at most one minute
        // under now plus 21 days, and 21 * day = 1,814,400,000 ms.
        assertTrue(review.whenToShowAppRateView!! - Date().time in 21 * day - 60_000..21 * day)
    }

    @Test
    fun maybeLaterAsksAgainInTwoDays() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val prompt = promptAfterCreatingCases(home, user.id)
        CaseForm.click(prompt.window!!.decorView, R.id.textView_maybe_later)

        assertFalse(prompt.isShowing)
        val review = storedReview(user.id)
        // A refusal adds one to refusedRateTimes and leaves the shown-for-version count at 0,
        // whereas rate now sets that count to 1.
        assertEquals(listOf(1, 0), listOf(review.refusedRateTimes, review.timesAppRateViewShownForCurrentVersion))
        assertTrue(review.whenToShowAppRateView!! - Date().time in 2 * day - 60_000..2 * day)
    }

    /** Creates two cases through the form: the prompt comes after the second, not the first. */
    private fun promptAfterCreatingCases(home: HomeActivityDentistMode, uid: String): Dialog {
        for (n in 1..2) {
            val form = CaseForm.open(home)
            CaseForm.fillRequired(form, "Pat$n", "Case", daysAhead = 2)
            CaseForm.click(form, R.id.btn_save_case)
            CaseForm.waitForCases(uid, n)
            // Three seconds of main-looper time let a delayed prompt appear before the latest
            // dialog is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // The comparison with n == 2 requires the prompt to be the latest dialog after the
            // second save and not after the first.
            assertEquals(n == 2, ShadowDialog.getLatestDialog() is CustomDialogAppRating)
        }
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt is CustomDialogAppRating && prompt.isShowing)
        return prompt
    }

    private fun storedReview(uid: String): AppReview =
        Dentist.stored("USERS/$uid/USER_SETTINGS/appReview").getValue(AppReview::class.java)!!
}

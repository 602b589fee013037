/*
 * Drives CustomDialogRating on a bare activity and records every listener callback in heard. The
 * listener's onRateClick returns true only when rate > 0, and the test expects the dialog to close
 * only on true. The test rates with no stars, so the dialog stays open; it then taps the fourth
 * star and rates, so the dialog closes. Next it opens a fresh dialog for each of "don't rate" and
 * cancel. Finally it compares the whole call sequence.
 */
package com.elrivio.dentalmatch.print

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.customratingbar.CustomRatingBar
import com.elrivio.dentalmatch.rcompoundviews.dialogs.caserating.CustomDialogRating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogRatingTest {

    /**
     * Shared by every dialog in the test, so the final assertion sees all callbacks in the order
     * they happened.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : CustomDialogRating.OnDialogRateClickListener {
        // Like the dashboard's "rate with at least one star": no stars keeps the dialog open.
        override fun onRateClick(rate: Float): Boolean = (rate > 0).also { heard += "rate $rate" }
        override fun onDontRateClick() { heard += "don't rate" }
        override fun onCancelClick() { heard += "cancel" }
    }

    @Test
    fun rateReportsTheTappedStarsAndEachButtonReportsAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val rating = show(activity)
        rating.click(R.id.btn_rate)
        assertTrue(rating.isShowing)
        // A tap on the fourth star, so the next rate click reports 4.0.
        rating.findViewById<CustomRatingBar>(R.id.customRatingBar).tapStar(4)
        rating.click(R.id.btn_rate)
        assertFalse(rating.isShowing)

        for (button in listOf(R.id.btn_do_not_rate, R.id.btn_cancel)) {
            // A new dialog for each button, because the earlier one was closed by its own click.
            val dialog = show(activity)
            dialog.click(button)
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("rate 0.0", "rate 4.0", "don't rate", "cancel"), heard)
    }

    private fun show(activity: Activity) = CustomDialogRating(activity).apply {
        // The listener is set before show(), so the first click already has somewhere to report.
        setOnDialogRateClickListener(listener)
        show()
        Dentist.idle()
    }

    private fun CustomDialogRating.click(id: Int) {
        findViewById<View>(id).performClick()
        Dentist.idle()
    }

    /** A finger down and up on the given star (1 to 5). */
    private fun CustomRatingBar.tapStar(star: Int) {
        // Aims at the middle of the star, assuming five equal-width stars across the bar: for star
        // 4 on a width of 100, 100 / 5 * 3.5 = 70.
        val x = width / 5f * (star - 0.5f)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            // The down and up events both land at the same point, half way down the bar, so the
            // bar sees a tap on one star.
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, height / 2f, 0))
        }
    }
}

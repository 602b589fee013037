/*
 * Tests of the More tab: the about dialog's version text, the sign-out confirmation and its full
 * effect, and opening feedback. The more() helper only opens home and taps More, so each test must
 * call Dentist.signedIn() before it.
 */
package com.elrivio.dentalmatch.home

import android.content.DialogInterface
import android.content.Intent
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.google.firebase.auth.FirebaseAuth
import device.PlayServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTest {

    private fun more() = Dentist.home().also { Home.click(it, R.id.itemMenu_more) }

    @Test
    fun aboutShowsTheVersion() {
        Dentist.signedIn()
        val home = more()
        Home.click(home, R.id.item_about)
        // The version is expected literally, so this test must change whenever the app's version
        // string does.
        assertEquals(home.getString(R.string.text_app_version) + " 3.0.6", Home.dialogMessage())
    }

    @Test
    fun signOutAsksAndYesSignsOutOfFirebaseAndGoogleAndReturnsToFirstActivity() {
        Dentist.signedIn()
        val home = more()
        Home.click(home, R.id.item_sign_out)
        assertEquals(home.getString(R.string.are_you_sure_to_log_out), Home.dialogMessage())
        Home.answer(DialogInterface.BUTTON_POSITIVE)
        var next: Intent? = null
        // Play services' availability is checked on a background thread before the client connects.
        for (i in 0 until 100) {
            // Polls up to 100 times, sleeping 20 ms and running the looper between tries, which is
            // about 2 s of wall time. It stops at the first started activity; if none starts, next
            // stays null and the assertion below fails.
            next = shadowOf(home).nextStartedActivity ?: run { Thread.sleep(20); Dentist.idle(); null }
            if (next != null) break
        }
        assertEquals(FirstActivity::class.java.name, next?.component?.className)
        // Sign-out must both start FirstActivity and finish home, so back cannot return to the
        // signed-in screens.
        assertTrue(home.isFinishing)
        assertNull(FirebaseAuth.getInstance().uid)
        // Checks the Google side of the sign-out through the flag kept by the test's PlayServices
        // double.
        assertTrue(PlayServices.signedOut)
    }

    @Test
    fun giveUsFeedbackOpensTheFeedbackScreen() {
        Dentist.signedIn()
        val home = more()
        Home.click(home, R.id.item_give_us_feedback)
        assertTrue(Home.shown(home, R.id.card_View_instabug))
        assertFalse(Home.shown(home, R.id.bottom_navigation_view))
    }
}

/*
 * Robolectric tests of the feedback screen, which is reached from the More tab. The feedback()
 * helper signs a dentist in, opens home, taps More and then the feedback item, so each test starts
 * on that screen. The first test taps the Instabug card twice and checks that three things follow
 * each tap: the SDK state, the flag stored under the user's USER_SETTINGS, and the on-screen
 * label. The second test presses the toolbar arrow and checks that the More list and the bottom
 * bar are shown again.
 */
package com.elrivio.dentalmatch.home

import android.app.Activity
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Settings
import com.google.firebase.auth.FirebaseAuth
import com.instabug.library.Instabug
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private fun feedback(): Activity {
        Dentist.signedIn()
        val home = Dentist.home()
        Home.click(home, R.id.itemMenu_more)
        Home.click(home, R.id.item_give_us_feedback)
        return home
    }

    @Test
    fun tappingTheCardTogglesShakeToReportAndSavesIt() {
        val home = feedback()
        val uid = FirebaseAuth.getInstance().uid
        // The order true then false expects the option to start off, so the first tap turns it on
        // and the second turns it off; together the two taps check that saving works both ways.
        for (enabled in listOf(true, false)) {
            Home.click(home, R.id.card_View_instabug)
            assertEquals(enabled, Instabug.isEnabled())
            // Reads the settings node under the signed-in uid; the !! makes a missing node fail
            // the test instead of comparing against null.
            assertEquals(enabled, Home.read("USERS/$uid/USER_SETTINGS", Settings::class.java)!!.isInstabugEnabled)
            assertEquals(home.getString(if (enabled) R.string.enabled else R.string.disabled),
                Home.text(home, R.id.textView_enabled_disabled))
        }
    }

    @Test
    fun toolbarArrowGoesBackToMore() {
        val home = feedback()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar_layout)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        Dentist.idle()
        // Leaving feedback must hide the Instabug card and bring back the More list and the bottom
        // navigation together.
        assertFalse(Home.shown(home, R.id.card_View_instabug))
        assertTrue(Home.shown(home, R.id.item_about))
        assertTrue(Home.shown(home, R.id.bottom_navigation_view))
    }
}

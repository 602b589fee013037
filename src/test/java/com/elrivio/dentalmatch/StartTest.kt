/*
 * Robolectric tests of app start. Signed out, the launcher shows the sign-in forms; signed in as a
 * dentist, it forwards to home and finishes. Both screens survive being recreated in landscape.
 * Screens are checked by searching the Screen.describe output for #id entries.
 */
package com.elrivio.dentalmatch

import android.app.Activity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun signedOutStartShowsSignInWithBothForms() {
        // Signed out so the launcher stays on FirstActivity, which the assert checks.
        FirebaseAuth.getInstance().signOut()
        val activity = LaunchApp.launch()
        assertTrue(activity is FirstActivity)
        val screen = Screen.describe(activity)
        listOf("#emailEditText", "#passwordEditText", "#logInBtn", "#textView_forgotPassword",
            "#signUp_btn_id", "#btn_switch_upper", "#btn_switch_lower", "#btn_google_sign_in")
            .forEach { assertTrue("$it in\n$screen", screen.contains(it)) }
    }

    @Test
    fun signedInDentistGoesStraightToHome() {
        Dentist.signedIn()
        val first = LaunchApp.launch()
        // idle drains both the main looper and pending background tasks before the started
        // activity is read.
        Dentist.idle()
        assertEquals(HomeActivityDentistMode::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
    }

    @Test
    fun signInAndHomeTurnedToLandscapeAreRecreated() {
        FirebaseAuth.getInstance().signOut()
        val first = LaunchApp.launch()
        // New qualifiers apply only on recreate, so the activity is recreated and the new resumed
        // instance is looked up instead of reusing first.
        RuntimeEnvironment.setQualifiers("+land")
        first.recreate()
        Dentist.idle()
        assertTrue(Screen.describe(resumed<FirstActivity>()).contains("#logInBtn"))
        Dentist.signedIn()
        val home = Dentist.home()
        home.recreate()
        Dentist.idle()
        assertTrue(Screen.describe(resumed<HomeActivityDentistMode>()).contains("#recyclerview_upcoming_appointments"))
    }

    /**
     * single throws unless exactly one resumed activity of type T exists.
     */
    private inline fun <reified T : Activity> resumed() =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<T>().single()
}

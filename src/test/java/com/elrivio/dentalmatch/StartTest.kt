package com.elrivio.dentalmatch

import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun signedOutStartShowsSignInWithBothForms() {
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
        Dentist.idle()
        assertEquals(HomeActivityDentistMode::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
    }
}

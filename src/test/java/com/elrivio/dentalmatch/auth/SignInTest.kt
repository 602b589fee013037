/*
 * Robolectric tests for the email sign-in screen, plus the shared helpers that the auth tests use.
 * Each test starts signed out, drives views by id, and checks toasts, FirebaseAuth.uid, the next
 * started activity or the view layout. The click helper asserts that a click listener ran and then
 * calls Dentist.idle, so work queued by the tap is handled before the next line reads state.
 * userRecord reads USERS/<uid>/USER_DATA through Dentist.stored and maps it to User.
 */
package com.elrivio.dentalmatch.auth

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.LaunchApp
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.dmodels.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.SentEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun arrowsSwapSignInAndSignUpAndTurnTheGoogleButton() {
        val first = signedOutStart()
        val signUpForm = first.findViewById<View>(R.id.signup_layout)
        val google = first.findViewById<View>(R.id.btn_google_sign_in)

        first.click(R.id.btn_switch_lower)
        // Two seconds of main-looper time let the swap's timed work finish before the constraints
        // and the rotation are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.btn_switch_upper, (signUpForm.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
        // The lower arrow turns the Google button to 720 degrees and the upper arrow to -720, so
        // the sign tells which swap ran last.
        assertEquals(720f, google.rotation, 0f)

        first.click(R.id.btn_switch_upper)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(ConstraintSet.PARENT_ID, (signUpForm.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
        assertEquals(-720f, google.rotation, 0f)
    }

    @Test
    fun logInOpensHome() {
        // Dentist.signedIn only provides a known account here, because signedOutStart signs it out
        // again before launch.
        val dentist = Dentist.signedIn()
        val first = signedOutStart()
        first.type(R.id.emailEditText, dentist.email)
        // secret123 has to be the password of the account Dentist.signedIn returns, and the next
        // test shows that another password is refused.
        first.type(R.id.passwordEditText, "secret123")
        first.click(R.id.logInBtn)
        assertStartedHome(first)
    }

    @Test
    fun logInErrorsShowAsToasts() {
        val dentist = Dentist.signedIn()
        val first = signedOutStart()
        // With both fields empty, the click is refused with the Error_email_or_pass text and no
        // sign-in is tried.
        first.click(R.id.logInBtn)
        assertEquals(first.getString(R.string.Error_email_or_pass), ShadowToast.getTextOfLatestToast())

        first.type(R.id.emailEditText, dentist.email)
        first.type(R.id.passwordEditText, "wrong-pass")
        first.click(R.id.logInBtn)
        // The message for a wrong password is shown in the toast word for word, and nobody is
        // signed in and no activity is started.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().uid)
        assertNull(shadowOf(first).nextStartedActivity)
    }

    @Test
    fun forgotPasswordMailsTheResetLink() {
        val dentist = Dentist.signedIn()
        val first = signedOutStart()
        // A text that is not an email address gets the toast_message_enter_valid_email text.
        first.type(R.id.emailEditText, "not-an-email")
        first.click(R.id.textView_forgotPassword)
        assertEquals(first.getString(R.string.toast_message_enter_valid_email), ShadowToast.getTextOfLatestToast())

        first.type(R.id.emailEditText, dentist.email)
        first.click(R.id.textView_forgotPassword)
        // The reset mail goes out from the positive button of the confirmation dialog, and
        // Dentist.idle then lets the send finish and its toast show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Dentist.idle()
        assertEquals(SentEmail(SentEmail.Kind.PASSWORD_RESET, dentist.email), FirebaseAuth.sentEmails.last())
        assertEquals(first.getString(R.string.email_sent_success), ShadowToast.getTextOfLatestToast())
    }
}

/** Starts the app with nobody signed in: the sign-in screen. */
internal fun signedOutStart(): Activity {
    // Signing out first means that a user left signed in, for example by Dentist.signedIn, does
    // not carry into the launch.
    FirebaseAuth.getInstance().signOut()
    return LaunchApp.launch()
}

internal fun Activity.type(id: Int, text: String) {
    findViewById<EditText>(id).setText(text)
}

internal fun Activity.click(id: Int) {
    // performClick returns false when the view has no click listener, so a tap that reaches no
    // listener fails the test at this point.
    assertTrue(findViewById<View>(id).performClick())
    Dentist.idle()
}

internal fun assertStartedHome(first: Activity) {
    // The home screen must be the next activity started by the first one, and the first activity
    // must be finishing.
    assertEquals(HomeActivityDentistMode::class.java.name, shadowOf(first).nextStartedActivity?.component?.className)
    assertTrue(first.isFinishing)
}

/** The stored user record of [uid], or null. */
internal fun userRecord(uid: String): User? = Dentist.stored("USERS/$uid/USER_DATA").getValue(User::class.java)

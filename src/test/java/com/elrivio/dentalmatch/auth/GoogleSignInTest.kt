/*
 * Robolectric tests for the Google button on the sign-in screen. Each test taps the button, checks
 * that the sign-in activity was started for a result, then feeds a crafted result back through
 * receiveResult. It then reads FirebaseAuth and the stored user record. The success paths end with
 * the dentist home screen started and the first activity finishing, while a failed status leaves
 * nobody signed in and no progress dialog showing. handBack delivers the result and then calls
 * Dentist.idle before any assert reads state.
 */
package com.elrivio.dentalmatch.auth

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.LaunchApp
import com.elrivio.dentalmatch.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    @Test
    fun googleButtonStartsSignInAndItsResultOpensHome() {
        val dentist = Dentist.signedIn()
        val first = signedOutStart()
        first.click(R.id.btn_google_sign_in)
        // Play services are checked on a background thread; with the device's stand-in no error dialog follows.
        repeat(20) { Thread.sleep(20); Dentist.idle() }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        val started = shadowOf(first).nextStartedActivityForResult
        assertEquals(321, started.requestCode)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            started.intent.component?.className)

        handBack(first, started.intent, googleAccount(dentist.email))
        // Google sign-in with the email of the dentist from Dentist.signedIn must end on that same
        // uid, not on a new one.
        assertEquals(dentist.id, FirebaseAuth.getInstance().uid)
        assertStartedHome(first)
    }

    @Test
    fun newGoogleAccountGetsADentistRecord() {
        // A random address makes each run a first-time Google user who has no stored record.
        val email = "google-${UUID.randomUUID()}@example.com"
        val first = signedOutStart()
        first.click(R.id.btn_google_sign_in)
        handBack(first, shadowOf(first).nextStartedActivityForResult.intent, googleAccount(email))
        val record = userRecord(FirebaseAuth.getInstance().uid!!)!!
        assertEquals("Dentist", record.userType)
        assertEquals(email, record.email)
        assertStartedHome(first)
    }

    @Test
    fun googleUserSignedInWithoutRecordGetsOneOnStart() {
        val email = "google-${UUID.randomUUID()}@example.com"
        // The test signs in directly, skipping the screen, so the app starts with an auth user but
        // no USERS record, and launching must create that record.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(email, null))
        Dentist.idle()
        val first = LaunchApp.launch()
        Dentist.idle()
        assertEquals("Dentist", userRecord(FirebaseAuth.getInstance().uid!!)!!.userType)
        assertStartedHome(first)
    }

    @Test
    fun failedGoogleSignInDismissesTheProgressDialog() {
        val first = signedOutStart()
        first.click(R.id.btn_google_sign_in)
        // The result carries only a failure status under googleSignInStatus and has no account
        // extra.
        val failed = Intent().putExtra("googleSignInStatus", Status(12501))
        handBack(first, shadowOf(first).nextStartedActivityForResult.intent, failed)
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing })
        assertNull(FirebaseAuth.getInstance().uid)
    }

    private fun handBack(first: Activity, request: Intent, result: Intent) {
        shadowOf(first).receiveResult(request, Activity.RESULT_OK, result)
        Dentist.idle()
    }

    /** What the sign-in activity hands back: an account whose id token the auth stand-in reads as the email. */
    private fun googleAccount(email: String): Intent {
        // The email fills the id, the token and the other identity fields, and expirationTime is
        // in seconds, one hour (3600) past now, so a clock at 1,000,000,000 ms gives "1003600".
        val account = GoogleSignInAccount.zaa(JSONObject()
            .put("id", email).put("tokenId", email).put("email", email)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("grantedScopes", JSONArray()).put("obfuscatedIdentifier", email).toString())
        return Intent().putExtra("googleSignInAccount", account)
    }
}

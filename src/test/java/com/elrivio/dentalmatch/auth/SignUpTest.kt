/*
 * Robolectric tests for the sign-up form and the email-verification dialog that it opens. signUp
 * fills in a valid email with matching passwords and taps sign-up, and verificationDialog then
 * takes the latest shown dialog as an EmailVerificationDialog that must be showing. The tests then
 * send the verification mail, tap the verified button before and after
 * FirebaseAuth.markEmailVerified, delete the account from the dialog, or delete it out of band.
 * They check toasts, the stored record, the sign-in state and which dialogs are still showing. The
 * private click extension does for the dialog's views what the Activity helper does.
 */
package com.elrivio.dentalmatch.auth

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.SentEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Test
    fun eachValidationErrorShowsOnItsField() {
        val first = signedOutStart()
        // The lambda returns the field's error text, or null when the field has none, so an assert
        // fails if the expected field was not flagged.
        val error = { id: Int -> first.findViewById<EditText>(id).error?.toString() }
        // Errors are checked in field order: each step fixes the field that the previous click
        // flagged, so the next rule is reached.
        first.click(R.id.signUp_btn_id)
        assertEquals(first.getString(R.string.enter_valid_email), error(R.id.EditTextUserEmail))

        first.type(R.id.EditTextUserEmail, "someone@example.com")
        first.click(R.id.signUp_btn_id)
        assertEquals(first.getString(R.string.please_enter_valid_password), error(R.id.signUpUserPasswordEditText))

        // "short" has 5 characters and fails the length check, while "long-enough" has 11 and
        // passes it.
        first.type(R.id.signUpUserPasswordEditText, "short")
        first.click(R.id.signUp_btn_id)
        assertEquals(first.getString(R.string.error_pass_length), error(R.id.signUpUserPasswordEditText))

        first.type(R.id.signUpUserPasswordEditText, "long-enough")
        first.type(R.id.confirm_pass_id, "other-password")
        first.click(R.id.signUp_btn_id)
        // A confirmation that does not match shows the please_enter_valid_password text on the
        // confirm field rather than on the password field.
        assertEquals(first.getString(R.string.please_enter_valid_password), error(R.id.confirm_pass_id))
        // No step of the validation run may create an account.
        assertNull(FirebaseAuth.getInstance().uid)
    }

    @Test
    fun signUpVerifiesTheEmailThenWritesTheDentistAndOpensHome() {
        val email = "new-${UUID.randomUUID()}@example.com"
        val first = signUp(email)
        val dialog = verificationDialog()
        assertEquals(email, dialog.findViewById<TextView>(R.id.textView_user_email).text.toString())

        dialog.click(R.id.button_send_verification_email)
        assertEquals(SentEmail(SentEmail.Kind.EMAIL_VERIFICATION, email), FirebaseAuth.sentEmails.last())
        assertEquals(first.getString(R.string.email_sent_success), ShadowToast.getTextOfLatestToast())

        // Before the address is marked verified, the tap only answers with the
        // text_email_is_not_verified_yet toast.
        dialog.click(R.id.btn_has_verified)
        assertEquals(first.getString(R.string.text_email_is_not_verified_yet), ShadowToast.getTextOfLatestToast())

        // Marking the address verified lets the next verified tap write the Dentist record and
        // open home.
        FirebaseAuth.markEmailVerified(email)
        dialog.click(R.id.btn_has_verified)
        val record = userRecord(FirebaseAuth.getInstance().uid!!)!!
        assertEquals("Dentist", record.userType)
        assertEquals(email, record.email)
        assertStartedHome(first)
    }

    @Test
    fun deleteInTheVerificationDialogRemovesTheAccount() {
        val email = "new-${UUID.randomUUID()}@example.com"
        val first = signUp(email)
        val dialog = verificationDialog()
        dialog.click(R.id.button_delete_not_verified_account)
        assertEquals(first.getString(R.string.message_account_has_been_deleted), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertNull(FirebaseAuth.getInstance().uid)
        // markEmailVerified returns false here, which the test takes as proof that no account
        // holds the address any more.
        assertFalse(FirebaseAuth.markEmailVerified(email))
    }

    @Test
    fun verifiedTapWithTheAccountGoneEndsTheProgressWithAnError() {
        signUp("new-${UUID.randomUUID()}@example.com")
        val dialog = verificationDialog()
        // The current user is deleted outside the dialog, so the verified tap that follows has no
        // account to check.
        FirebaseAuth.getInstance().currentUser!!.delete()
        Dentist.idle()
        dialog.click(R.id.btn_has_verified)
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing })
        assertEquals("Sign Up error", ShadowToast.getTextOfLatestToast())
        // After the failure, the progress dialog is gone, the Sign Up error toast shows, and the
        // verification dialog is still showing.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun termsAndConditionsTextOpensItsDialog() {
        val first = signedOutStart()
        first.click(R.id.TextView_terms_and_conditions)
        val dialog = ShadowDialog.getLatestDialog() as TermsAndConditionsDialog
        assertTrue(dialog.isShowing)
        val web = dialog.findViewById<WebView>(R.id.webView_terms_and_condition)
        // The terms dialog's WebView is checked through the last URL it loaded.
        assertEquals("https://terms.example/home", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Both passwords are "long-enough" and match, so the checks exercised in
     * eachValidationErrorShowsOnItsField pass and the verification dialog opens.
     */
    private fun signUp(email: String): Activity {
        val first = signedOutStart()
        first.type(R.id.EditTextUserEmail, email)
        first.type(R.id.signUpUserPasswordEditText, "long-enough")
        first.type(R.id.confirm_pass_id, "long-enough")
        first.click(R.id.signUp_btn_id)
        return first
    }

    private fun verificationDialog(): EmailVerificationDialog {
        val dialog = ShadowDialog.getLatestDialog() as EmailVerificationDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    /**
     * This click asserts that a listener ran and then idles, like the Activity helper, but it
     * looks up ids among the dialog's own views.
     */
    private fun EmailVerificationDialog.click(id: Int) {
        assertTrue(findViewById<View>(id).performClick())
        Dentist.idle()
    }
}

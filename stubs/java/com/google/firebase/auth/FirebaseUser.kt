// Stand-in for Firebase Auth's FirebaseUser: the signed-in account as the client last saw it.
// Its fields are a copy taken at sign-in and refreshed by reload(), so an email verified since
// then shows only after reload(), as with the real client.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(account: FirebaseAuth.Account) {

    val uid: String = account.uid

    var email: String? = null
        private set
    var displayName: String? = null
        private set
    var photoUrl: Uri? = null
        private set
    var phoneNumber: String? = null
        private set
    var isEmailVerified: Boolean = false
        private set

    init {
        copyFrom(account)
    }

    private fun copyFrom(account: FirebaseAuth.Account) {
        email = account.email
        displayName = account.displayName
        photoUrl = account.photoUrl?.let { Uri.parse(it) }
        phoneNumber = account.phoneNumber
        isEmailVerified = account.emailVerified
    }

    /** Reads the account again; fails, and signs out, if it was deleted. */
    fun reload(): Task<Void> = FirebaseAuth.onAccount(this) { copyFrom(it) }

    /** Mails a verification link to the account's email (see FirebaseAuth.sentEmails). */
    fun sendEmailVerification(): Task<Void> = FirebaseAuth.onAccount(this) {
        FirebaseAuth.mail(FirebaseAuth.SentEmail.Kind.EMAIL_VERIFICATION, it.email
            ?: throw FirebaseAuthException("ERROR_INVALID_RECIPIENT_EMAIL", "The account has no email address."))
    }

    /** Deletes the account and signs it out. */
    fun delete(): Task<Void> = FirebaseAuth.onAccount(this) { FirebaseAuth.deleteAccount(it) }
}

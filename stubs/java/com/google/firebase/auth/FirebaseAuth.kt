// Stand-in for Firebase Auth (a sign-in service): keeps the accounts in memory for the whole
// process, signs in with email and password or with a Google credential, and keeps the mails
// it would send in a list instead. Tasks complete on the main looper like the real client's.
// For runs and tests: sentEmails lists the mails "sent", markEmailVerified(email) does what
// clicking the mailed verification link does.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.MainThread
import java.util.Collections
import java.util.UUID

class FirebaseAuth private constructor() {

    internal class Account(val uid: String, val email: String?, var password: String?) {
        var displayName: String? = null
        var photoUrl: String? = null
        var phoneNumber: String? = null
        var emailVerified = false
        var googleId: String? = null
    }

    /** A mail the service would have sent. */
    data class SentEmail(val kind: Kind, val to: String) {
        enum class Kind { PASSWORD_RESET, EMAIL_VERIFICATION }
    }

    private class Result(override val user: FirebaseUser?) : AuthResult

    /** The signed-in user, or null. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The signed-in user's id, or null. */
    val uid: String?
        get() = currentUser?.uid

    /** Makes an account and signs it in; fails for a bad or taken email or a password under 6 characters. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        val address = checkedEmail(email)
        if (password.length < 6) throw FirebaseAuthException("ERROR_WEAK_PASSWORD",
            "The given password is invalid. [ Password should be at least 6 characters ]")
        if (findByEmail(address) != null) throw FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
            "The email address is already in use by another account.")
        Account(newUid(), address, password).also { accounts.add(it) }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        val account = findByEmail(checkedEmail(email)) ?: throw userNotFound()
        if (account.password != password) throw FirebaseAuthException("ERROR_WRONG_PASSWORD",
            "The password is invalid or the user does not have a password.")
        account
    }

    /** Signs in the account a Google credential stands for, linking or making it as needed. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = signIn {
        val identity = (credential as GoogleAuthCredential).identity()
        val account = accounts.firstOrNull { it.googleId == identity.id }
            ?: identity.email?.let { findByEmail(it.lowercase()) }
            ?: Account(newUid(), identity.email?.lowercase(), null).also {
                it.displayName = identity.name
                it.photoUrl = identity.picture
                accounts.add(it)
            }
        account.googleId = identity.id
        if (identity.emailVerified && account.email != null) account.emailVerified = true
        account
    }

    fun signOut() {
        currentUser = null
    }

    /** Mails a reset link (see sentEmails); fails for a badly formed or unknown email. */
    fun sendPasswordResetEmail(email: String): Task<Void> = try {
        synchronized(accounts) {
            val account = findByEmail(checkedEmail(email)) ?: throw userNotFound()
            mail(SentEmail.Kind.PASSWORD_RESET, account.email!!)
        }
        MainThread.done()
    } catch (e: FirebaseAuthException) {
        MainThread.fail(e)
    }

    private fun signIn(find: () -> Account): Task<AuthResult> = try {
        val user = synchronized(accounts) { FirebaseUser(find()) }
        currentUser = user
        MainThread.succeed(Result(user))
    } catch (e: FirebaseAuthException) {
        MainThread.fail(e)
    }

    companion object {
        private val instance = FirebaseAuth()
        private val accounts = mutableListOf<Account>()

        /** Every mail the stand-in "sent", oldest first. */
        @JvmField
        val sentEmails: MutableList<SentEmail> = Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** What clicking the mailed verification link does; false if no account has [email]. */
        @JvmStatic
        fun markEmailVerified(email: String): Boolean = synchronized(accounts) {
            findByEmail(email.lowercase())?.let { it.emailVerified = true } != null
        }

        internal fun looksLikeEmail(text: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(text)

        internal fun mail(kind: SentEmail.Kind, to: String) {
            sentEmails.add(SentEmail(kind, to))
        }

        /** Runs [action] on the account of [user]; fails, signing the user out, if it is gone. */
        internal fun onAccount(user: FirebaseUser, action: (Account) -> Unit): Task<Void> = try {
            synchronized(accounts) { action(accounts.firstOrNull { it.uid == user.uid } ?: throw userNotFound()) }
            MainThread.done()
        } catch (e: FirebaseAuthException) {
            if (e.errorCode == "ERROR_USER_NOT_FOUND" && instance.uid == user.uid) instance.signOut()
            MainThread.fail(e)
        }

        internal fun deleteAccount(account: Account) {
            accounts.remove(account)
            if (instance.uid == account.uid) instance.signOut()
        }

        private fun findByEmail(address: String) = accounts.firstOrNull { it.email == address }

        private fun checkedEmail(email: String): String {
            if (!looksLikeEmail(email.trim())) throw FirebaseAuthException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.")
            return email.trim().lowercase()
        }

        private fun userNotFound() = FirebaseAuthException("ERROR_USER_NOT_FOUND",
            "There is no user record corresponding to this identifier. The user may have been deleted.")

        private fun newUid() = UUID.randomUUID().toString().replace("-", "").substring(0, 28)
    }
}

// Stand-in for Firebase Auth's AuthResult: the account a sign-in or sign-up led to.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}

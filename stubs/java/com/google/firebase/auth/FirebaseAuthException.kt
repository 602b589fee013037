// Stand-in for Firebase Auth's FirebaseAuthException: why a sign-in, sign-up or account call
// failed, with the error code and message the real service gives.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

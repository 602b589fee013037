// Stand-in for Firebase Auth's AuthCredential: proof from another provider that signs in the
// account it stands for.
package com.google.firebase.auth

abstract class AuthCredential internal constructor() {
    /** The provider id, e.g. "google.com". */
    abstract val provider: String
}

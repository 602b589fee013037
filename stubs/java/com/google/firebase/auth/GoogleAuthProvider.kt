// Stand-in for Firebase Auth's GoogleAuthProvider: makes a credential from the tokens of a
// Google sign-in.
package com.google.firebase.auth

class GoogleAuthProvider private constructor() {
    companion object {
        const val PROVIDER_ID = "google.com"

        /** Either token may be null, not both. */
        @JvmStatic
        fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
            require(idToken != null || accessToken != null) { "Must specify an idToken or an accessToken." }
            return GoogleAuthCredential(idToken, accessToken)
        }
    }
}

/**
 * The Google account a credential stands for: the claims of its ID token (a JWT whose payload
 * holds sub, email, name, picture, email_verified); a token that is not a JWT is taken as the
 * account id itself, and as its email when it looks like one.
 */
class GoogleAuthCredential internal constructor(
    private val idToken: String?,
    private val accessToken: String?
) : AuthCredential() {

    override val provider: String
        get() = GoogleAuthProvider.PROVIDER_ID

    internal class Identity(val id: String, val email: String?, val name: String?, val picture: String?, val emailVerified: Boolean)

    internal fun identity(): Identity {
        val token = idToken ?: accessToken!!
        val claims = try {
            org.json.JSONObject(String(java.util.Base64.getUrlDecoder().decode(token.split('.')[1])))
        } catch (e: Exception) {
            null
        }
        if (claims == null || !claims.has("sub")) {
            val email = token.takeIf { FirebaseAuth.looksLikeEmail(it) }
            return Identity(token, email, null, null, true)
        }
        return Identity(
            claims.getString("sub"),
            claims.optString("email").ifEmpty { null },
            claims.optString("name").ifEmpty { null },
            claims.optString("picture").ifEmpty { null },
            claims.optBoolean("email_verified", true)
        )
    }
}

package com.elrivio.dentalmatch.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import javax.inject.Inject
import javax.inject.Singleton

private const val PARAM_USER_ID = "user_id"
private const val PARAM_VALUE = "value"

/**
 * Sends the app's analytics events. Events before sign-up carry no user; the others carry the
 * signed-in user's id when there is one.
 */
@Singleton
class FireBaseUserEvents @Inject constructor(private val mAnalytics: FirebaseAnalytics,
                                             private val mAuth: FirebaseAuth) {

    fun logPreSignUpEvent(name: String) {
        mAnalytics.logEvent(name, Bundle())
    }

    fun logSimpleEvent(name: String) {
        mAnalytics.logEvent(name, userBundle())
    }

    fun logSimpleEvent(name: String, value: String?) {
        val bundle = userBundle()
        bundle.putString(PARAM_VALUE, value)
        mAnalytics.logEvent(name, bundle)
    }

    private fun userBundle(): Bundle {
        val bundle = Bundle()
        mAuth.uid?.let { bundle.putString(PARAM_USER_ID, it) }
        return bundle
    }
}

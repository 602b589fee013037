/*
 * Wraps Google Sign-In and Firebase authentication for the first screen. It builds the
 * account-chooser intent, turns the chooser's result into a Firebase credential sign-in reported
 * to the caller's listener, and signs out of both services. A single GoogleApiClient is built
 * lazily on first use and reused, bound to the activity through auto-management with this object
 * as its connection-failure listener. The context from getSignInIntent is kept only so connection
 * failures can show a toast. Sign-out waits for the client to connect before the Google step,
 * while the Firebase step runs at once.
 */
package com.elrivio.dentalmatch.activities.first

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.utils.FireBaseUserEvents

import javax.inject.Inject

class GoogleSignInHelper @Inject constructor
    (private val mGoogleSignInApi: GoogleSignInApi,
     private val gso: GoogleSignInOptions, private val mAuth : FirebaseAuth,
     private val mEvents : FireBaseUserEvents)
    : GoogleApiClient.OnConnectionFailedListener {

    private var mGoogleApiClient: GoogleApiClient? = null
    // Set only by getSignInIntent; onConnectionFailed shows no toast while it is null.
    private var mContext : Context? = null

    fun getSignInIntent(context: Context) : Intent {
        mContext = context
        return mGoogleSignInApi.getSignInIntent(getGoogleApiClient(context))
    }

    private fun getGoogleApiClient(context: Context) : GoogleApiClient {
        // The client is created with the first context passed and reused afterwards, even when a
        // later call passes a different context.
        return mGoogleApiClient ?: createGoogleApiClient(context).also { mGoogleApiClient = it }
    }

    fun createFireBaseAuthFromIntent(data: Intent,
                             onCompleteListener: OnCompleteListener<AuthResult>,
                             view : IBaseView) {
        val result = mGoogleSignInApi.getSignInResultFromIntent(data)
        // A cancelled chooser or a failed result lands in the else branch, which dismisses the
        // progress dialog the presenter showed.
        if (result.isSuccess && result.signInAccount != null) {
            // Google Sign In was successful, authenticate with Firebase
            val account = result.signInAccount
            account?.let { fireBaseAuthWithGoogle(it, onCompleteListener) }
        } else {
            Log.d("createAuthFromIntent", " " + result.status)
            mEvents.logPreSignUpEvent("on_back_from_choose_gg_acc")
            view.dismissProgressDialog()
        }
    }

    private fun fireBaseAuthWithGoogle(
        googleAccount: GoogleSignInAccount,
        onCompleteListener: OnCompleteListener<AuthResult>) {
        // Only the Google ID token is used; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(googleAccount.getIdToken(), null)
        mAuth.signInWithCredential(credential).addOnCompleteListener(onCompleteListener)
    }

    fun signOutFormGoogleAndFireBase(context: Context,
                                     resultCallBack : ResultCallback<in Status>) {
        try {
            mGoogleApiClient = getGoogleApiClient(context)
            // When the client is not yet connected, the Google sign-out is deferred to
            // onConnected, which unregisters itself so it runs once.
            if (mGoogleApiClient?.isConnected == false) {
                mGoogleApiClient?.connect()
                mGoogleApiClient?.registerConnectionCallbacks(object
                    : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle : Bundle?) {
                        mGoogleApiClient?.unregisterConnectionCallbacks(this)
                        safeSignOut(context, resultCallBack)
                    }

                    override fun onConnectionSuspended(i: Int) {
                        Toast.makeText(
                            context,
                            "connection suspended",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
                return // signOut will be called when Google client connected
            }
            safeSignOut(context, resultCallBack)
        } finally {
            mEvents.logPreSignUpEvent("user_signed_out")
            mAuth.signOut()
        }
    }

    private fun safeSignOut(
        context: Context,
        resultCallBack: ResultCallback<in Status>
    ) {
        // Does nothing if the client has disconnected again, and the callback then never fires.
        if (mGoogleApiClient?.isConnected == true) { // Google API client is connected.
            mGoogleSignInApi.signOut(getGoogleApiClient(context))
                .setResultCallback(resultCallBack)
        }
    }

    // The context must be a FragmentActivity, otherwise the cast throws ClassCastException.
    private fun createGoogleApiClient(context: Context): GoogleApiClient {
        // [START config_signin]
        return GoogleApiClient.Builder(context)
            .enableAutoManage(context as FragmentActivity, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        // [END config_signin]
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        mEvents.logPreSignUpEvent("connection_failed_sign_in")
        mContext?.let {
            val message = it.getString(R.string.connection_failed)
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }
}

package com.elrivio.dentalmatch.model.googleapi

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so a client is reused while the activity it was built for asks again.
 */
@Singleton
class GoogleApiProvider @Inject constructor(
    private val mGoogleSignInOptions: GoogleSignInOptions
){

    private var googleApi: GoogleApiClient? = null

    // The activity that manages googleApi; another activity gets a client of its own.
    private var googleApiActivity: Context? = null

    /**
     * A call from a new activity builds a client managed by it, with that call's listener; later
     * calls from the same activity return that client and ignore their arguments. context must be
     * a FragmentActivity or the cast throws.
     */
    fun getApiClient(onConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener,context:Context):GoogleApiClient{
        return if(googleApi==null || googleApiActivity !== context){
            googleApiActivity = context
            googleApi = GoogleApiClient.Builder(context)
                .enableAutoManage(context as FragmentActivity, onConnectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, mGoogleSignInOptions)
                .build()
            googleApi!!
        }else{
            googleApi!!
        }
    }

}

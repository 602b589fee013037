package com.elrivio.dentalmatch.model.googleapi

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so the first client built is reused for the whole app.
 */
@Singleton
class GoogleApiProvider @Inject constructor(
    private val mGoogleSignInOptions: GoogleSignInOptions
){

    private var googleApi: GoogleApiClient? = null

    /**
     * The first call's activity and listener are kept; later calls return the same client and
     * ignore their arguments. context must be a FragmentActivity or the cast throws.
     */
    fun getApiClient(onConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener,context:Context):GoogleApiClient{
        return if(googleApi==null){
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

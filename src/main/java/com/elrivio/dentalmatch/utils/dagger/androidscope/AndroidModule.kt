/*
 * Builds the app-wide Dagger object graph: it wraps the Application passed in at construction and
 * hands out Firebase and Google Sign-In clients, data wrappers, presenters and the view-model
 * factory. Methods marked @Singleton yield one instance per AppComponent, so the root database and
 * storage references, FirebaseAuth and the wrappers built on them are shared; unmarked methods
 * build a new object on each injection. Dagger resolves each parameter from these providers or
 * from elsewhere in the graph, so callers need no call order.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope

import android.app.Application

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.elrivio.dentalmatch.activities.first.FirstContract
import com.elrivio.dentalmatch.activities.first.FirstPresenter
import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomePresenter
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.model.FireBaseUserCases
import com.elrivio.dentalmatch.model.FireBaseUserData
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings
import com.elrivio.dentalmatch.utils.FireBaseUserEvents

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The Application given here is held for the component's whole life and backs both
 * providesApplication and the analytics instance.
 */
@Module
class AndroidModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesApplication() = application

    /**
     * Unscoped: each injection site gets its own FireBaseUserData, though all of them wrap the
     * same singleton DatabaseReference and FirebaseAuth.
     */
    @Provides
    fun providesFireBaseUserData(
            fireBaseReference: DatabaseReference,
            mAuth: FirebaseAuth): FireBaseUserData {
        return FireBaseUserData(fireBaseReference, mAuth)
    }

    /**
     * Unscoped, so each GoogleSignInHelper built below receives freshly built options that ask for
     * an ID token and the user's email.
     */
    @Provides
    fun providesGoogleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
    }

    /**
     * HomePresenter and FirstPresenter each get a new GoogleSignInHelper, because that helper's
     * provider has no scope.
     */
    @Provides
    fun provideHomePresenter(events: FireBaseUserEvents, googleSignInHelper: GoogleSignInHelper): HomeContract.Presenter =
            HomePresenter(events, googleSignInHelper)

    /**
     * Root of the default Firebase Storage bucket, shared by every consumer through the singleton
     * scope.
     */
    @Provides
    @Singleton
    internal fun provideFireBaseStorageReference(): StorageReference {
        val mStorageInstance: FirebaseStorage = FirebaseStorage.getInstance()
        return mStorageInstance.reference
    }

    /**
     * Root of the default Realtime Database; FireBaseUserData and FireBaseUserStorageMediaData
     * both receive this same instance.
     */
    @Provides
    @Singleton
    internal fun providesDataBaseReference(): DatabaseReference {
        val mFirebaseDatabase = FirebaseDatabase.getInstance()
        return mFirebaseDatabase.reference
    }

    @Provides
    @Singleton
    internal fun provideFireBaseAuthInstance(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    @Singleton
    internal fun providesFireBaseUserStorage(
            storageRef: StorageReference,
            mFbRef: DatabaseReference,
            mAuth: FirebaseAuth): FireBaseUserStorageMediaData {
        return FireBaseUserStorageMediaData(storageRef, mFbRef, mAuth)
    }

    /**
     * One factory for the whole app, so the view models it creates all share the four data objects
     * captured here, including a single FireBaseUserData.
     */
    @Provides
    @Singleton
    fun provideViewModelFactory(
            firebaseUserData: FireBaseUserData,
            firebeUserCases: FireBaseUserCases,
            fireBaseStorage: FireBaseUserStorageMediaData,
            fireBaseUserSettings: FireBaseUserSettings): MainViewModelFactory {
        return MainViewModelFactory(firebaseUserData, firebeUserCases, fireBaseStorage, fireBaseUserSettings)
    }

    @Provides
    fun provideFirstPresenter(mEvents: FireBaseUserEvents, googleSignInHelper: GoogleSignInHelper): FirstContract.Presenter {
        return FirstPresenter(mEvents, googleSignInHelper)
    }

    @Provides
    fun provideFirstGoogleSignInHelper(
            googleSignInApi: GoogleSignInApi,
            googleSignInOptions: GoogleSignInOptions,
            auth: FirebaseAuth,
            events: FireBaseUserEvents): GoogleSignInHelper {
        return GoogleSignInHelper(googleSignInApi, googleSignInOptions, auth, events)
    }

    /**
     * Returns the static GoogleSignInApi entry point of Play Services auth, exposed so
     * GoogleSignInHelper can take it as a parameter.
     */
    @Provides
    @Singleton
    fun provideGoogleSignInApi(): GoogleSignInApi {
        return Auth.GoogleSignInApi
    }

    /**
     * Uses the Application held by the module, so analytics is tied to the app context rather than
     * to an activity.
     */
    @Provides
    @Singleton
    fun provideFireBaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

}

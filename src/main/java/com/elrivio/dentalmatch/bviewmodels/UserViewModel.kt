/*
 * Holds the signed-in user's profile in a LiveData that a Firebase value listener fills. Reading
 * userFireBaseInfo attaches that listener. Auth, profile-record and image operations are passed
 * straight to the two Firebase sources. The listener is removed when the view model is cleared.
 */
package com.elrivio.dentalmatch.bviewmodels

import android.content.ContentValues.TAG
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.model.FireBaseUserData
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData

class UserViewModel(private val mFireBaseUser: FireBaseUserData,
                    private val mFireBaseUserMediaData: FireBaseUserStorageMediaData) : ViewModel() {

    private val mUser: MutableLiveData<User> = MutableLiveData()

    // Removes the listener of the last read; called again on a new read and when cleared.
    private var mRemoveUserListener: () -> Unit = {}

    /**
     * This is private and called only from the userFireBaseInfo getter. At most one user listener
     * is attached at a time.
     */
    private fun requestUserUpdates() {
        mRemoveUserListener()
        mRemoveUserListener = mFireBaseUser.addUserValueEventListener(object : ValueEventListener {
            // A cancelled listener only logs at debug level, and mUser keeps its last value.
            override fun onCancelled(error: DatabaseError) {
               Log.d(TAG, "onCancelled: ")
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue returns null when the snapshot holds no data, so mUser can be set to
                // null.
                val user = dataSnapshot.getValue<User>(User::class.java)
                mUser.value = user
            }
        })
    }

    /**
     * Every read replaces the previous read's listener with a new one and returns the same
     * LiveData.
     */
    val userFireBaseInfo: MutableLiveData<User> get() {
        // Because the getter re-registers the listener, reading this property repeatedly also
        // restarts the listener each time.
        requestUserUpdates()
        return mUser
    }

    /**
     * The outcome is reported only through the caller's listener. Nothing here changes mUser.
     */
    fun createUserWithEmailAndPassword(validEmail: String, validPassword: String, onCompleteListener: OnCompleteListener<AuthResult>) {
        mFireBaseUser.createUserWithEmailAndPassword(validEmail, validPassword, onCompleteListener)
    }

    fun updateUser(user: User) {
        mFireBaseUser.updateUserInfo(user)
    }

    /**
     * Throws when no user is signed in, so call only after sign-in.
     */
    val authUser: FirebaseUser get() {
        return mFireBaseUser.authUser
    }

    /**
     * This writes the user's data record, which is separate from the auth account made by
     * createUserWithEmailAndPassword. Completion is reported to the caller's listener.
     */
    fun createFireBaseDataUser(user: User, onCompleteListener: OnCompleteListener<Void>) {
        mFireBaseUser.createFireBaseDataUser(user, onCompleteListener)
    }

    /**
     * The image goes through the media-storage source, not the user-data source.
     */
    fun saveUserProfileImage(imageUri: Uri) {
            mFireBaseUserMediaData.saveProfImageUri(imageUri)
    }

    fun deleteUserAuth() {
        mFireBaseUser.deleteUserAuth()
    }

    /**
     * This is safe even if userFireBaseInfo was never read, because the remover starts as a no-op.
     */
    override fun onCleared() {
        mRemoveUserListener()
    }

}

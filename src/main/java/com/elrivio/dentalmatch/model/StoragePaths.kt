/*
 * Builds the Storage reference for a user's profile picture, one fixed file name per user id, so
 * each upload replaces the last.
 */
package com.elrivio.dentalmatch.model

import com.google.firebase.storage.StorageReference

object StoragePaths {
    const val USERS_LABEL = "USERS/"
    const val PROFILE_PICTURE_LABEL = "profile_picture"

    fun profileImageUserDataPath(storage: StorageReference, userUID: String) : StorageReference{
       return storage.child("$USERS_LABEL/$userUID/$PROFILE_PICTURE_LABEL")
    }
}

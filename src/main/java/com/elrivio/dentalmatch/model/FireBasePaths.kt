/*
 * Builds Realtime Database references for one user's records by joining fixed segment names under
 * USERS and the user id into one slash path passed to child(). Every helper takes the root
 * reference and a user id. Cases, data and settings sit side by side under that user. The profile
 * image, app review and created-case count are single fields inside the data or settings node.
 */
package com.elrivio.dentalmatch.model

import com.google.firebase.database.DatabaseReference

object FireBasePaths {
    private const val USERS = "USERS"
    private const val USER_DATA = "USER_DATA"
    private const val USER_SETTINGS = "USER_SETTINGS"
    private const val USER_PHOTO_PROFILE_IMAGE_URI = "profileImageUri"
    private const val CASES = "CASES"
    private const val APP_REVIEW = "appReview"
    private const val TOTAL_CREATED_CASES = "totalCreatedCases"

    fun userDataChildPath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$USER_DATA")
    }

    fun allUserCasesPath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$CASES")
    }

    /**
     * Same prefix as allUserCasesPath plus the case id, so a case written here shows up as one
     * child of that list; user u1 and case c7 give USERS/u1/CASES/c7.
     */
    fun specificCasePath(fireBaseReference: DatabaseReference, userId: String, caseId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$CASES/$caseId")
    }

    /**
     * Points at one field inside the user data node, so writing here changes only that field,
     * while userDataChildPath addresses the whole node.
     */
    fun userProfileImagePath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$USER_DATA/$USER_PHOTO_PROFILE_IMAGE_URI")
    }

    fun userSettingsChildPath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$USER_SETTINGS")
    }

    fun settingsAppReviewChildPath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$USER_SETTINGS/$APP_REVIEW")
    }

    fun settingsTotalCreatedCasesChildPath(fireBaseReference: DatabaseReference, userId: String): DatabaseReference {
        return fireBaseReference.child("$USERS/$userId/$USER_SETTINGS/$TOTAL_CREATED_CASES")

    }
}

/*
 * Wraps Firebase Auth and the user's data node. Signup goes through Auth, then the User object is
 * written under its own id, read back through a value listener and overwritten on updates. Each
 * database call resolves its path through FireBasePaths, so reads and writes for the same id meet
 * at one node.
 */
package com.elrivio.dentalmatch.model

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.elrivio.dentalmatch.dmodels.User

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FireBaseUserData @Inject constructor(private val fireBaseReference: DatabaseReference,
                                           private val mAuth: FirebaseAuth) {

    // Returns a function that removes the listener.
    fun addUserValueEventListener(valueEventListener: ValueEventListener): () -> Unit {
        // Reads the signed-in id at call time. With no user signed in, nothing is attached and the
        // returned remover does nothing, so callers can invoke it either way.
        val uid = mAuth.uid
        if (uid != null) {
            val userData = FireBasePaths.userDataChildPath(fireBaseReference,uid)
            userData.addValueEventListener(valueEventListener)
            return { userData.removeEventListener(valueEventListener) }
        }
        return {}
    }

    fun createUserWithEmailAndPassword(validEmail: String, validPassword: String, onCompleteListener: OnCompleteListener<AuthResult>) {
        mAuth.createUserWithEmailAndPassword(validEmail, validPassword)
                .addOnCompleteListener(onCompleteListener)
    }

    /**
     * Throws instead of returning null, so read this only after sign-in has succeeded.
     */
    val authUser: FirebaseUser get() {
        return mAuth.currentUser
                ?: throw RuntimeException("FireBase user should not be null ContentValues")
    }

    fun createFireBaseDataUser(user: User, onCompleteListener: OnCompleteListener<Void>) {
        FireBasePaths.userDataChildPath(fireBaseReference,user.id).setValue(user)
                .addOnCompleteListener(onCompleteListener)
    }

    fun updateUserInfo(user: User) {
        FireBasePaths.userDataChildPath(fireBaseReference,user.id).setValue(user)
    }

    fun deleteUserAuth() {
        mAuth.currentUser?.delete()
    }
}

/*
 * Reads and writes the signed-in user's settings in Firebase Realtime Database, at paths built by
 * FireBasePaths. Every write first looks up the current user and does nothing when nobody is
 * signed in. The value listener repairs incomplete stored settings by writing defaults, which
 * makes Firebase fire the listener again. Only a record that passes all checks is applied to
 * Instabug and handed to the caller's listener.
 */
package com.elrivio.dentalmatch.model.settings

import android.util.Log

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.instabug.library.Instabug
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.model.FireBasePaths
import com.elrivio.dentalmatch.utils.interfaces.OnSettingsChangeListener

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FireBaseUserSettings @Inject
constructor(private val fireBaseReference: DatabaseReference,private val mAuth:FirebaseAuth) {


    // get the user ID
    private fun getUserUid() : String?{
        // Null when no user is signed in, which every public method here treats as a no-op.
        return mAuth.uid
    }

    // Does nothing when no user is signed in. The listener runs on every change under the user's
    // settings node until the returned function removes it.
    fun addUserSettingsEventListener(onSettingsChangeListener: OnSettingsChangeListener): () -> Unit {
        val userUid = getUserUid()
        if (userUid != null) {
            val settingsPath = FireBasePaths.userSettingsChildPath(fireBaseReference, userUid)
            val listener = settingsPath
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(datasnapshot: DataSnapshot) {

                        val settings = datasnapshot.getValue(Settings::class.java)

                        // Each repair writes back and returns early, so a record missing several
                        // fields is fixed one field per change event. With appReview and
                        // isInstabugEnabled both null, the first event adds appReview, the second
                        // sets Instabug off, and only the third reaches the caller.
                        if(!settingsObjectHasUpToDateProperties(settings)){
                            return
                        }

                        if (settings != null) {
                            applySettings(settings)
                        }
                        onSettingsChangeListener.onDataChangedSuccess(settings)
                    }

                    // Cancellation is ignored, so the caller is not told when reading stops.
                    override fun onCancelled(databaseError: DatabaseError) {}
                })
            // The returned closure captures this listener and path, so calling it detaches exactly
            // this registration.
            return { settingsPath.removeEventListener(listener) }
        }
        return {}
    }

    fun createUserSettings(settings: Settings){
        val userUid = getUserUid()
        if(userUid != null){
            val userSettings = FireBasePaths.userSettingsChildPath(fireBaseReference,userUid)
            userSettings.setValue(settings)
        }
    }

    // A null argument writes null, which Firebase treats as deleting the node. An active listener
    // would then see null and recreate default settings.
    fun updateSettings(settings: Settings?){
        val userUid = getUserUid()
        if(userUid != null){
            val userSettings = FireBasePaths.userSettingsChildPath(fireBaseReference,userUid)
            userSettings.setValue(settings)
        }
    }

    fun updateAppReview(appReview: AppReview?) {
        val userUid = getUserUid()
        if(userUid != null){
            val reviewChildPath = FireBasePaths.settingsAppReviewChildPath(fireBaseReference,userUid)
            reviewChildPath.setValue(appReview)
        }
    }

    // Overwrites the stored count; it does not add to it.
    fun updateTotalCasesCreated(totalCasesCreated: Long) {
        val userUid = getUserUid()
        if(userUid != null){
            val casesCreatedPath = FireBasePaths.settingsTotalCreatedCasesChildPath(fireBaseReference, userUid)
            casesCreatedPath.setValue(totalCasesCreated)
        }
    }

    // returns true if the object has up to date properties
    private fun settingsObjectHasUpToDateProperties(settings: Settings?): Boolean {
        // create default settings when none are stored
        if(settings == null){
            Log.i("UpdateSettings","updating settings null")
            createUserSettings(Settings())
            return false
        }

        // check for new properties to update the settings
        if( settings.appReview == null){
            Log.i("UpdateSettings","updating appReview null")
            settings.appReview = AppReview()
            updateSettings(settings)
            return false
        }

        // check for new properties to update the settings
        if( settings.isInstabugEnabled == null){
            Log.i("UpdateSettings","updating instabug null")
            settings.isInstabugEnabled = false
            updateSettings(settings)
            return false
        }

        Log.i("UpdateSettings","settings properties are up to date")
        return true
    }

    // Null leaves Instabug's current state as it is.
    private fun applySettings(settings: Settings){
        if( settings.isInstabugEnabled == true){
            Instabug.enable()
        }else if( settings.isInstabugEnabled == false){
            Instabug.disable()
        }
    }


}

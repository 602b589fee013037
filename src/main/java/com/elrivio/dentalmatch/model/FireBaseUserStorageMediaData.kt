/*
 * Uploads a profile image to Storage and stores its download URL in the user's data node. The work
 * runs as two chained tasks, the upload and then the download URL lookup. Only a successful chain
 * writes the database field. The user id is read on entry for the storage path and again on
 * completion for the database path.
 */
package com.elrivio.dentalmatch.model

import android.net.Uri

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

import javax.inject.Inject

class FireBaseUserStorageMediaData @Inject constructor(private val mStorage: StorageReference,
                                                       private val fireBaseReference: DatabaseReference,
                                                       private val mAuth: FirebaseAuth) {

    fun saveProfImageUri(imageUri: Uri) {
        val photoRef = StoragePaths.profileImageUserDataPath(mStorage,userUid)
        photoRef.putFile(imageUri)
                .continueWithTask(object : Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
                    // Rethrowing the upload error fails the chained task, so the completion
                    // listener sees an unsuccessful task and skips the database write.
                    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Uri> {
                        if (!task.isSuccessful) {
                            throw task.exception!!
                        }
                        return photoRef.downloadUrl
                    }
                })
                .addOnCompleteListener(object : OnCompleteListener<Uri> {
                    override fun onComplete(task: Task<Uri>) {
                        if (task.isSuccessful) {
                            val downloadUri = task.result
                            mAuth.uid?.let { updateProfilePic(downloadUri.toString(), it) }
                        }
                    }
                })
    }

    /**
     * Asserts a signed-in user; with none, saveProfImageUri throws before any upload starts.
     */
    private val userUid: String
        get() {
            return mAuth.uid!!
        }

    private fun updateProfilePic(downloadUri: String?, userId: String) {
        FireBasePaths.userProfileImagePath(fireBaseReference,userId).setValue(downloadUri)
    }
}

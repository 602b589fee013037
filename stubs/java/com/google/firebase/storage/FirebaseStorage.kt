// Stand-in for Firebase Storage (a file server): keeps each uploaded file's bytes in a folder
// of its own, made fresh for this process in the app's cache folder (or the temp folder), so
// a download URL is a file: Uri that loads the bytes back, with a token of each upload's own.
package com.google.firebase.storage

import android.app.ActivityThread
import java.io.File
import java.nio.file.Files

class FirebaseStorage private constructor() {

    internal val folder: File by lazy {
        val parent = ActivityThread.currentApplication()?.cacheDir ?: File(System.getProperty("java.io.tmpdir"))
        parent.mkdirs()
        Files.createTempDirectory(parent.toPath(), "storage").toFile()
    }

    /** Each stored file's token, new with each upload, as the query of its download URL. */
    internal val tokens = HashMap<File, String>()

    /** The root of the bucket. */
    val reference: StorageReference
        get() = StorageReference(this, emptyList())

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

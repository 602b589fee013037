// Stand-in for Firebase Storage's StorageReference: a path in the stand-in bucket, where a
// file can be uploaded and its download URL asked for.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.MainThread
import java.io.File
import java.io.FileInputStream
import java.util.UUID

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val path: List<String>
) {

    private val file: File
        get() = File(storage.folder, path.joinToString(File.separator))

    /** A location below this one; [pathString] may hold several parts split by slashes. */
    fun child(pathString: String): StorageReference =
        StorageReference(storage, path + pathString.split('/').filter { it.isNotEmpty() })

    /**
     * Stores the bytes behind [uri] (a file: Uri, or one the app's ContentResolver opens) here,
     * replacing what was stored before. The task completes on the main looper.
     */
    fun putFile(uri: Uri): UploadTask {
        val task: Task<UploadTask.TaskSnapshot> = try {
            val bytes = open(uri).use { it.readBytes() }
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            storage.tokens[file] = UUID.randomUUID().toString()
            MainThread.succeed(UploadTask.TaskSnapshot(this, bytes.size.toLong()))
        } catch (e: Exception) {
            MainThread.fail(StorageException("Could not upload $uri: ${e.message}", e))
        }
        return UploadTask(task)
    }

    /** A file: Uri that loads the stored bytes, its query the upload's token; fails when nothing was uploaded here. */
    val downloadUrl: Task<Uri>
        get() = if (path.isNotEmpty() && file.isFile)
            MainThread.succeed(Uri.fromFile(file).buildUpon().appendQueryParameter("token", storage.tokens[file]).build())
        else MainThread.fail(StorageException("Object does not exist at location."))

    private fun open(uri: Uri) =
        if (uri.scheme == "file" || uri.scheme == null) FileInputStream(uri.path)
        else ActivityThread.currentApplication().contentResolver.openInputStream(uri)
            ?: throw StorageException("No content at $uri")

    override fun equals(other: Any?) = other is StorageReference && other.storage === storage && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "gs://stand-in/" + path.joinToString("/")
}

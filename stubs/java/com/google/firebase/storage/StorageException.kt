// Stand-in for Firebase Storage's StorageException: why an upload or a download URL failed.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException(message: String, cause: Throwable? = null) : FirebaseException(message, cause)

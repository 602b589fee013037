// Helper of the Firebase stand-ins (no counterpart in Firebase): like the real clients, they
// deliver results and listener callbacks on the main looper.
package com.google.firebase

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

internal object MainThread {
    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /** A task that succeeds with [result] on the main looper. */
    fun <T> succeed(result: T): Task<T> {
        val source = TaskCompletionSource<T>()
        post { source.setResult(result) }
        return source.task
    }

    /** A Task<Void> that succeeds on the main looper. */
    fun done(): Task<Void> {
        val source = TaskCompletionSource<Void>()
        post { source.setResult(null) }
        return source.task
    }

    /** A task that fails with [error] on the main looper. */
    fun <T> fail(error: Exception): Task<T> {
        val source = TaskCompletionSource<T>()
        post { source.setException(error) }
        return source.task
    }
}

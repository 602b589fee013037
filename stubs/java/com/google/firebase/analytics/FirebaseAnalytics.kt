// Stand-in for Firebase Analytics: keeps the logged events (and the screens reported, as
// "screen_view" events) in a public in-memory list instead of sending them.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** One logged event with a copy of its parameters. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    class Event private constructor() {
        companion object {
            const val SCREEN_VIEW = "screen_view"
        }
    }

    class Param private constructor() {
        companion object {
            const val SCREEN_NAME = "screen_name"
            const val SCREEN_CLASS = "screen_class"
        }
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(LoggedEvent(name, params?.let { Bundle(it) }))
    }

    /** Reports the screen shown in [activity]; the class defaults to the activity's. */
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        logEvent(Event.SCREEN_VIEW, Bundle().apply {
            putString(Param.SCREEN_NAME, screenName)
            putString(Param.SCREEN_CLASS, screenClassOverride ?: activity.javaClass.simpleName)
        })
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** Every event logged in this process, oldest first. */
        @JvmField
        val loggedEvents: MutableList<LoggedEvent> = Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

package com.elrivio.dentalmatch

import android.app.Activity
import android.os.Looper
import device.PlayServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command, not a test (`mvn test` leaves it out): it starts the activity that the
 * manifest names for MAIN/LAUNCHER as a device would, under Robolectric with the real App and Dagger
 * component and the device's stand-ins (stubs/robolectric), lets the first frame settle and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun start() {
        val activity = launch()
        println(Screen.describe(activity))
    }

    companion object {
        fun launch(): Activity {
            PlayServices.install()
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
    }
}

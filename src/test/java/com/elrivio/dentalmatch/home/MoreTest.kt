package com.elrivio.dentalmatch.home

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Parcel
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTest {

    private fun more() = Dentist.home().also { Home.click(it, R.id.itemMenu_more) }

    @Test
    fun aboutShowsTheVersion() {
        Dentist.signedIn()
        val home = more()
        Home.click(home, R.id.item_about)
        assertEquals(home.getString(R.string.text_app_version) + " 3.0.6", Home.dialogMessage())
    }

    @Test
    fun signOutAsksAndYesSignsOutOfFirebaseAndGoogleAndReturnsToFirstActivity() {
        Dentist.signedIn()
        val playServices = PlayServices().apply { install() }
        val home = more()
        Home.click(home, R.id.item_sign_out)
        assertEquals(home.getString(R.string.are_you_sure_to_log_out), Home.dialogMessage())
        Home.answer(DialogInterface.BUTTON_POSITIVE)
        var next: Intent? = null
        // Play services' availability is checked on a background thread before the client connects.
        for (i in 0 until 100) {
            next = shadowOf(home).nextStartedActivity ?: run { Thread.sleep(20); Dentist.idle(); null }
            if (next != null) break
        }
        assertEquals(FirstActivity::class.java.name, next?.component?.className)
        assertTrue(home.isFinishing)
        assertNull(FirebaseAuth.getInstance().uid)
        assertTrue(playServices.signedOut)
    }

    @Test
    fun giveUsFeedbackOpensTheFeedbackScreen() {
        Dentist.signedIn()
        val home = more()
        Home.click(home, R.id.item_give_us_feedback)
        assertTrue(Home.shown(home, R.id.card_View_instabug))
        assertFalse(Home.shown(home, R.id.bottom_navigation_view))
    }

    /**
     * The device's Google Play services, which the Google sign-out talks to: the package installed and
     * signed with Google's key (the one the library checks for), and its sign-in service, which answers
     * a sign-out (ISignInService call 102) with success on ISignInCallbacks' call 102.
     */
    private class PlayServices {
        var signedOut = false

        fun install() {
            val app = RuntimeEnvironment.getApplication()
            val keys = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx")
                .apply { isAccessible = true }.get(null) as Array<*>
            val bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes")
                .apply { isAccessible = true }.invoke(keys[0]) as ByteArray
            for (name in listOf("com.google.android.gms", "com.android.vending")) {
                shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                    packageName = name
                    versionCode = 12451000
                    signatures = arrayOf(Signature(bytes))
                    applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
                })
            }
            val broker = object : IGmsServiceBroker.Stub() {
                override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) =
                    callbacks.onPostInitComplete(0, signInService, null)
            }
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.google.android.gms", "SignIn"), broker)
        }

        private val signInService = object : Binder() {
            init { attachInterface(null, SERVICE) }

            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code != 102) return super.onTransact(code, data, reply, flags)
                data.enforceInterface(SERVICE)
                val callbacks = data.readStrongBinder()
                signedOut = true
                val result = Parcel.obtain()
                result.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks")
                result.writeInt(1)
                Status.RESULT_SUCCESS.writeToParcel(result, 0)
                callbacks.transact(102, result, Parcel.obtain(), 0)
                reply?.writeNoException()
                return true
            }
        }

        companion object {
            const val SERVICE = "com.google.android.gms.auth.api.signin.internal.ISignInService"
        }
    }
}

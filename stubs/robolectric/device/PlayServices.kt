// Stands in for the device's Google Play services, which Robolectric's device lacks and the Google
// sign-out talks to: the package installed and signed with Google's key (the one the library checks
// for), and its sign-in service, which answers a sign-out (ISignInService call 102) with success on
// ISignInCallbacks' call 102. LaunchApp installs it for each run.
package device

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object PlayServices {
    private const val SERVICE = "com.google.android.gms.auth.api.signin.internal.ISignInService"

    /** Whether the sign-in service has been asked to sign out since [install]. */
    var signedOut = false

    fun install() {
        signedOut = false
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
}

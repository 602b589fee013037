package com.elrivio.dentalmatch

import android.os.Looper
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.dmodels.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.jetbrains.anko.BackgroundExecutor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** A dentist account held by the stand-ins, as sign-up leaves it: verified, with its USER_DATA. */
object Dentist {

    /** Tasks of the app's doAsync not yet finished. */
    private val pending = AtomicInteger()

    init {
        BackgroundExecutor.executor = object : ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) {
            override fun execute(command: Runnable) {
                pending.incrementAndGet()
                super.execute { try { command.run() } finally { pending.decrementAndGet() } }
            }
        }
    }

    /** Creates the account, signs it in and stores its user record; returns it. */
    fun signedIn(firstName: String = "Anna"): User {
        val auth = FirebaseAuth.getInstance()
        val email = "dentist-${UUID.randomUUID()}@example.com"
        auth.createUserWithEmailAndPassword(email, "secret123")
        idle()
        FirebaseAuth.markEmailVerified(email)
        val user = User(auth.uid!!).apply {
            this.firstName = firstName
            this.email = email
            userType = "Dentist"
        }
        FirebaseDatabase.getInstance().reference.child("USERS/${user.id}/USER_DATA").setValue(user)
        idle()
        return user
    }

    /** Starts the launcher activity as a device does and follows it to Home. */
    fun home(): HomeActivityDentistMode {
        val first = LaunchApp.launch()
        val intent = shadowOf(first).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivityDentistMode::class.java, intent).setup().get()
        idle()
        return home
    }

    /** The value stored at path, as the app's listeners get it. */
    fun stored(path: String): DataSnapshot {
        var found: DataSnapshot? = null
        val ref = FirebaseDatabase.getInstance().reference.child(path)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { found = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        }
        ref.addValueEventListener(listener)
        idle()
        ref.removeEventListener(listener)
        return found!!
    }

    /** Runs the main looper until it and the app's background work are both done. */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        do {
            looper.idle()
            while (pending.get() > 0) Thread.sleep(5)
        } while (!looper.isIdle)
    }
}

package com.elrivio.dentalmatch.rules

import android.view.View
import android.widget.TextView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dashboard.Dash
import com.elrivio.dentalmatch.dmodels.Case
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The dashboard clock as today's appointments pass while it is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ClockRulesTest {

    @Test
    fun eachPassingAppointmentCountsAsDoneAndTheNextTakesItsPlaceUntilNoneIsLeft() {
        val user = Dentist.signedIn()
        val home = Dash.home(user)
        val soon = System.currentTimeMillis() + 3000
        for ((id, name, time) in listOf(Triple("k1", "Ann", soon), Triple("k2", "Ben", soon + 2000))) {
            FirebaseDatabase.getInstance().reference.child("USERS/${user.id}/CASES/$id")
                .setValue(Case(id, patientName = name, patientLastName = "Ward", returnDateInMills = time))
        }
        Dash.settle()
        // The circle refreshes its texts at the end of each frame it draws: the second frame shows them.
        fun clock() = home.findViewById<View>(R.id.circleProgressCustomView).let { Dash.drawnTexts(it); Dash.drawnTexts(it) }
        fun done() = home.findViewById<TextView>(R.id.textView_expired_of_today).text.toString()

        assertTrue("setup took too long", System.currentTimeMillis() < soon)
        assertEquals("2", home.findViewById<TextView>(R.id.textView_total_appointments).text.toString())
        assertEquals("0", done())
        assertTrue(clock().contains("Ann"))
        for ((until, expected) in listOf(soon to listOf("1", "Ben"), soon + 2000 to listOf("2", "No appointments"))) {
            Thread.sleep(until + 100 - System.currentTimeMillis())
            val texts = clock()
            assertTrue(texts.toString(), texts.contains(expected[1]) && !texts.contains("Ann"))
            assertEquals(expected[0], done())
        }
        // Each refresh ran through without an error.
        assertEquals(listOf<String>(), ShadowLog.getLogsForTag("ApClockPresenter").map { it.msg })
    }
}

/*
 * Robolectric tests for dashboard actions on cases placed through Dash.home, run with the en-rGB
 * qualifier. The tests delete cards selected by a long press and a tap, share a case as text
 * through a chooser, and filter the past list from the toolbar search. Dash helpers find cards by
 * patient name, list the visible names and settle pending work. The results are read from the
 * stored CASES keys, the scheduled alarms, toasts, the FAB icon and the lists.
 */
package com.elrivio.dentalmatch.dashboard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.Screen
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.notifications.AlertReceiver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class DashboardActionsTest {

    /**
     * Tomorrow at 9:00 is Dash.midnight(1) plus nine hours, so the cases set at 9:00 to 11:00 all
     * fall in the upcoming list.
     */
    private val tomorrow = Dash.midnight(1) + Dash.HOUR * 9

    @Test
    fun longPressSelectsCardsAndTheFabDeletesThemWithTheirReminders() {
        val user = Dentist.signedIn()
        val context = RuntimeEnvironment.getApplication()
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Reminders as the new-case screen schedules them: keyed by the case id's hash code.
        fun reminder(id: String) = PendingIntent.getBroadcast(context, id.hashCode(), Intent(context, AlertReceiver::class.java), 0)
        // All three cases get an alarm at the same time, so the delete has to cancel exactly the
        // two removed cases' alarms.
        listOf("del-1", "del-2", "keep-3").forEach { alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, tomorrow, reminder(it)) }
        val home = Dash.home(user, Case("del-1", patientName = "Ann", returnDateInMills = tomorrow),
            Case("del-2", patientName = "Ben", returnDateInMills = tomorrow + Dash.HOUR),
            Case("keep-3", patientName = "Cid", returnDateInMills = tomorrow + 2 * Dash.HOUR))
        val list = home.findViewById<RecyclerView>(R.id.recyclerview_upcoming_appointments)
        val fab = home.findViewById<FloatingActionButton>(R.id.fab_create_case)

        // A long press on Ann starts the selection, a plain tap then adds Ben, and the FAB
        // switches to the delete icon.
        Dash.card(list, "Ann").performLongClick()
        Dash.card(list, "Ben").performClick()
        assertEquals(R.drawable.ic_delete, shadowOf(fab.drawable).createdFromResId)
        fab.performClick()
        Dash.settle()

        assertEquals(listOf("keep-3"), storedCaseIds(user.id))
        // A PendingIntent built with the same request code and an equal intent matches the
        // scheduled one, so the reminder for keep-3 is the only alarm left.
        assertEquals(listOf(reminder("keep-3")), shadowOf(alarms).scheduledAlarms.map { it.operation })
        assertEquals("Appointments were successfully deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Cid"), Dash.names(list))
        // Once the deleted cards are gone, the FAB goes back to the add icon.
        assertEquals(R.drawable.ic_add_white_24dp, shadowOf(fab.drawable).createdFromResId)
    }

    @Test
    fun shareIconSendsTheCaseAsTextThroughAChooser() {
        val home = Dash.home(Dentist.signedIn(), Case("share-7", patientName = "mary", patientLastName = "Jones",
            returnDateInMills = tomorrow, upperAppliance = Appliance("Partial denture", arch = "Upper", currentSTray = true)))
        val card = Dash.card(home.findViewById(R.id.recyclerview_upcoming_appointments), "mary")
        card.findViewById<View>(R.id.imageView_ic_share).performClick()

        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text is expected to show mary Jones as M. Jones, with a capital initial and a
        // dot, and Funding: NHS without funding being set on the case. Of the upper flags, only
        // the special tray appears.
        listOf("-Case: share-7", "-Patient: M. Jones", "-Funding: NHS", "Special tray").forEach {
            assertTrue("$it in\n$text", text.contains(it))
        }
        assertFalse(text, text.contains("Try-in"))
    }

    @Test
    fun pastListSearchFiltersTheCasesByTheQuery() {
        val home = Dash.home(Dentist.signedIn(),
            Case("p-1", patientName = "Eve", patientLastName = "Stone", returnDateInMills = Dash.midnight(-1)),
            Case("p-2", patientName = "Fay", patientLastName = "Brook", returnDateInMills = Dash.midnight(-2)))
        // Tab 0 holds past cases, and both cases sit one and two days before today's midnight.
        home.findViewById<TabLayout>(R.id.tab_layout_docket_generator).getTabAt(0)!!.view.performClick()
        Dash.settle()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar_dashboard)
        Screen.views(toolbar).single { it.contentDescription == "Search" }.performClick()
        Dash.settle()
        // With search open, the bottom of the app bar must sit within three toolbar heights.
        assertTrue(home.findViewById<AppBarLayout>(R.id.appbar_layout_dashboard).bottom < toolbar.height * 3)

        val query = Screen.views(toolbar).filterIsInstance<EditText>().single()
        val past = home.findViewById<RecyclerView>(R.id.recyclerCompleteCase_id)
        // "STO" matching Stone shows that the filter ignores case, and Brook is dropped.
        query.setText("STO")
        Dash.settle()
        assertEquals(listOf("Eve"), Dash.names(past))
        query.setText("nobody")
        Dash.settle()
        // When nothing matches, the list shows its empty-state text.
        assertEquals("Past appointments will show up here", past.findViewById<TextView>(R.id.textView_no_appointment).text.toString())
    }

    /**
     * Only the keys under CASES are returned, and they are compared with the case ids.
     */
    private fun storedCaseIds(uid: String): List<String> = Dentist.stored("USERS/$uid/CASES").children.mapNotNull { it.key }
}

/*
 * A Robolectric test that the reminder set when a case is saved carries an edit made before it
 * fires. The test saves a case through CaseForm, renames the patient in the edit form, and waits
 * until the rename is stored. It then fires the single scheduled alarm and checks the
 * notification's title and text. Finally it sends the notification's content intent and checks
 * that the dentist home screen starts.
 */
package com.elrivio.dentalmatch.createcase

import android.app.AlarmManager
import android.app.NotificationManager
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun firedReminderShowsTheEditedPatientAndOpensHome() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val form = CaseForm.open(home)
        CaseForm.fillRequired(form, "Gil", "Hart", daysAhead = 3)
        CaseForm.click(form, R.id.btn_save_case)
        CaseForm.waitForCases(user.id, 1)
        CaseForm.click(home.window.decorView, R.id.imageView_ic_edit)
        val edit = CaseForm.form(home, "EDIT_APPOINTMENT")
        CaseForm.type(edit, R.id.patient_firs_name_id, "Gilbert")
        CaseForm.click(edit, R.id.btn_update_case)
        // The alarm is fired only after the rename is stored, so the check does not race the
        // update.
        CaseForm.waitFor { CaseForm.cases(user.id).singleOrNull()?.takeIf { it.patientName == "Gilbert" } }

        val alarms = shadowOf(home.getSystemService(AlarmManager::class.java))
        // single requires that the create and the update leave exactly one scheduled alarm.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        Dentist.idle()
        val notification = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(home.getString(R.string.upcoming_appointment), shadowOf(notification).contentTitle)
        // The text is trimmed before comparing, and the names are expected joined by one space in
        // first-last order.
        assertEquals("Gilbert Hart", shadowOf(notification).contentText.trim())

        notification.contentIntent.send()
        Dentist.idle()
        assertEquals(HomeActivityDentistMode::class.java.name, shadowOf(home.application).nextStartedActivity.component!!.className)
    }
}

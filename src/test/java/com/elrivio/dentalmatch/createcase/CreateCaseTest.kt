/*
 * Robolectric tests for creating and editing cases from the dentist home screen, together with the
 * CaseForm object that drives the form. CaseForm opens the form fragment by its tag, then types
 * and clicks. It steps through the date picker and then the time picker, opens appliance dialogs
 * from popup menus, picks popup-window items and shade teeth, and reads stored cases back through
 * Dentist.stored. The save runs off the main thread, so the tests poll with waitFor or
 * waitForCases until the stored data matches. They then check the stored Case and Appliance
 * values, the dashboard cards and the reminder alarm.
 */
package com.elrivio.dentalmatch.createcase

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.Screen
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.rcompoundviews.SelectGenderCompoundView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CreateCaseTest {

    @Test
    fun dentistCreatesAFullCaseFromTheDashboard() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val form = CaseForm.open(home)
        val save = form.findViewById<View>(R.id.btn_save_case)
        // Save starts disabled, is still disabled after both names and the gender are set, and
        // turns on only once a return date is picked.
        assertFalse(save.isEnabled)
        // Typing the last name while the first name is empty raises the first-name required error,
        // and clearing the last name afterwards raises its own error.
        CaseForm.type(form, R.id.patient_last_name_id, "x")
        assertEquals(home.getString(R.string.patient_first_name_required), form.findViewById<EditText>(R.id.patient_firs_name_id).error)
        CaseForm.type(form, R.id.patient_firs_name_id, "Ann")
        CaseForm.type(form, R.id.patient_last_name_id, "")
        assertEquals(home.getString(R.string.patient_last_name_required), form.findViewById<EditText>(R.id.patient_last_name_id).error)
        CaseForm.type(form, R.id.patient_last_name_id, "Lee")
        // Clicking constraint_layout inside the gender selector picks the gender that is later
        // stored as MALE.
        CaseForm.click(form.findViewById(R.id.genderSelector), R.id.constraint_layout)
        assertFalse(save.isEnabled)
        CaseForm.pickReturnDate(form, daysAhead = 5)
        assertTrue(save.isEnabled)

        // For the upper arch the test adds a partial denture with try-in. Tapping
        // textView_teeth_side and then ur1 stores teeth "ur1,", and tapping textView_fit and then
        // ul6 stores clasps "ul6,".
        val upper = CaseForm.openAppliance(form, R.id.button_upper, R.id.item_popup_menu_partial_denture_type)
        CaseForm.click(upper, R.id.cardView_try_in)
        val upperTeeth = upper.findViewById<View>(R.id.choose_teeth_upper)
        listOf(R.id.textView_teeth_side, R.id.ur1, R.id.textView_fit, R.id.ul6).forEach { CaseForm.click(upperTeeth, it) }
        CaseForm.click(upper, R.id.btn_add_to_docket)
        // For the lower arch the test adds a bleaching tray, with a thickness of 2 mm picked from
        // a popup window and reservoirs checked.
        val lower = CaseForm.openAppliance(form, R.id.button_lower, R.id.item_popup_menu_bleaching)
        CaseForm.click(lower, R.id.cardView_thickness)
        CaseForm.pickPopupWindowItem("2 mm")
        CaseForm.click(lower, R.id.checkBox_reservoirs)
        CaseForm.click(lower, R.id.btn_add_to_docket)
        CaseForm.pickShade(form, "A3")
        CaseForm.type(form, R.id.add_note_id, "Handle with care")
        CaseForm.click(form, R.id.btn_save_case)

        // Exactly one case must be stored, and its id begins with AL, the initials of Ann Lee.
        val case = CaseForm.waitForCases(user.id, 1).single()
        assertTrue(case.id.startsWith("AL"))
        assertEquals(listOf("Ann", "Lee", "MALE", "Handle with care", "A3"),
            listOf(case.patientName, case.patientLastName, case.patientGender, case.note, case.shade))
        assertEquals(Appliance("Partial denture", arch = "Upper", currentTeeth = "ur1,", currentClasps = "ul6,", currentTryIn = true), case.upperAppliance)
        assertEquals(Appliance("Bleaching tray", "2 mm", "Lower", currentReservoirs = true), case.lowerAppliance)
        // Once saved, the create fragment is removed and the dashboard shows a card with Ann.
        assertNull(home.supportFragmentManager.findFragmentByTag("CREATE_NEW_APPOINTMENT"))
        assertTrue(Screen.describe(home).contains("#patient_name_id \"Ann\""))
        val alarm = shadowOf(home.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The alarm is set 2 * 60 * 60 * 1000 = 7,200,000 ms before the return time, so the
        // default pick of 15:30 gives an alarm at 13:30.
        assertEquals(case.returnDateInMills!! - 2 * 60 * 60 * 1000, alarm.triggerAtTime)
    }

    @Test
    fun chosenShadeIsStoredAndShownOnTheFullCase() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val form = CaseForm.open(home)
        CaseForm.fillRequired(form, "Bea", "Cole", daysAhead = 3)
        CaseForm.click(form, R.id.cardView_choose_shade_btn_id)
        // The chevron opens a popup menu of shade guides, and picking item_shade_guide_ivoclar
        // switches the guide so that a tooth labelled 220 can be found.
        CaseForm.click(form, R.id.image_view_chevron_arrow)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.item_shade_guide_ivoclar, 0)
        CaseForm.pickShade(form, "220")
        CaseForm.click(form, R.id.btn_save_case)
        assertEquals("220", CaseForm.waitForCases(user.id, 1).single().shade)

        // Tapping the first upcoming card opens the FULL_CASE_IN_PROGRESS fragment, whose shade
        // view must show the stored 220.
        home.findViewById<RecyclerView>(R.id.recyclerview_upcoming_appointments).getChildAt(0).performClick()
        Dentist.idle()
        val full = home.supportFragmentManager.findFragmentByTag("FULL_CASE_IN_PROGRESS")!!.requireView()
        assertEquals("220", full.findViewById<View>(R.id.includeLayout_shade).findViewById<TextView>(R.id.shade_tooth_id).text.toString())
    }

    @Test
    fun editOpensTheCaseFilledAndUpdateKeepsItsAppliancesAndShade() {
        val user = Dentist.signedIn()
        val returnDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 4) }.timeInMillis
        val upper = Appliance("Partial denture", arch = "Upper", currentTeeth = "ur2,", currentSTray = true)
        val stored = Case("DK7", patientName = "Dan", patientLastName = "Kerr", patientGender = "FEMALE", note = "old",
            returnDateInMills = returnDate, upperAppliance = upper, lowerAppliance = Appliance("Mouth guard", arch = "Lower", currentColor = "Red"),
            shade = "B2")
        // The case is written straight to the database before home opens, so the dashboard and the
        // edit form load an existing case.
        FirebaseDatabase.getInstance().reference.child("USERS/${user.id}/CASES/DK7").setValue(stored)
        val home = Dentist.home()
        // findViewById from the decor view returns the first edit icon it finds, which here
        // belongs to the only card.
        CaseForm.click(home.window.decorView, R.id.imageView_ic_edit)
        val form = CaseForm.form(home, "EDIT_APPOINTMENT")
        assertEquals(listOf("Dan", "Kerr", "old", "B2"),
            listOf(R.id.patient_firs_name_id, R.id.patient_last_name_id, R.id.add_note_id, R.id.textView_choose_shade_btn_id)
                .map { form.findViewById<TextView>(it).text.toString() })
        assertEquals("FEMALE", form.findViewById<SelectGenderCompoundView>(R.id.genderSelector).getGender())
        // The due-date field must be filled from returnDateInMills, but its text format is not
        // checked.
        assertFalse(form.findViewById<TextView>(R.id.due_date_editText).text.isNullOrEmpty())

        CaseForm.click(form, R.id.button_lower)
        // Tapping the lower button in the edit form opens the appliance dialog directly, without
        // the type menu that openAppliance goes through, and shows the stored colour.
        val lower = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("Red", lower.findViewById<TextView>(R.id.textView_color).text.toString())
        CaseForm.click(lower, R.id.card_view_color)
        CaseForm.pickPopupWindowItem("Blue")
        CaseForm.click(lower, R.id.btn_add_to_docket)
        CaseForm.type(form, R.id.add_note_id, "new")
        CaseForm.click(form, R.id.btn_update_case)

        // The wait is keyed on the new note because one case was already stored before the update,
        // so the count alone would match too early.
        val case = CaseForm.waitFor { CaseForm.cases(user.id).singleOrNull()?.takeIf { it.note == "new" } }
        assertEquals(listOf("Dan", "Kerr", "FEMALE", "B2"), listOf(case.patientName, case.patientLastName, case.patientGender, case.shade))
        // The update keeps the return date, the untouched upper appliance and the shade, and only
        // the note and the lower colour change.
        assertEquals(returnDate, case.returnDateInMills)
        assertEquals(upper, case.upperAppliance)
        assertEquals(Appliance("Mouth guard", arch = "Lower", currentColor = "Blue"), case.lowerAppliance)
    }

    @Test
    fun appointmentBeforeTomorrowMidnightGetsNoReminder() {
        val user = Dentist.signedIn()
        val home = Dentist.home()
        val form = CaseForm.open(home)
        // Today at 23:30 lies before tomorrow's midnight, so saving schedules no alarm, whereas
        // the 5-day case in the first test gets one.
        CaseForm.fillRequired(form, "Eve", "Ford", daysAhead = 0, hour = 23)
        CaseForm.click(form, R.id.btn_save_case)
        CaseForm.waitForCases(user.id, 1)
        assertTrue(shadowOf(home.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }
}

/** Drives the case form as a dentist does, and reads what the app stored. */
object CaseForm {

    /**
     * Tapping the FAB on the home decor view adds the CREATE_NEW_APPOINTMENT fragment, whose view
     * is returned.
     */
    fun open(home: HomeActivityDentistMode): View {
        click(home.window.decorView, R.id.fab_create_case)
        return form(home, "CREATE_NEW_APPOINTMENT")
    }

    /**
     * The !! makes a missing fragment fail the test with a NullPointerException.
     */
    fun form(home: HomeActivityDentistMode, tag: String): View =
        home.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /**
     * Unlike the auth click helper, this one does not assert that a listener ran, so a tap on a
     * view without a listener passes without error.
     */
    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        Dentist.idle()
    }

    fun type(form: View, id: Int, text: String) {
        form.findViewById<EditText>(id).setText(text)
        Dentist.idle()
    }

    /** Names and a return date through the date and time pickers: what Save needs. */
    fun fillRequired(form: View, first: String, last: String, daysAhead: Int, hour: Int = 10) {
        type(form, R.id.patient_firs_name_id, first)
        type(form, R.id.patient_last_name_id, last)
        pickReturnDate(form, daysAhead, hour)
    }

    /**
     * daysAhead 0 means today. The date picker's OK opens the time picker, which is then taken as
     * the latest dialog, and because the minutes are fixed at 30 the default hour gives 15:30.
     */
    fun pickReturnDate(form: View, daysAhead: Int, hour: Int = 15) {
        click(form, R.id.due_date_editText)
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        datePicker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Dentist.idle()
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        timePicker.updateTime(hour, 30)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Dentist.idle()
    }

    /** Taps an arch button, picks the type from its menu and returns the appliance dialog's views. */
    fun openAppliance(form: View, archButton: Int, typeItem: Int): View {
        click(form, archButton)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(typeItem, 0)
        Dentist.idle()
        // The decor view of the latest dialog is returned so that callers can find the appliance
        // dialog's views by id.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Picks an item of the latest shown AppCompat popup menu by its title. */
    fun pickPopupWindowItem(title: String) {
        // The popup's content view wraps its ListView, so listIn searches the view tree depth
        // first and returns the first ListView found.
        val list = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // first throws NoSuchElementException when no item has the title, which fails the test.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }
        // performItemClick accepts a null view and passes the position and the adapter's id to the
        // list's item click listener.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        Dentist.idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the shade guide (unless open) and taps the tooth of [shade]. */
    fun pickShade(form: View, shade: String) {
        val shades = form.findViewById<RecyclerView>(R.id.shade_recycler2)
        // The shade button is tapped only while the recycler is not visible, so a guide that is
        // already open is left as it is.
        if (shades.visibility != View.VISIBLE) click(form, R.id.cardView_choose_shade_btn_id)
        // Measuring and laying the recycler out 5000 px wide makes it bind children across that
        // width, so getChildAt can reach the wanted tooth.
        shades.measure(0, 0)
        shades.layout(0, 0, 5000, 300)
        val tooth = (0 until shades.childCount).map { shades.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.shade_tooth_id).text.toString() == shade }
        click(tooth, R.id.tooth_image_custom)
    }

    /** The cases stored under USERS/<uid>/CASES, each checked to sit under its own id. */
    fun cases(uid: String): List<Case> = Dentist.stored("USERS/$uid/CASES").children.map { child ->
        child.getValue(Case::class.java)!!.also { assertEquals(child.key, it.id) }
    }

    /** The save runs off the main thread: waits (up to 5 s) for the stored cases. */
    fun waitForCases(uid: String, count: Int): List<Case> = waitFor { cases(uid).takeIf { it.size == count } }

    /**
     * The helper tries up to 100 times with a 50 ms sleep and Dentist.idle between tries, about 5
     * s in all. It then reads once more and throws through !! if the value is still null.
     */
    fun <T> waitFor(read: () -> T?): T {
        repeat(100) {
            // repeat is inline, so this return leaves waitFor at once with the first non-null
            // value.
            read()?.let { return it }
            Thread.sleep(50)
            Dentist.idle()
        }
        return read()!!
    }
}

package com.elrivio.dentalmatch.dashboard

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorFragment
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDateShortTime
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateFormat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class OpenCaseTest {

    private val created = System.currentTimeMillis() - Dash.HOUR
    private val returned = Dash.midnight(3) + Dash.HOUR * 10
    private val case = Case("case-41", patientName = "Mary", patientLastName = "Jones", patientGender = "FEMALE",
        creationDateInMills = created, returnDateInMills = returned, private = true, note = "Bring the old denture",
        shade = "A2", upperAppliance = Appliance("Chrome frame", arch = "Upper", currentTeeth = "ur1,ur2"),
        lowerAppliance = Appliance("Partial denture", arch = "Lower", currentClasps = "ll4"))

    @Test
    fun tappingACardOpensTheFullCase() {
        val full = open()
        assertEquals("case-41", full.text(R.id.textView_case_id_value))
        assertEquals("Mary", full.text(R.id.textView_patientName))
        assertEquals("Jones", full.text(R.id.textView_patientLastName))
        assertEquals(R.drawable.ic_patient_female,
            shadowOf(full.findViewById<ImageView>(R.id.ImageView_patient_gender).drawable).createdFromResId)
        assertEquals("Private", full.text(R.id.textView_privateOrNhs))
        assertEquals("Bring the old denture", full.text(R.id.note_id))
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.includeLayout_shade).visibility)
        assertEquals("A2", full.text(R.id.shade_tooth_id))
        assertEquals("Chrome frame", full.findViewById<View>(R.id.compoundView_upper_appliance).text(R.id.textView_appliance_type))
        assertEquals("Partial denture", full.findViewById<View>(R.id.compoundView_lower_appliance).text(R.id.textView_appliance_type))
        val mouth = full.findViewById<View>(R.id.completeMouth)
        for ((tooth, background) in listOf(R.id.ur1 to R.drawable.background_tooth_selected,
                R.id.ur2 to R.drawable.background_tooth_selected, R.id.ll4 to R.drawable.background_clasp_selected)) {
            assertEquals(View.VISIBLE, mouth.findViewById<View>(tooth).visibility)
            assertEquals(background, shadowOf(mouth.findViewById<View>(tooth).background).createdFromResId)
        }
        assertEquals(View.INVISIBLE, mouth.findViewById<View>(R.id.ul1).visibility)
        assertEquals(parseDateMillsToStringMediumDateFormat(created), full.text(R.id.textView_booking_value))
        assertEquals(parseDateMillsToStringFullDateShortTime(returned), full.text(R.id.textView_appointment_value))
    }

    @Test
    fun aReturnDateMovedIntoThePastWhileOpenShowsTheTimeAsUp() {
        val full = open()
        FirebaseDatabase.getInstance().reference.child("USERS/${FirebaseAuth.getInstance().uid}/CASES/case-41")
            .setValue(case.copy(returnDateInMills = created + Dash.HOUR / 2))
        Dash.settle()
        assertEquals("0 s", full.text(R.id.textView_time_left_value))
    }

    @Test
    fun tappingTheCaseIdCopiesItToTheClipboard() {
        val full = open()
        full.findViewById<View>(R.id.textView_case_id_value).performClick()
        Dash.settle()
        val clipboard = full.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("case-41", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun docketButtonOpensTheDocketGeneratorForTheCase() {
        val full = open()
        full.findViewById<View>(R.id.fab_generate_docket).performClick()
        Dash.settle()
        val docket = (full.context as HomeActivityDentistMode).supportFragmentManager
            .findFragmentByTag("DOCKET_GENERATOR") as DocketGeneratorFragment
        assertEquals("case-41", docket.getCaseId())
        assertEquals("case-41", docket.requireView().text(R.id.textView_case_reference_value))
    }

    /** Taps the case's card on the upcoming list and returns the full case screen. */
    private fun open(): View {
        val home = Dash.home(Dentist.signedIn(), case)
        Dash.card(home.findViewById<RecyclerView>(R.id.recyclerview_upcoming_appointments), "Mary").performClick()
        Dash.settle()
        return home.supportFragmentManager.findFragmentByTag("FULL_CASE_IN_PROGRESS")!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}

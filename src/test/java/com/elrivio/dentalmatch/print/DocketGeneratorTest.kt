/*
 * End-to-end test of the docket generator. openDocket writes a dentist's USER_DATA and one case to
 * Firebase, opens home, taps that case in the upcoming list and then taps the docket button. The
 * generator fragment, tagged DOCKET_GENERATOR, holds a pager with a consent page and a lab-docket
 * page, and page<T>() finds each one among its child fragments. The main test checks that both
 * pages show the dentist's and the case's details. It then exports each page to print through
 * ShadowPrintManager and compares each saved PDF with the printed file. Last, it leaves with the
 * toolbar arrow. A second test covers an empty first name.
 */
package com.elrivio.dentalmatch.print

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDateShortTime
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import device.ShadowPrintManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DocketGeneratorTest {

    /**
     * Random for each test instance, so cases do not collide in the database and the reference
     * field can be matched exactly.
     */
    private val caseId = "case-${UUID.randomUUID()}"
    /**
     * Three days ahead of now, at 86,400,000 ms per day, so the return date lies in the future.
     */
    private val returnDate = System.currentTimeMillis() + 3 * 86_400_000L

    @Test
    fun docketShowsCaseAndDentistExportsEachPageToPrintAndBackArrowLeaves() {
        val home = openDocket("anna")
        val consent = page<PrintConsentFragment>(home)
        val labDocket = page<PrintCaseFragment>(home)
        for (page in listOf(consent, labDocket)) {
            // The name is shown as initial, dot, last name, with the initial upper-cased: first
            // name "anna" and last name "Smith" give "A.Smith".
            assertEquals("A.Smith", page.text(R.id.textView_user_name))
            assertEquals("Smile Clinic", page.text(R.id.textView_surgery_name))
            assertEquals("0207 946 0000", page.text(R.id.textView_surgery_phone_number))
            assertEquals("1 High Street", page.text(R.id.textView_surgery_address))
            assertEquals("Mary", page.text(R.id.textView_patient_name))
            assertEquals("Jones", page.text(R.id.textView_patient__last_name))
            // Formatted with the app's own helper, so the check does not depend on locale or time
            // zone.
            assertEquals(parseDateMillsToStringFullDateShortTime(returnDate), page.text(R.id.textView_returnDate))
            assertEquals(caseId, page.text(R.id.textView_case_reference_value))
        }

        // The job list is shared across tests, so it is cleared before this test's two exports are
        // counted.
        ShadowPrintManager.jobs.clear()
        consent.findViewById<View>(R.id.btn_export_consent_form).performClick()
        val docket = home.supportFragmentManager.findFragmentByTag("DOCKET_GENERATOR")!!.requireView()
        // Tapping the second tab must move the pager to the lab docket before its export button is
        // pressed.
        docket.findViewById<TabLayout>(R.id.tab_layout_docket_generator).getTabAt(1)!!.view.performClick()
        Dentist.idle()
        assertEquals(1, docket.findViewById<ViewPager>(R.id.pager_print_cases).currentItem)
        labDocket.findViewById<View>(R.id.btn_export_lab_docket).performClick()
        Dentist.idle()

        // Jobs must arrive in export order; first is the job name and second the file that was
        // printed.
        assertEquals(listOf("Patient consent", "Lab docket"), ShadowPrintManager.jobs.map { it.first })
        // Each job is paired with the file the app saved under filesDir for that page, in the same
        // order.
        for ((job, savedName) in ShadowPrintManager.jobs.zip(listOf("CONSENT_DOCKET", "LAB_DOCKET"))) {
            val saved = File(home.filesDir, savedName).readBytes()
            // ISO-8859-1 maps each byte to one char, so the PDF header check works on binary data.
            assertTrue(String(saved, Charsets.ISO_8859_1).startsWith("%PDF-"))
            assertArrayEquals(saved, job.second.readBytes())
        }

        labDocket.findViewById<Toolbar>(R.id.toolbar_print_pdf).navigationButton().performClick()
        Dentist.idle()
        // Leaving must remove the generator fragment and bring back the docket button.
        assertNull(home.supportFragmentManager.findFragmentByTag("DOCKET_GENERATOR"))
        assertTrue(home.findViewById<View>(R.id.fab_generate_docket).isShown)
    }

    @Test
    fun consentOfDentistWithoutFirstNameShowsInitialLessName() {
        val home = openDocket("")
        assertEquals(".Smith", page<PrintConsentFragment>(home).text(R.id.textView_user_name))
    }

    /** A signed-in dentist with a stored case opens it from the dashboard and taps its docket button. */
    private fun openDocket(firstName: String): HomeActivityDentistMode {
        // The user returned by signedIn is changed locally, and only the setValue below stores
        // these fields.
        val user = Dentist.signedIn(firstName).apply {
            lastName = "Smith"
            workPlaceName = "Smile Clinic"
            phoneNumber = "0207 946 0000"
            workPlaceAddress = "1 High Street"
        }
        val database = FirebaseDatabase.getInstance().reference
        database.child("USERS/${user.id}/USER_DATA").setValue(user)
        database.child("USERS/${user.id}/CASES/$caseId").setValue(Case(caseId, patientName = "Mary",
            patientLastName = "Jones", creationDateInMills = System.currentTimeMillis(),
            returnDateInMills = returnDate, shade = "A2", patientGender = "FEMALE"))
        val home = Dentist.home()
        settle()
        val upcoming = home.findViewById<RecyclerView>(R.id.recyclerview_upcoming_appointments)
        (0 until upcoming.childCount).map { upcoming.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.patient_name_id)?.text.toString() == "Mary" }.performClick()
        settle()
        home.findViewById<View>(R.id.fab_generate_docket).performClick()
        settle()
        return home
    }

    /** Lets the dashboard's background sorting post back to the main looper. */
    private fun settle() = repeat(20) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * T is reified so that "is T" can be checked at run time; first throws if the page's fragment
     * has not been created yet.
     */
    private inline fun <reified T> page(home: HomeActivityDentistMode): View =
        home.supportFragmentManager.findFragmentByTag("DOCKET_GENERATOR")!!.childFragmentManager
            .fragments.first { it is T }.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Matching the drawable against navigationIcon picks the up button out of any other
     * ImageButtons in the toolbar.
     */
    private fun Toolbar.navigationButton(): View =
        (0 until childCount).map { getChildAt(it) }.first { it is ImageButton && it.drawable == navigationIcon }
}

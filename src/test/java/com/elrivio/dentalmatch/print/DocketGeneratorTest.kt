package com.elrivio.dentalmatch.print

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.OutputStream
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class, ShadowPrintManager::class])
class DocketGeneratorTest {

    private val caseId = "case-${UUID.randomUUID()}"
    private val returnDate = System.currentTimeMillis() + 3 * 86_400_000L

    @Test
    fun docketShowsCaseAndDentistExportsEachPageToPrintAndBackArrowLeaves() {
        val home = openDocket("anna")
        val consent = page<PrintConsentFragment>(home)
        val labDocket = page<PrintCaseFragment>(home)
        for (page in listOf(consent, labDocket)) {
            assertEquals("A.Smith", page.text(R.id.textView_user_name))
            assertEquals("Smile Clinic", page.text(R.id.textView_surgery_name))
            assertEquals("0207 946 0000", page.text(R.id.textView_surgery_phone_number))
            assertEquals("1 High Street", page.text(R.id.textView_surgery_address))
            assertEquals("Mary", page.text(R.id.textView_patient_name))
            assertEquals("Jones", page.text(R.id.textView_patient__last_name))
            assertEquals(parseDateMillsToStringFullDateShortTime(returnDate), page.text(R.id.textView_returnDate))
            assertEquals(caseId, page.text(R.id.textView_case_reference_value))
        }

        ShadowPrintManager.jobs.clear()
        consent.findViewById<View>(R.id.btn_export_consent_form).performClick()
        val docket = home.supportFragmentManager.findFragmentByTag("DOCKET_GENERATOR")!!.requireView()
        docket.findViewById<TabLayout>(R.id.tab_layout_docket_generator).getTabAt(1)!!.view.performClick()
        Dentist.idle()
        assertEquals(1, docket.findViewById<ViewPager>(R.id.pager_print_cases).currentItem)
        labDocket.findViewById<View>(R.id.btn_export_lab_docket).performClick()
        Dentist.idle()

        assertEquals(listOf("Patient consent", "Lab docket"), ShadowPrintManager.jobs.map { it.first })
        for ((job, savedName) in ShadowPrintManager.jobs.zip(listOf("CONSENT_DOCKET", "LAB_DOCKET"))) {
            val saved = File(home.filesDir, savedName).readBytes()
            assertTrue(String(saved, Charsets.ISO_8859_1).startsWith("%PDF-"))
            assertArrayEquals(saved, print(job.second, File(home.cacheDir, "printed-$savedName")))
        }

        labDocket.findViewById<Toolbar>(R.id.toolbar_print_pdf).navigationButton().performClick()
        Dentist.idle()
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

    private inline fun <reified T> page(home: HomeActivityDentistMode): View =
        home.supportFragmentManager.findFragmentByTag("DOCKET_GENERATOR")!!.childFragmentManager
            .fragments.first { it is T }.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Toolbar.navigationButton(): View =
        (0 until childCount).map { getChildAt(it) }.first { it is ImageButton && it.drawable == navigationIcon }

    /** What the print service does with the job's adapter: has it write the document to a file. */
    private fun print(adapter: PrintDocumentAdapter, destination: File): ByteArray {
        // The adapter closes the descriptor's stream itself.
        val descriptor = ParcelFileDescriptor.open(destination, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        return destination.readBytes()
    }
}

/**
 * Robolectric 4.18.1 has no PDF backend: PdfDocument's natives (Skia's PDF writer) are in neither
 * its legacy nor its native graphics runtime, so nativeCreateDocument gives 0 and startPage throws
 * "document is closed!" in both modes. This gives the natives a body: each page draws on a plain
 * canvas, and writeTo writes a minimal PDF with an empty page of each page's size.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {

    @Implementation
    protected fun nativeCreateDocument(): Long = (documents.size + 1L).also { documents[it] = mutableListOf() }

    @Implementation
    protected fun nativeFinishPage(document: Long) {
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pages = documents.getValue(document)
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${pages.size} >>") +
            pages.map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $it] >>" }
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }

    @Implementation
    protected fun nativeClose(document: Long) {
    }

    companion object {
        private val documents = HashMap<Long, MutableList<String>>()
        // Kept for good, so no canvas's native pointer is freed twice.
        private val canvases = mutableListOf<Canvas>()

        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            documents.getValue(document) += "$width $height"
            val canvas = Canvas().also { canvases += it }
            return ReflectionHelpers.getField(canvas, "mNativeCanvasWrapper")
        }
    }
}

/** Robolectric has no print service: this records each print job's name and adapter. */
@Implements(PrintManager::class)
class ShadowPrintManager {

    @Implementation
    protected fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += printJobName to documentAdapter
        return null
    }

    companion object {
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}

package com.elrivio.dentalmatch.rules

import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.Text.TextApplianceRetriever
import com.elrivio.dentalmatch.utils.Text.TextCaseCaseFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared case text: each arch's lines (stages, options, teeth and clasps) and the sender's lines. */
@RunWith(RobolectricTestRunner::class)
class CaseTextTest {

    private val context = RuntimeEnvironment.getApplication()
    private val appliances = TextApplianceRetriever(context)

    private fun lines(text: String) = text.lines().map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun eachArchListsItsStagesOptionsAndTeethRightThenLeft() {
        val case = Case("t-1",
            upperAppliance = Appliance("Partial denture", arch = "Upper", currentTeeth = "ur5,UL3,ur2,ul1,",
                currentClasps = "ur6,", currentByte = true, currentFit = true, currentTryIn = true),
            lowerAppliance = Appliance("Bleaching tray", "2 mm", "Lower", currentTeeth = "ll4,lr7,", currentColor = "Blue",
                currentReservoirs = true))
        assertEquals(listOf("*Upper arch:", "Partial denture", "\u2713 Bite block", "\u2713 Fit", "\u2713 Try-in",
            "- Upper teeth on: R(52|13)L", "- Upper clasps on: R(6|)L"), lines(appliances.getUpperApplianceText(case, context)))
        assertEquals(listOf("*Lower arch:", "Bleaching tray", "- Thickness: 2 mm", "- Colour: Blue", "\u2713 Reservoirs",
            "- Lower teeth on: R(7|4)L"), lines(appliances.getLowerApplianceText(case, context)))
        assertEquals("", appliances.getUpperApplianceText(Case("t-2"), context))
    }

    @Test
    fun senderLinesFallBackToNaOneByOne() {
        val text = TextCaseCaseFile(context, appliances)
        val nameless = User("u").apply { firstName = ""; lastName = ""; email = "d@example.com"; workPlaceName = ""; workPlaceAddress = ""; phoneNumber = "" }
        assertEquals(listOf("-From: d@example.com", "-Workplace: N/A", "-Dental practice address: N/A", "-Phone number: N/A"),
            senderLines(text.parseCaseToText(Case("t-3"), nameless)))
        val noAddress = User("u").apply { workPlaceName = "Smile Clinic"; workPlaceAddress = "" }
        assertEquals("-Workplace: Smile Clinic", senderLines(text.parseCaseToText(Case("t-4"), noAddress))[1])
        // An empty first name has no initial: N/A stands for it.
        assertEquals("-Patient: N/A. Lee", lines(text.parseCaseToText(Case("t-5", patientName = "", patientLastName = "Lee"), noAddress))[1])
    }

    private fun senderLines(text: String) = lines(text).dropWhile { !it.startsWith("-From") }.take(4)
}

/*
 * Checks, for each appliance strategy, whether display() enables the "Add to docket" button for
 * given Appliance states. Button implements the display view interface but records only the
 * isButtonEnabled call. enabled() builds a strategy from an Appliance, calls display() on a fresh
 * Button and returns the recorded value. Partial denture and chrome frame share one table of
 * stages, and every other type has rows of its own.
 */
package com.elrivio.dentalmatch.rules

import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.*
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView
import org.junit.Assert.assertEquals
import org.junit.Test

/** When each appliance type lets the dialog's "Add to docket" button be pressed, as display() sets it. */
class ApplianceRulesTest {

    /** Records the button state that a strategy's display() sets; default texts read as "Standard". */
    private class Button : IApplianceDisplayCreationView {
        /**
         * Stays null if display() never sets the button, and null fails against both true and
         * false.
         */
        var enabled: Boolean? = null
        override fun isButtonEnabled(isEnabled: Boolean) { enabled = isEnabled }
        override fun getStringRes(stringId: Int) = "Standard"
        override fun setUpperTeeth(visibility: Int) {}
        override fun setLowerTeeth(visibility: Int) {}
        override fun setReservoirsViews(visibility: Int, isChecked: Boolean) {}
        override fun setStageViews(visibility: Int) {}
        override fun setThicknessViews(visibility: Int, thickness: String?) {}
        override fun setColorViews(visibility: Int, color: String?) {}
        override fun displayTypeTitle(type: Int) {}
        override fun displayArch(archResId: Int) {}
        override fun displayImage(imageId: Int) {}
    }

    /**
     * A fresh Button for each row, so no state carries over between cases.
     */
    private fun enabled(strategy: (Appliance) -> IAppliance, appliance: Appliance) =
        Button().also { strategy(appliance).display(it) }.enabled

    @Test
    fun addToDocketIsEnabledByTheRuleOfEachType() {
        // Partial denture and chrome frame: special tray or bite alone suffice; try-in and fit need teeth.
        val stages = listOf(
            Appliance() to false,
            Appliance(currentSTray = true) to true,
            Appliance(currentByte = true) to true,
            Appliance(currentTryIn = true) to false,
            Appliance(currentTryIn = true, currentTeeth = "ur1,") to true,
            Appliance(currentFit = true, currentClasps = "ur1,") to false,
            Appliance(currentFit = true, currentTeeth = "ul2,") to true,
            Appliance(currentSTray = true, currentFit = true) to false,
            Appliance(currentByte = true, currentTryIn = true, currentTeeth = "ll3,") to true)
        // Partial denture is built with "Upper" and chrome frame with "Lower", and both must pass
        // the same table. Fit with only clasps stays disabled, and a special tray combined with
        // fit is disabled because fit needs teeth.
        for (type in listOf<(Appliance) -> IAppliance>({ AppliancePartialDenture("Upper", it) }, { ApplianceChromeFrame("Lower", it) })) {
            // The message is the Appliance's string form, so a failure names the row.
            stages.forEach { (appliance, expected) -> assertEquals("$appliance", expected, enabled(type, appliance)) }
        }
        // An addition needs teeth or clasps, and whitespace-only teeth stays disabled. Bleaching
        // tray and essix retainer are disabled by a blank thickness, while mouth guard is disabled
        // by an empty colour. Repair, study model and reline are enabled with a default Appliance.
        val others = listOf<Triple<String, (Appliance) -> IAppliance, List<Pair<Appliance, Boolean>>>>(
            Triple("full denture", { ApplianceFullDenture("Upper", it) },
                listOf(Appliance() to false, Appliance(currentFit = true) to true)),
            Triple("addition", { ApplianceAddition("Lower", it) },
                listOf(Appliance(currentTeeth = " ") to false, Appliance(currentTeeth = "lr4,") to true, Appliance(currentClasps = "lr5,") to true)),
            Triple("bleaching tray", { ApplianceBleachingTray("Upper", it) },
                listOf(Appliance() to true, Appliance(currentThickness = "") to false, Appliance(currentThickness = "2 mm") to true)),
            Triple("essix retainer", { ApplianceEssixRetainer("Lower", it) },
                listOf(Appliance() to true, Appliance(currentThickness = " ") to false)),
            Triple("mouth guard", { ApplianceMouthGuard("Upper", it) },
                listOf(Appliance() to true, Appliance(currentColor = "") to false, Appliance(currentColor = "Red") to true)),
            Triple("repair", { ApplianceRepair("Upper", it) }, listOf(Appliance() to true)),
            Triple("study model", { ApplianceStudyModel("Lower", it) }, listOf(Appliance() to true)),
            Triple("reline", { ApplianceReline("Upper", it) }, listOf(Appliance() to true)))
        for ((name, type, rows) in others) {
            // The type name and the Appliance together label a failing row.
            rows.forEach { (appliance, expected) -> assertEquals("$name $appliance", expected, enabled(type, appliance)) }
        }
    }
}

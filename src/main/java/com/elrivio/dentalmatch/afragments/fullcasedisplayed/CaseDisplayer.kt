/*
 * Turns one dental Case into a sequence of calls on an IViewDisplayer, so the view only renders
 * what it is told. display is the single entry point: it calls onMotion first, then walks the case
 * fields in a fixed order, skipping null, empty or zero values. Each appliance goes through
 * manageApplianceDetailsToDisplay to a per-type, per-arch method. Tooth and clasp lists are
 * comma-separated strings, split by a shared helper that also asks the view to show the complete
 * mouth whenever at least one entry is kept. The class holds only the displayer reference, so
 * calling display again repeats the calls for the new case.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed

import com.github.marlonlom.utilities.timeago.TimeAgo
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDateShortTime

/*
 * Manage the display of the  current Dental Case.
 */
class CaseDisplayer constructor(private val mIViewDisplayer: IViewDisplayer) {
    /*
    Display the  case according to fields.
    *   1 - Check the field's value of the current object
    *   2- If its value is not empty, call the corresponding method to display it.
    *   @param dentalCase the case to display.
    */
    fun display(dentalCase: Case) {
        // onMotion is issued before any field is shown, so whatever it triggers on the view side
        // happens ahead of every display call below.
        mIViewDisplayer.onMotion()

        // The id is read without a null check; an empty id is simply not shown, and the remaining
        // fields are still processed.
        val caseId = dentalCase.id
        if (caseId.isNotEmpty()) mIViewDisplayer.displayCaseId(caseId)

        // Each optional text field follows the same rule: a null or empty string produces no view
        // call for that field.
        dentalCase.acrylicColor?.let {
            if (it.isNotEmpty()) mIViewDisplayer.displayAcrylicColor(it)
        }

        dentalCase.actualState?.let {
            if (it.isNotEmpty()) mIViewDisplayer.displayOrderState(it)
        }

        // Gender is passed on without a null check and matched exactly; see managePatientGender
        // for which values produce a call.
        managePatientGender(dentalCase.patientGender)

        dentalCase.patientName?.let {
            if (it.isNotEmpty()) mIViewDisplayer.displayPatientName(it)
        }

        // Unlike the other fields, the private flag always yields exactly one call, either private
        // or NHS.
        displayPrivateOrNhs(dentalCase.private)

        dentalCase.patientLastName?.let {
            if (it.isNotEmpty()) mIViewDisplayer.displayPatientLastName(it)
        }

        // A return date of 0 is treated as unset; any other value is formatted from milliseconds
        // into a full date with short time before being shown.
        dentalCase.returnDateInMills?.let { it ->
            if (it != 0L) mIViewDisplayer.displayReturnDate(parseDateMillsToStringFullDateShortTime(it))
        }
        // The creation date is shown as relative text through TimeAgo rather than as a calendar
        // date; 0 is skipped in the same way.
        dentalCase.creationDateInMills?.let {
            if (it != 0L) parseDateAndDisplay(it)
        }

        dentalCase.note?.let {
            if (it.isNotEmpty()) mIViewDisplayer.displayNote(it)
        }

        // Shade is only null-checked here; the empty check happens inside showShadeIfNotEmpty.
        dentalCase.shade?.let {
            showShadeIfNotEmpty(it)
        }

        // An appliance is shown only when its arch string matches the slot it sits in, so an upper
        // slot holding an appliance whose arch is "Lower", or any other spelling, displays
        // nothing.
        dentalCase.upperAppliance?.let {
            if (it.arch == "Upper") manageApplianceDetailsToDisplay(it)
        }
        // Because only "Lower" passes here, this appliance always takes the else branches inside
        // manageApplianceDetailsToDisplay and reaches the lower-arch methods.
        dentalCase.lowerAppliance?.let {
            if (it.arch == "Lower") manageApplianceDetailsToDisplay(it)
        }

        // The timeline needs both dates, so it is set only when neither is null; unlike the date
        // labels above, zero values are not filtered out here. The !! relies on the null check
        // just before it.
        dentalCase.creationDateInMills?.let { creationDate ->
            if (dentalCase.returnDateInMills != null) {
                mIViewDisplayer.setTimeLineDate(creationDate, dentalCase.returnDateInMills!!)
            }
        }
    }

    /*
    * Display the creation date parsed from Unix date
    */
    private fun parseDateAndDisplay(date: Long?) {
        // TimeAgo.using turns the epoch milliseconds into a phrase relative to the current time; a
        // null date leads to no view call.
        val parsedDate = if (date != null) TimeAgo.using(date) else null
        if (parsedDate != null) {
            mIViewDisplayer.displayCreationDate(parsedDate)
        }
    }


    /*
    Display the shade only if it's not empty.
     */
    private fun showShadeIfNotEmpty(shade: String) {
        if (shade.isNotEmpty()) mIViewDisplayer.displayShade(shade)
    }
    /*
    Verify and show the corresponding patient gender
    1 - Check the gender of the patient
    2- Display it
     */
    internal fun managePatientGender(gender: String) {
        // Matching is exact and case-sensitive: "MALE" and "FEMALE" each trigger their own call,
        // while any other value, such as "male" or an empty string, produces no gender call at
        // all.
        when (gender) {
            "MALE" -> mIViewDisplayer.displayPatientGenderMale()
            "FEMALE" -> mIViewDisplayer.displayPatientGenderFemale()
        }
    }

    /*
    Display the corresponding appliance type and its right element
    according to its type.
    @param type the appliance to display
     */
    private fun manageApplianceDetailsToDisplay(type: Appliance) {
        // The arch decides upper versus lower below: only the exact string "Upper" selects the
        // upper methods, and every other value falls through to the lower ones.
        val arch = type.arch
        // A null appliance type, or a type string not listed in the when, shows nothing for this
        // appliance, not even its type label.
        type.currentApplianceType?.let {
            when (it) {
                "Essix retainer" ->
                    if (arch == "Upper")
                        manageUpperEssix(type)
                    else manageLowerEssix(type)
                "Study model" ->
                    if (arch == "Upper") manageUpperStudyModel(type)
                    else manageLowerStudyModel(type)
                "Partial denture" ->
                    if (arch == "Upper") manageUpperPartialDenture(type)
                    else manageLowerPartialDenture(type)
                "Bleaching tray" ->
                    if (arch == "Upper") manageUpperBleachingTray(type)
                    else manageLowerBleachingTry(type)
                "Reline" ->
                    if (arch == "Upper") manageUpperReline(type)
                    else manageLowerReline(type)
                "Repair" ->
                    if (arch == "Upper") manageUpperRepair(type)
                    else manageLowerRepair(type)
                "Addition" ->
                    if (arch == "Upper") manageUpperAddition(type)
                    else manageLowerAddition(type)
                "Chrome frame" ->
                    if (arch == "Upper") manageUpperChrome(type)
                    else manageLowerChrome(type)
                "Mouth guard" ->
                    if (arch == "Upper") manageUpperMouthGuard(type)
                    else manageLowerMouthGuard(type)
                "Full denture" ->
                    if (arch == "Upper") manageUpperFullDenture(type)
                    else manageLowerFullDenture(type)
            }
        }
    }

    /*
  Display the upper bleaching tray appliance details
   */
    private fun manageUpperBleachingTray(type: Appliance) {
        // Each appliance method sends the type label resource first, so the label goes out before
        // any detail and even when no detail field is set.
        mIViewDisplayer.displayUpperApplianceType(R.string.bleaching_tray_type)
        type.currentThickness?.let {
            mIViewDisplayer.displayUpperThickness(it)
        }
        // Reservoirs are shown only when the flag is true; null and false both give no call.
        type.currentReservoirs?.let {
            if (it) mIViewDisplayer.displayUpperReservoirs()
        }
    }

    /*
   Display the lower bleaching tray appliance details
    */
    private fun manageLowerBleachingTry(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.bleaching_tray_type)
        type.currentThickness?.let {
            mIViewDisplayer.displayLowerThickness(it)
        }
        type.currentReservoirs?.let {
            if (it)
                mIViewDisplayer.displayLowerReservoirs()
        }
    }

    /*
  Display the upper reline appliance details
   */
    private fun manageUpperReline(type: Appliance) {
        // Relines send only the type label, as do repairs and study models.
        mIViewDisplayer.displayUpperApplianceType(R.string.reline_type)

    }

    /*
    Display the lower reline appliance details
     */
    private fun manageLowerReline(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.reline_type)

    }

    /*
    Display the upper repair appliance details
     */
    private fun manageUpperRepair(type: Appliance) {
        mIViewDisplayer.displayUpperApplianceType(R.string.repair_type)
    }

    /*
    Display the lower repair appliance details
     */
    private fun manageLowerRepair(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.repair_type)

    }

    /*
   Display the upper addition appliance details
    */
    private fun manageUpperAddition(type: Appliance) {
        mIViewDisplayer.displayUpperApplianceType(R.string.addition_type)

        // Clasps and then teeth are split into trimmed, lowercase entries, and each entry becomes
        // its own display call in the order written. Splitting any non-empty entry also makes the
        // complete mouth visible.
        type.currentClasps?.let {
            val upperClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperClasp in upperClasps) {
                if (upperClasp.isNotEmpty()) mIViewDisplayer.displayUpperClasp(upperClasp)
            }
        }
        type.currentTeeth?.let {
            val upperTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperTooth in upperTeeth) {
                if (upperTooth.isNotEmpty()) mIViewDisplayer.displayUpperTooth(upperTooth)
            }
        }

    }

    /*
    Display the lower addition appliance details
     */
    private fun manageLowerAddition(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.addition_type)

        type.currentClasps?.let {
            val lowerClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerClasp in lowerClasps) {
                if (lowerClasp.isNotEmpty()) mIViewDisplayer.displayLowerClasp(lowerClasp)
            }
        }
        type.currentTeeth?.let {
            val lowerTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerTooth in lowerTeeth) {
                if (lowerTooth.isNotEmpty()) mIViewDisplayer.displayLowerTooth(lowerTooth)
            }
        }
    }

    /*
    Display the upper chrome frame appliance details
     */
    private fun manageUpperChrome(type: Appliance) {
        mIViewDisplayer.displayUpperApplianceType(R.string.chrome_frame_type)

        // The four stage flags are plain booleans, each adding one indicator independently, in the
        // fixed order try-in, byte, special tray, fit.
        if (type.currentTryIn) mIViewDisplayer.displayUpperTryIn()
        if (type.currentByte) mIViewDisplayer.displayUpperByte()
        if (type.currentSTray) mIViewDisplayer.displayUpperSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayUpperFit()

        // Same clasp-then-teeth handling as for additions, so a currentClasps of "UL4, UL5" gives
        // two clasp calls, with "ul4" and "ul5".
        type.currentClasps?.let {
            val upperClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperClasp in upperClasps) {
                if (upperClasp.isNotEmpty()) mIViewDisplayer.displayUpperClasp(upperClasp)
            }
        }
        type.currentTeeth?.let {
            val upperTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperTooth in upperTeeth) {
                if (upperTooth.isNotEmpty()) mIViewDisplayer.displayUpperTooth(upperTooth)
            }
        }
    }

    /*
   Display the lower chrome frame appliance details
    */
    private fun manageLowerChrome(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.chrome_frame_type)
        if (type.currentTryIn) mIViewDisplayer.displayLowerTryIn()
        if (type.currentByte) mIViewDisplayer.displayLowerByte()
        if (type.currentSTray) mIViewDisplayer.displayLowerSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayLowerFit()
        type.currentClasps?.let {
            val lowerClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerClasp in lowerClasps) {
                if (lowerClasp.isNotEmpty()) mIViewDisplayer.displayLowerClasp(lowerClasp)
            }
        }
        type.currentTeeth?.let {
            val lowerTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerTooth in lowerTeeth) {
                if (lowerTooth.isNotEmpty()) mIViewDisplayer.displayLowerTooth(lowerTooth)
            }
        }
    }

    /*
  Display the upper mouth guard appliance details
   */
    private fun manageUpperMouthGuard(type: Appliance) {
        // Mouth guards show thickness and colour whenever each is non-null; only null is filtered
        // here, with no empty check.
        mIViewDisplayer.displayUpperApplianceType(R.string.mouth_guard_type)
        type.currentThickness?.let {
            mIViewDisplayer.displayUpperThickness(it)
        }
        type.currentColor?.let {
            mIViewDisplayer.displayUpperMouthGuardColor(it)
        }

    }

    /*
   Display the lower mouth guard appliance details
    */
    private fun manageLowerMouthGuard(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.mouth_guard_type)
        type.currentThickness?.let {
            mIViewDisplayer.displayLowerThickness(it)
        }
        type.currentColor?.let {
            mIViewDisplayer.displayLowerMouthGuardColor(it)
        }
    }


    /*
   Display the upper Essix retainer details
    */
    private fun manageUpperEssix(type: Appliance) {
        // Essix retainers send just the label and, when it is non-null, the thickness.
        mIViewDisplayer.displayUpperApplianceType(R.string.essix_retainer_type)

        type.currentThickness?.let {
            mIViewDisplayer.displayUpperThickness(it)
        }
    }

    /*
    Display the lower Essix retainer details
     */
    private fun manageLowerEssix(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.essix_retainer_type)

        type.currentThickness?.let {
            mIViewDisplayer.displayLowerThickness(it)
        }
    }

    /*
  Display the upper study model details
   */
    private fun manageUpperStudyModel(type: Appliance) {
        mIViewDisplayer.displayUpperApplianceType(R.string.study_model_type)

    }

    /*
    Display the lower study model  details
     */
    private fun manageLowerStudyModel(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.study_model_type)

    }

    /*
    Display the upper partial Denture details
     */
    private fun manageUpperPartialDenture(type: Appliance) {
        // Partial dentures combine both kinds of detail: the stage flags first, then clasps and
        // teeth.
        mIViewDisplayer.displayUpperApplianceType(R.string.partial_denture_type)
        if (type.currentTryIn) mIViewDisplayer.displayUpperTryIn()
        if (type.currentByte) mIViewDisplayer.displayUpperByte()
        if (type.currentSTray) mIViewDisplayer.displayUpperSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayUpperFit()
        type.currentClasps?.let {
            val upperClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperClasp in upperClasps) {
                if (upperClasp.isNotEmpty()) mIViewDisplayer.displayUpperClasp(upperClasp)
            }
        }
        type.currentTeeth?.let {
            val upperTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (upperTooth in upperTeeth) {
                if (upperTooth.isNotEmpty()) mIViewDisplayer.displayUpperTooth(upperTooth)
            }
        }
    }

    /*
   Display the lower partial Denture details
    */
    private fun manageLowerPartialDenture(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.partial_denture_type)
        if (type.currentTryIn) mIViewDisplayer.displayLowerTryIn()
        if (type.currentByte) mIViewDisplayer.displayLowerByte()
        if (type.currentSTray) mIViewDisplayer.displayLowerSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayLowerFit()
        type.currentClasps?.let {
            val lowerClasps = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerClasp in lowerClasps) {
                if (lowerClasp.isNotEmpty()) mIViewDisplayer.displayLowerClasp(lowerClasp)
            }
        }
        type.currentTeeth?.let {
            val lowerTeeth = splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(it)
            for (lowerTooth in lowerTeeth) {
                if (lowerTooth.isNotEmpty()) mIViewDisplayer.displayLowerTooth(lowerTooth)
            }
        }
    }

    /*
     Display the upper full denture details
      */
    private fun manageUpperFullDenture(type: Appliance) {
        // Full dentures show the stage flags but no teeth or clasps, so this method never triggers
        // the complete mouth view.
        mIViewDisplayer.displayUpperApplianceType(R.string.full_denture_type)
        if (type.currentTryIn) mIViewDisplayer.displayUpperTryIn()
        if (type.currentByte) mIViewDisplayer.displayUpperByte()
        if (type.currentSTray) mIViewDisplayer.displayUpperSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayUpperFit()
    }

    /*
     Display the lower full denture details
      */
    private fun manageLowerFullDenture(type: Appliance) {
        mIViewDisplayer.displayLowerApplianceType(R.string.full_denture_type)
        if (type.currentTryIn) mIViewDisplayer.displayLowerTryIn()
        if (type.currentByte) mIViewDisplayer.displayLowerByte()
        if (type.currentSTray) mIViewDisplayer.displayLowerSpecialTray()
        if (type.currentFit) mIViewDisplayer.displayLowerFit()
    }

    /*
    Display order as private or NHS case
    @Param isPrivate true if the order is private, false if not
     */
    private fun displayPrivateOrNhs(isPrivate: Boolean) {
        if (isPrivate) {
            mIViewDisplayer.displayOrderPrivate()
        } else {
            mIViewDisplayer.displayOrderNhs()
        }
    }

    /*
    Split the teeth or clasps on each comma in the string.
    Each element is trimmed and lowercased; empty elements are skipped,
    and every kept element makes sure the complete mouth is visible.
     */
    internal fun splitTeethOrClaspsIntoArrayListAndMakeCompleteMouthVisible(teethOrClasps: String):
            ArrayList<String> {
        val teeth = ArrayList<String>()
        // Worked example: " 11, UR3 ,, " splits into four pieces; trimming and lowercasing give
        // "11", "ur3", "" and "", so the result is ["11", "ur3"] and the visibility check runs
        // twice.
        val listTemp = teethOrClasps.split(",")
        for (tooth in listTemp) {
            // Lowercasing makes "UR3" and "ur3" reach the view identically; duplicate entries are
            // kept, not merged.
            val toothElement = tooth.trim().lowercase()
            if (toothElement.isNotEmpty()) {
                // The view check runs once per kept entry, before the entry is added; an input of
                // only commas or spaces never touches the view.
                onCheckCompleteMouthVisibility()
                teeth.add(toothElement)
            }

        }
        // A new list is returned on each call; an empty input string splits into one empty piece,
        // which is skipped, giving an empty list.
        return teeth
    }

    /*
   Check if the complete mouth is visible, if not make it visible.
    */
    internal fun onCheckCompleteMouthVisibility() {
        // Asking first means setCompleteMouthVisible is called only when the view reports the
        // complete mouth as not visible.
        if (!mIViewDisplayer.isCompleteMouthVisible()) {
            mIViewDisplayer.setCompleteMouthVisible()
        }
    }
}

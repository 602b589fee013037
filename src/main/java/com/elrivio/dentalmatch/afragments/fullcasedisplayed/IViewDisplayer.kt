/*
 * Display callbacks for one dental case: each function pushes a single field, such as teeth,
 * appliance types, shade, patient details, clasps or thickness, onto the screen. The functions
 * without an argument show a fixed marker for a yes/no option. The return date, creation date,
 * timeline and motion hooks have empty default bodies, so implementers may leave them out.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed

interface IViewDisplayer {

    fun displayUpperTooth(upperTooth: String)

    fun displayLowerTooth(lowerTooth: String)

    fun displayUpperApplianceType(upperAppType: Int)

    fun displayLowerApplianceType(lowerAppType: Int)

    /**
     * Pairs with isCompleteMouthVisible, which lets callers ask whether the whole-mouth view was
     * already switched on.
     */
    fun setCompleteMouthVisible()

    fun isCompleteMouthVisible(): Boolean

    fun displayShade(shadeName: String)

    fun displayUpperByte()

    fun displayLowerByte()

    fun displayJobRate(jobRate: Float)

    fun displayPatientName(patientName: String)

    fun displayPatientLastName(patientLastName: String)

    fun displayCaseId(caseId: String)

    fun displayNote(note: String)

    fun displayUpperFit()

    fun displayLowerFit()

    fun displayUpperTryIn()

    fun displayLowerTryIn()

    fun displayUpperReservoirs()

    fun displayLowerReservoirs()

    fun displayUpperMouthGuardColor(selectedMouthGuardColor: String)

    fun displayLowerMouthGuardColor(selectedMouthGuardColor: String)

    fun displayUpperSpecialTray()

    fun displayLowerSpecialTray()

    fun displayOrderPrivate()

    fun displayOrderNhs()

    fun displayOrderState(currentState: String)

    fun displayReturnDate(returnDate: String) {}

    fun displayCreationDate(date: String) {}

    fun displayPatientGenderMale()

    fun displayPatientGenderFemale()

    /**
     * Both arguments are Long timestamps, creation first and return second.
     */
    fun setTimeLineDate(caseCreationTimeDate: Long, dateReturnInMillis: Long) {}

    fun onMotion() {}

    fun displayAcrylicColor(color: String)

    fun displayUpperClasp(clasp: String)

    fun displayLowerClasp(clasp: String)

    fun displayUpperThickness(thickness: String)

    fun displayLowerThickness(thickness: String)
}

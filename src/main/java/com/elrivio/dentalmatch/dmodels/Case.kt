/*
 * Mutable data holder for one case: patient names, creation and return times in milliseconds,
 * state, shade, upper and lower appliances and an attached collaborator.
 */
package com.elrivio.dentalmatch.dmodels

data class Case(
    var id: String,
    var userName: String? = null,
    var patientName: String? = null,
    var patientLastName: String? = null,
    var creationDateInMills: Long? = null,
    var returnDateInMills: Long? = null,
    var note: String? = null,
    var location: String? = null,
    var `private`: Boolean = false,
    var jobRate: Float? = null,
    var patientGender: String = "",
    var acrylicColor: String? = null,
    var actualState: String? = null,
    var nextStage: String? = null,
    var upperAppliance: Appliance? = null,
    var lowerAppliance: Appliance? = null,
    var dCollaborator: DentalCollaborator? = null,
    var shade: String? = null,

    ){

    /**
     * Builds an empty case, with an empty id and every other field at its default, for callers
     * that need a no-argument constructor.
     */
    constructor() : this("")

}

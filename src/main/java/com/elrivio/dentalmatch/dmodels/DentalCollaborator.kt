/*
 * Mutable data holder for a collaborator's profile and contact details, where only id and userType
 * are required.
 */
package com.elrivio.dentalmatch.dmodels

data class DentalCollaborator(
    var id: String,
    var userType: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var profileImageUrl: String? = null,
    var phoneNumber: String? = null,
    var workPlaceAddress: String? = null,
    var workplaceName: String? = null,
    var email: String? = null,
    var postcode: String? = null
    ) {
    /**
     * Sets id and userType to empty strings and leaves every other field null.
     */
    constructor() : this("","")
}

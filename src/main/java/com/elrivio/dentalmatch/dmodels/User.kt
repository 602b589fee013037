package com.elrivio.dentalmatch.dmodels

/**
 * Placeholder defaults apply only through the primary constructor; the no-arg constructor sets
 * every field empty or null.
 */
data class User (
    var id: String,
    var firstName: String = "MyName",
    var lastName: String = "MySurname",
    var phoneNumber: String = "MyPhoneNumber",
    var profileImageUri: String? = null,
    var workPlaceName: String = "MySurgeryName",
    var workPlaceAddress: String = "MySurgeryAddress",
    var userType: String = "",
    var email: String = "",
    var backgroundUri: String? = null
) {
    // Empty user, e.g. for deserialization
    constructor() : this("", "", "", "", null, "", "", "", "", null)
}

/*
 * Holds one appliance's selected options as mutable fields, with text choices defaulting to null
 * and flags to false.
 */
package com.elrivio.dentalmatch.dmodels

/**
 * Every parameter has a default, so Appliance() builds an empty selection, and equality compares
 * all eleven fields.
 */
data class Appliance(
    var currentApplianceType: String? = null,
    var currentThickness: String? = null,
    var arch: String? = null,
    var currentTeeth: String? = null,

    
    var currentClasps: String? = null,
    var currentColor: String? = null,
    var currentReservoirs: Boolean? = false,

    var currentSTray: Boolean = false,
    var currentFit: Boolean = false,
    var currentTryIn: Boolean = false,
    var currentByte: Boolean = false,


    )

package com.elrivio.dentalmatch.afragments.createcase

/**
 * Argument key carrying the id of the case to edit.
 */
private const val CASE_ID_EDIT = "case id edit"

package com.elrivio.dentalmatch.afragments.dashboard

/**
 * Bundle key for the id of a newly created case. It is public, unlike CASE_ID_EDIT, so it is
 * visible outside this file.
 */
const val CASE_ID_KEY_NEW_CASE_WAS_CREATED = "CASE_ID_KEY_NEW_CASE_WAS_CREATED"

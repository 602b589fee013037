/*
 * Declares a file-private constant holding the clipboard label for a case id.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress

private const val CASE_ID_LABEL = "CASE_ID_LABEL"

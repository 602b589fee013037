/*
 * Holds the profile mode keys and a shared, mutable current mode.
 */
package com.elrivio.dentalmatch.afragments.profile

object ProfileConstants {
    val EDIT_MODE: String = "profile_edit_mode"
    val DISPLAY_MODE: String = "profile_display_mode"
    var currentProfileMode = DISPLAY_MODE
}

/*
 * Human-readable appliance type names. Each value is the display text itself.
 */
package com.elrivio.dentalmatch.utils.constants

object ApplianceType {
  const val FULL_DENTURE = "Full denture"
  const val PARTIAL_DENTURE = "Partial denture"
  const val CHROME_FRAME = "Chrome frame"
  const val ESSIX_RETAINER = "Essix retainer"
  const val ADDITION = "Addition"
  const val RELINE = "Reline"
  const val MOUTH_GUARD = "Mouth guard"
  const val REPAIR = "Repair"
  const val STUDY_MODEL = "Study model"
  const val BLEACHING_TRAY = "Bleaching tray"
  /**
   * NONE is the only upper-case value, so it differs from the display-style entries.
   */
  const val NONE = "NONE"



}

/*
 * Display names for the two appliance arches.
 */
package com.elrivio.dentalmatch.utils.constants

object ApplianceArch {
  const val Upper = "Upper"
  const val Lower = "Lower"
}

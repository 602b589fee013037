/*
 * Appliance validation states, declared var, so they can be reassigned at runtime.
 */
package com.elrivio.dentalmatch.utils.constants

object ApplianceErrorState {
  var VALID = "VALID"
  var NON_VALID = "NON_VALID"
  var EMPTY = "EMPTY"
  var REQUIRES_SHADE = "REQUIRES_SHADE"
}

/*
 * The two user roles, stored as display strings.
 */
package com.elrivio.dentalmatch.utils.constants

object UserType {
  const val TECHNICIAN = "Technician"
  const val DENTIST = "Dentist"
}

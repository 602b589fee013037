/*
 * Screen identifiers, plus one shared, mutable record of the screen currently shown.
 */
package com.elrivio.dentalmatch.utils.constants

object Screens {
  const val DASHBOARD = "DASHBOARD"
  const val PROFILE = "PROFILE"
  const val DOCKET_GENERATOR = "DOCKET_GENERATOR"
  const val CREATE_NEW_APPOINTMENT = "CREATE_NEW_APPOINTMENT"
  const val EDIT_APPOINTMENT = "EDIT_APPOINTMENT"
  const val FULL_CASE_IN_PROGRESS ="FULL_CASE_IN_PROGRESS"
  const val ON_HOLD_LIST ="ON_HOLD_LIST"
  const val MORE ="MORE"
  const val FEEDBACK ="FEEDBACK"
  const val TERMS_AND_CONDITIONS ="TERMS_AND_CONDITIONS"

  @JvmField var currentScreen = ""
  fun getCurrentScreen() = currentScreen
  fun setCurrentScreen(screen: String) { currentScreen = screen }

}

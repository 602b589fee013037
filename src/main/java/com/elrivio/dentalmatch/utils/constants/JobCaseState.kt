/*
 * Case progress states stored as lower-case strings.
 */
package com.elrivio.dentalmatch.utils.constants

object JobCaseState {
  const val IN_PROGRESS = "in progress"
  const val COMPLETED ="completed"
  const val IMPRESSIONS ="impressions"
}

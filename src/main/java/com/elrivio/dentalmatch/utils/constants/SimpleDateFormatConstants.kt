/*
 * Date patterns: the first is a date-time with no zone, the second is day, abbreviated month and
 * four-digit year.
 */
package com.elrivio.dentalmatch.utils.constants

object SimpleDateFormatConstants {
  const val CREATION_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
  const val COMPLETED_DATE_FORMAT = "dd MMM yyyy"
}

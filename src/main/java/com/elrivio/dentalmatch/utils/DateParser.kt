package com.elrivio.dentalmatch.utils

import com.elrivio.dentalmatch.utils.constants.SimpleDateFormatConstants
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Each function formats a time in milliseconds for display, in the device's locale and time zone.

/**
 * Time only, e.g. 14:30.
 */
fun parseDateMillsToStringShortTime(dateInMills: Long): String {
    return DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(dateInMills))
}

/**
 * Date only, e.g. 05 Mar 2020.
 */
fun parseDateMillsToStringMediumDateFormat(dateInMills: Long): String {
    return SimpleDateFormat(SimpleDateFormatConstants.COMPLETED_DATE_FORMAT, Locale.getDefault()).format(Date(dateInMills))
}

/**
 * Date and time, e.g. 05 Mar 2020, 14:30.
 */
fun parseDateMillsToStringMediumDateShortTime(dateInMills: Long): String {
    return "${parseDateMillsToStringMediumDateFormat(dateInMills)}, ${parseDateMillsToStringShortTime(dateInMills)}"
}

/**
 * Date with the day of the week and the full month name, e.g. Thursday, 5 March 2020.
 */
fun parseDateMillsToStringFullDate(dateInMills: Long): String {
    return DateFormat.getDateInstance(DateFormat.FULL).format(Date(dateInMills))
}

/**
 * Full date followed by the time, e.g. Thursday, 5 March 2020, 14:30.
 */
fun parseDateMillsToStringFullDateShortTime(dateInMills: Long): String {
    return "${parseDateMillsToStringFullDate(dateInMills)}, ${parseDateMillsToStringShortTime(dateInMills)}"
}

/**
 * Short day of the week with the day and month, e.g. Thu 5 Mar.
 */
fun parseDateMillsToStringDayMonthDate(dateInMills: Long): String {
    return SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(Date(dateInMills))
}

/*
 * Computes local-time day boundaries and tests a millisecond timestamp against now or against
 * yesterday, today and tomorrow. Each midnight getter builds a fresh GregorianCalendar in the
 * default time zone, zeroes the time fields and then shifts whole days, so results follow the
 * device clock at call time. The day tests use the half-open range between two midnights, each
 * read by a separate getter call.
 */
package com.elrivio.dentalmatch.utils.interfaces

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

interface IDateTimeCalculator {

    /**
     * Returns false for null; the return inside apply leaves the function, so the elvis branch is
     * reached only when the input is null.
     */
    fun isTimeAfterNow(timeInMills: Long?): Boolean{
        timeInMills?.apply {
            return Date(this).after(Date())
        }?: return false
    }

    /**
     * Null likewise gives false; a time equal to now is neither before nor after it.
     */
    fun isTimeBeforeNow(timeInMills: Long?): Boolean{
        timeInMills?.apply {
            return Date(this).before(Date())
        }?: return false
    }

    /**
     * Each day runs from its midnight, included, to the next midnight, excluded: a time exactly at
     * today's midnight is today.
     */
    fun isDateInMillsToday(dateInMills: Long): Boolean {
        val date = Date(dateInMills)
        return !date.before(getTodayMidnight().time) && date.before(getTomorrowMidnight().time)
    }


    /**
     * Example: at 15:00 today, 00:00 tomorrow counts as tomorrow, while 00:00 the day after does
     * not.
     */
    fun isDateInMillsTomorrow(dateInMills: Long): Boolean {
        val date = Date(dateInMills)
        return !date.before(getTomorrowMidnight().time) && date.before(getDayAfterTomorrowMidnight().time)
    }

    fun isDateInMillsYesterday(dateInMills: Long): Boolean {
        val date = Date(dateInMills)
        return !date.before(getYesterdayMidnight().time) && date.before(getTodayMidnight().time)
    }

    fun getTodayMidnight(): Calendar {
        val todayMidnight = GregorianCalendar()
        todayMidnight.set(Calendar.HOUR_OF_DAY, 0)
        todayMidnight.set(Calendar.MINUTE, 0)
        todayMidnight.set(Calendar.SECOND, 0)
        todayMidnight.set(Calendar.MILLISECOND, 0)
        return todayMidnight
    }

    fun getYesterdayMidnight(): Calendar {
        val yesterdayMidnight = GregorianCalendar()
        yesterdayMidnight.set(Calendar.HOUR_OF_DAY, 0)
        yesterdayMidnight.set(Calendar.MINUTE, 0)
        yesterdayMidnight.set(Calendar.SECOND, 0)
        yesterdayMidnight.set(Calendar.MILLISECOND, 0)
        // Time fields are zeroed before the shift; add rolls over month and year, so midnight on
        // the 1st becomes midnight on the last day of the previous month.
        yesterdayMidnight.add(Calendar.DAY_OF_MONTH, -1)
        return yesterdayMidnight
    }

    fun getTomorrowMidnight(): Calendar {
        val tomorrowMidnight = GregorianCalendar()
        tomorrowMidnight.set(Calendar.HOUR_OF_DAY, 0)
        tomorrowMidnight.set(Calendar.MINUTE, 0)
        tomorrowMidnight.set(Calendar.SECOND, 0)
        tomorrowMidnight.set(Calendar.MILLISECOND, 0)
        tomorrowMidnight.add(Calendar.DAY_OF_MONTH, 1)
        return tomorrowMidnight
    }

    fun getDayAfterTomorrowMidnight(): Calendar {
        val dayAfterTomorrowMidnight = GregorianCalendar()
        dayAfterTomorrowMidnight.set(Calendar.HOUR_OF_DAY, 0)
        dayAfterTomorrowMidnight.set(Calendar.MINUTE, 0)
        dayAfterTomorrowMidnight.set(Calendar.SECOND, 0)
        dayAfterTomorrowMidnight.set(Calendar.MILLISECOND, 0)
        dayAfterTomorrowMidnight.add(Calendar.DAY_OF_MONTH, 2)
        return dayAfterTomorrowMidnight
    }
}

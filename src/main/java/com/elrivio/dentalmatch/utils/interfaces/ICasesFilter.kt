/*
 * Filters and orders Case lists by return date or creation date, comparing against the current
 * clock and the day bounds inherited from IDateTimeCalculator. Cases with a null returnDateInMills
 * are dropped by each date filter. Each method returns a new list and leaves the input untouched.
 */
package com.elrivio.dentalmatch.utils.interfaces

import com.elrivio.dentalmatch.dmodels.Case
import java.util.ArrayList
import java.util.Date

interface ICasesFilter: IDateTimeCalculator{

    /**
     * Keeps cases whose return time is strictly after now, in ascending return time; a time equal
     * to the current instant lands in neither this list nor the passed one.
     */
    fun sortByFutureAppointments(allCases: List<Case>): List<Case> {
        val listCases = ArrayList<Case>()
        for (case in allCases) {
            case.returnDateInMills?.apply {
                if (Date(this).after(Date())) {
                    listCases.add(case)
                }
            }
        }
        return listCases.sortedWith(compareBy({ it.returnDateInMills }, { it.returnDateInMills }))
    }

    /**
     * Strictly past return times, newest first; the result is non-null whenever the input is,
     * despite the nullable return type.
     */
    fun sortByPassedAppointmentsByReturnDateReversed(allCases: List<Case>): List<Case>? {
        val listCases = ArrayList<Case>()
        for (case in allCases) {
            case.returnDateInMills?.apply {
                if (Date(this).before(Date())) {
                    listCases.add(case)
                }
            }
        }
        return sortByReturnDate(listCases)?.reversed()
    }

    /**
     * Today's midnight is included and tomorrow's excluded; the bounds are recomputed for each
     * case, and input order is kept.
     */
    fun sortByTodayAppointments(cases: List<Case>): ArrayList<Case> {
        val listCases = ArrayList<Case>()
        for (case in cases) {
            case.returnDateInMills?.apply {
                Date(this)?.let {
                    if (isDateInMillsToday(it.time)) {
                        listCases.add(case)
                    }
                }
            }
        }
        return listCases
    }

    /**
     * Ascending by return time; compareBy orders null times before any value.
     */
    fun sortByReturnDate(cases: List<Case>?): List<Case>? {
        return cases?.sortedWith(compareBy({ it.returnDateInMills }, { it.returnDateInMills }))
    }

    fun sortByDateAllFutureCases(allCases: List<Case>): List<Case>? {
        val listOfFutureCases = sortByFutureAppointments(allCases)
        return sortByReturnDate(listOfFutureCases)
    }

    fun sortByCreationDate(cases: List<Case>): List<Case> {
        return cases.sortedWith(compareBy({ it.creationDateInMills }, { it.creationDateInMills }))
    }


}

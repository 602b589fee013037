/*
 * Drives the appointment clock widget from a list of cases. setData treats the list returned by
 * sortByTodayAppointments as today's cases: it shows their total and done counts, puts their times
 * on the circle, then shows the first entry of sortByFutureAppointments in the centre as today,
 * tomorrow or a date. The circle view gets this presenter as its invalidate listener in
 * onViewLoaded, so onInvalidateView can refresh the centre text and the done count as times pass.
 * attachView must come before onViewLoaded, and after onDetach every view call is skipped.
 */
package com.elrivio.dentalmatch.rcompoundviews.appointment

import android.util.Log
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressPresenter
import com.elrivio.dentalmatch.utils.interfaces.ICasesFilter
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import javax.inject.Inject

class AppointmentClockPresenter @Inject constructor() : AppointmentClockContract.Presenter, ICasesFilter,
    CircleProgressPresenter.OnPostInvalidateListener {

    companion object {
        private const val TAG = "ApClockPresenter"
    }

    private var mView: AppointmentClockContract.View? = null

    private var mTotalTodayAppointments: Int = 0
    private var mExpiredAppointmentsOfToday: Int = 0
    /**
     * Set on each refresh; its first entry is taken as the next appointment, and onInvalidateView
     * rebuilds the display from it.
     */
    private var mAllSortedFutureAppointments: List<Case>? = null
    /**
     * Working copy of the sorted future list, refilled on each refresh and scanned by
     * onInvalidateView for entries whose time has passed.
     */
    private val mLoopSortedTemporaryFutureAppointments: MutableList<Case> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Kept so the done count can be recomputed on invalidation without new data.
     */
    private var mTodayCases: ArrayList<Case> = arrayListOf()


    override fun attachView(view: AppointmentClockContract.View) {
        mView = view
    }

    override fun onViewLoaded() {
        mView?.setPostInvalidateListener(this)
    }

    override fun onDetach() {
        mView = null
    }


    /**
     * Order matters: counts go out first, then circle markers, then the centre text, which is
     * cleared before being refilled. With no view attached only the fields change.
     */
    override fun setData(cases: List<Case>) {
        mTodayCases = sortByTodayAppointments(cases)
        mTotalTodayAppointments = mTodayCases.size
        mView?.showTotalAppointments(mTotalTodayAppointments)
        mExpiredAppointmentsOfToday = getExpiredAppointmentsOfToday(mTodayCases).size
        mView?.showDoneAppointments(mExpiredAppointmentsOfToday)

        setAppointmentsInTheCircle(mTodayCases)
        sortByNextAppointmentsAndDisplayDataOnCorrectDateOrDay(cases)
    }

    private fun setAppointmentsInTheCircle(todayCases: ArrayList<Case>) {
        val allAppointmentsOfToday = arrayListOf<Calendar>()
        todayCases.forEach { todayCase ->
            val calendar = Calendar.getInstance()
            todayCase.returnDateInMills?.let {
                calendar.timeInMillis = it
                allAppointmentsOfToday.add(calendar)

            }
        }
        mView?.setAppointmentsInTheCircleView(allAppointmentsOfToday)

    }

    private fun getExpiredAppointmentsOfToday(todayCases: List<Case>): ArrayList<Case> {
        val expiredAppointments = arrayListOf<Case>()

        // Now is read per case, and cases with no return date never count as done. Example: cases
        // at 09:00 and 15:00 checked at 12:00 give a count of 1.
        todayCases.forEach { case ->
            var caseDate: Date? = null
            case.returnDateInMills?.let { returnDateInMills ->
                caseDate = Date(returnDateInMills)
            }
            caseDate?.let { date ->
                val now = Date()
                if (date.before(now))
                    expiredAppointments.add(case)
            }

        }
        return expiredAppointments
    }

    private fun sortByNextAppointmentsAndDisplayDataOnCorrectDateOrDay(allCases: List<Case>) {
        // Cleared up front so stale patient or time text does not remain; if the upcoming case has
        // no return date, nothing else is shown afterwards.
        mView?.clearTextAppointments()
        mAllSortedFutureAppointments = sortByFutureAppointments(allCases)

        mAllSortedFutureAppointments?.let { sortedFutureAppointments ->
            mLoopSortedTemporaryFutureAppointments.clear()
            if (sortedFutureAppointments.isNotEmpty()) {
                mLoopSortedTemporaryFutureAppointments.addAll(sortedFutureAppointments)

                // Index 0 is used, so the sort order decides which case counts as next.
                var upcomingCase: Case = sortedFutureAppointments[0]

                val returnDate =
                    if (upcomingCase.returnDateInMills != null) Date(
                        upcomingCase.returnDateInMills!!
                    ) else null

                returnDate?.let {

                    when {

                        // Each day runs from its midnight, included, to the next, excluded.
                        isDateInMillsToday(it.time) -> {
                            onAppointmentsIsToday(upcomingCase)
                        }

                        // An appointment at 10:00 on the day after today lands here; one two days
                        // out goes to the else branch and is shown as a date.
                        isDateInMillsTomorrow(it.time) -> {
                            onAppointmentIsTomorrow(upcomingCase)
                        }

                        else -> {
                            onAppointmentIsAfterTomorrow(upcomingCase)
                        }

                    }

                }


            } else {
                onNoAppointmentAvailable()
            }
        }

    }

    private fun onAppointmentsIsToday(case: Case) {
            // Patient details are sent only when both names are present; the availability flag is
            // set only when a return date exists.
            case.returnDateInMills?.let { returnDateInMills ->
                case.patientName?.let { patientName ->
                    case.patientLastName?.let { patientLastName ->
                        mView?.setPatientDetails(patientName, patientLastName)
                    }
                }

                mView?.setAppointmentAsToday(returnDateInMills)
                mView?.setTextAppointmentIsAvailable(true)
            }

        }

    private fun onAppointmentIsTomorrow(case: Case) {
        case.returnDateInMills?.let { returnDateInMills ->
            case.patientName?.let { patientName ->
                case.patientLastName?.let { patientLastName ->
                    mView?.setPatientDetails(patientName, patientLastName)
                }
            }
            mView?.setAppointmentAsTomorrow(returnDateInMills)
            mView?.setTextAppointmentIsAvailable(true)
        }

    }

    /**
     * Same as the two handlers above, but the view labels the day with the formatted date.
     */
    private fun onAppointmentIsAfterTomorrow(case: Case){
        case.returnDateInMills?.let { returnDateInMills ->
            case.patientName?.let { patientName ->
                case.patientLastName?.let { patientLastName ->
                    mView?.setPatientDetails(patientName, patientLastName)
                }
            }
            mView?.setAppointmentAsDate(returnDateInMills)
            mView?.setTextAppointmentIsAvailable(true)
        }
    }

    // Drops appointments that have just passed and refreshes the next appointment and done count
    override fun onInvalidateView() {
        // An exception in the scan is logged here rather than thrown into the drawing callback.
        try {

            // A copy is scanned, as the refresh below rebuilds the list.
            for (i in mLoopSortedTemporaryFutureAppointments.toList()) {
                // Each passed entry triggers a full refresh from mAllSortedFutureAppointments and
                // a recount of today's done cases, so several passed entries mean several
                // refreshes.
                if (isTimeBeforeNow(i.returnDateInMills)) {
                    mLoopSortedTemporaryFutureAppointments.remove(i)
                    mAllSortedFutureAppointments?.let {
                        sortByNextAppointmentsAndDisplayDataOnCorrectDateOrDay(it)
                    }
                    mExpiredAppointmentsOfToday = getExpiredAppointmentsOfToday(mTodayCases).size
                    mView?.showDoneAppointments(mExpiredAppointmentsOfToday)

                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "onInvalidateView: crash", e)
        }

    }

    /**
     * Patient and time text were already cleared, so only the flag is set.
     */
    private fun onNoAppointmentAvailable() {
        mView?.setTextAppointmentIsAvailable(false)
    }
}

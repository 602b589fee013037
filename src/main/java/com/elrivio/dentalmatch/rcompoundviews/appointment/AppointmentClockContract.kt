/*
 * Pairs the view and presenter interfaces for an appointment clock. The presenter receives its
 * view through attachView and the cases through setData. The view shows patient names, places
 * calendar entries on a circle, and labels the next appointment as today, tomorrow or a date. It
 * also shows done and total counts.
 */
package com.elrivio.dentalmatch.rcompoundviews.appointment

import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressPresenter

import java.util.ArrayList
import java.util.Calendar

interface AppointmentClockContract {
    interface View {
        fun setPatientDetails(name: String, surname: String)
        fun setAppointmentsInTheCircleView(appointments: ArrayList<Calendar>)
        fun setAppointmentAsToday(nextAppointment: Long)
        fun setAppointmentAsTomorrow(nextAppointment: Long)
        fun setAppointmentAsDate(nextAppointment: Long)
        fun setPostInvalidateListener(listener: CircleProgressPresenter.OnPostInvalidateListener)
        fun setTextAppointmentIsAvailable(isAvailable: Boolean)
        fun clearTextAppointments()
        fun showDoneAppointments(expiredAppointmentsOfToday: Int)
        fun showTotalAppointments(totalTodayAppointments: Int)
    }

    /**
     * The lifecycle hooks onViewLoaded and onDetach are declared here with no arguments, so any
     * state they use must come from attachView or setData.
     */
    interface Presenter {
        fun attachView(view: View)
        fun setData(cases: List<Case>)
        fun onViewLoaded()
        fun onDetach()
    }
}

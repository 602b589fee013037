/*
 * Defines the two-way contract for the timeline widget. The view passes booking and appointment
 * times in epoch milliseconds to onDataSet, and the presenter sends back formatted text, the arrow
 * bias and colour states.
 */
package com.elrivio.dentalmatch.rcompoundviews.timeline

import com.elrivio.dentalmatch.mvp.IBasePresenter

interface TimeLineContract {

    interface Presenter : IBasePresenter<View> {
        fun onDataSet(bookingDate: Long, appointmentDate: Long)
    }

    interface View {
        fun setData(bookingDate: Long, appointmentDate: Long)
        fun updateTimeLeft(timeLeft: String)
        fun setBookingDate(bookingDate: String)
        fun setAppointmentDate(appointment: String)
        fun setTotalTime(totalTime: String)
        fun changeTimeLineBias(bias: Float)
        fun getStringRes(resId: Int?): String?
        fun onMotion()
        fun setTimeExpired()
        fun setWarningTimeColor()
    }


}

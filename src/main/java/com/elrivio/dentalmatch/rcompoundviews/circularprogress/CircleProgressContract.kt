/*
 * Splits a circular display into a view contract, which offers invalidation, resource and sp
 * lookups and its own size, and a presenter contract that takes draw, outline, appointment, text
 * and listener calls. CircleProgressCustomView calls attachView in its init block, before any
 * other presenter call.
 */
package com.elrivio.dentalmatch.rcompoundviews.circularprogress

import android.graphics.Canvas
import android.view.ViewOutlineProvider

import java.util.ArrayList
import java.util.Calendar

interface CircleProgressContract {
    /**
     * The custom view implements setTime, setDayOfTheWeek, isAppointment and setPatientDetails by
     * forwarding each to the presenter method of the same name.
     */
    interface View {
        fun invalidateView()
        fun getColorRes(resId: Int): Int
        fun getSpFontSize(fontSize: Float): Float
        fun setDayOfTheWeek(dayOfTheWeekOrShortDate: String)
        fun setTime(time: String)
        fun getHeight(): Int
        fun getWidth(): Int
        fun isAppointment(isAppointment: Boolean)
        fun clearTextAppointments()
        fun setPostInvalidateListener(listener: CircleProgressPresenter.OnPostInvalidateListener)
        fun setPatientDetails(name: String, surname: String)
        fun getStringRes(resId: Int): String
    }

    interface Presenter {
        fun attachView(view: View)
        fun onViewLoaded()
        fun onUpdateDraw(canvas: Canvas?)
        fun getCustomOutLine(width: Int, height: Int): ViewOutlineProvider?
        fun setAppointment(appointments: ArrayList<Calendar>)
        fun setDayOfTheWeek(dayOfTheWeekOrShortDate: String)
        fun setNoAppointment(noAppointment: String)
        fun setPostInvalidateListener(listener: CircleProgressPresenter.OnPostInvalidateListener)
        fun setTime(time: String)
        fun isAppointment(isVisible: Boolean)
        fun clearDynamicTexts()
        fun setPatientDetails(name: String, surname: String)
    }
}

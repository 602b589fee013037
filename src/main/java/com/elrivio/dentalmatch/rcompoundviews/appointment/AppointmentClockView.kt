/*
 * Compound widget that inflates the clock layout and passes the presenter's calls on to its text
 * views and the circular progress view. The constructor gets a presenter, either injected or, in
 * the layout editor, created directly. It then attaches itself, binds the child views, and only
 * after that calls onViewLoaded.
 */
package com.elrivio.dentalmatch.rcompoundviews.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressCustomView
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressPresenter
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.parseDateMillsToStringDayMonthDate
import com.elrivio.dentalmatch.utils.parseDateMillsToStringShortTime
import java.util.Calendar
import javax.inject.Inject

class AppointmentClockView : ConstraintLayout, AppointmentClockContract.View {

    @Inject
    lateinit var mPresenter: AppointmentClockContract.Presenter
    @Inject
    lateinit var mEvents: FireBaseUserEvents

    private lateinit var mTextViewTotalAppointments: TextView
    private lateinit var mTextViewExpiredAppointmentsOfToday: TextView
    private lateinit var mCircleProgressCustomView: CircleProgressCustomView

    constructor(context: Context?, attr: AttributeSet?)
            : super(context, attr) {
        inflate(context, R.layout.custom_view_circular_progress, this)
        when {
            // Outside edit mode both injected fields come from the dentist component; the
            // application context must be App or the cast throws.
            !isInEditMode -> (context?.applicationContext as App).component.dentistComponentBuilder()
                .build().inject(this)
            else -> mPresenter =
                AppointmentClockPresenter()
        }

        mPresenter.attachView(this)
        mTextViewTotalAppointments = findViewById(R.id.textView_total_appointments)
        mTextViewExpiredAppointmentsOfToday = findViewById(R.id.textView_expired_of_today)
        mCircleProgressCustomView = findViewById(R.id.circleProgressCustomView)
        // Must stay after findViewById, because the presenter then calls
        // setPostInvalidateListener, which uses mCircleProgressCustomView.
        mPresenter.onViewLoaded()
    }

    /**
     * The presenter passes itself here, so the circle view holds it as its invalidate listener.
     */
    override fun setPostInvalidateListener(listener: CircleProgressPresenter.OnPostInvalidateListener) {
        mCircleProgressCustomView.setPostInvalidateListener(listener)
    }

    override fun showDoneAppointments(expiredAppointmentsOfToday: Int) {
        mTextViewExpiredAppointmentsOfToday.text = expiredAppointmentsOfToday.toString()
    }

    override fun showTotalAppointments(totalTodayAppointments: Int) {
        // The event name carries the count; for example, 3 appointments log today_appointments_3.
        mEvents.logSimpleEvent("today_appointments_$totalTodayAppointments")
        mTextViewTotalAppointments.text = totalTodayAppointments.toString()
    }

    /**
     * The time text comes from the millis, and the day label is the today string resource.
     */
    override fun setAppointmentAsToday(nextAppointment: Long) {
        mCircleProgressCustomView.setTime(parseDateMillsToStringShortTime(nextAppointment))
        mCircleProgressCustomView.setDayOfTheWeek(context.getString(R.string.today))
    }

    override fun setAppointmentAsTomorrow(nextAppointment: Long) {
        mCircleProgressCustomView.setTime(parseDateMillsToStringShortTime(nextAppointment))
        mCircleProgressCustomView.setDayOfTheWeek(context.getString(R.string.tomorrow))

    }

    override fun setAppointmentAsDate(nextAppointment: Long) {
        mCircleProgressCustomView.setTime(parseDateMillsToStringShortTime(nextAppointment))
        // For later days, the label is the formatted day and date instead of a fixed word.
        mCircleProgressCustomView.setDayOfTheWeek(parseDateMillsToStringDayMonthDate(nextAppointment))
    }

    override fun setAppointmentsInTheCircleView(appointments: ArrayList<Calendar>) {
        mCircleProgressCustomView.setAppointment((appointments))

    }

    override fun setPatientDetails(name: String, surname: String) {
        mCircleProgressCustomView.setPatientDetails(name, surname)
    }

    override fun setTextAppointmentIsAvailable(isAvailable: Boolean) {
        // false means no upcoming appointment is shown.
        mCircleProgressCustomView.isAppointment(isAvailable)
    }

    override fun clearTextAppointments() {
        mCircleProgressCustomView.clearTextAppointments()
    }
}

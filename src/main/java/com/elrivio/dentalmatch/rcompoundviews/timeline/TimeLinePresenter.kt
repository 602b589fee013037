/*
 * Drives the timeline widget from a booking time and an appointment time, both in epoch
 * milliseconds. onDataSet stores them and sends the formatted dates and total span to the view.
 * setTimer then either marks the appointment as expired or starts a one-second countdown. Each
 * tick of that countdown pushes the remaining time and the arrow position, which is the elapsed
 * share of the span. attachView must come before onDataSet, because every view call is skipped
 * while mView is null, and onDetachView stops the countdown and releases the view.
 */
package com.elrivio.dentalmatch.rcompoundviews.timeline

import android.os.CountDownTimer
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.utils.parseDateMillsToStringFullDateShortTime
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeLinePresenter : TimeLineContract.Presenter {

    private var mView: TimeLineContract.View? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Replaced by a fresh instance on every current-time read, so each read gets the clock at that
     * moment.
     */
    private var mCalendar: Calendar? = null

    /**
     * Kept so every tick can recompute the elapsed share without new input.
     */
    private var mBookingDate: Long = 0
    private var mAppointmentDate: Long = 0

    override fun attachView(view: TimeLineContract.View) {

        mView = view

    }

    override fun onViewLoaded(any: Any?) {

        mCalendar = Calendar.getInstance()


    }

    override fun onDataSet(bookingDate: Long, appointmentDate: Long) {

        mBookingDate = bookingDate
        mAppointmentDate = appointmentDate

        mView?.setBookingDate(parseDateMillsToStringMediumDateFormat(bookingDate))

        mView?.setAppointmentDate(parseDateMillsToStringFullDateShortTime(appointmentDate))

        mView?.setTotalTime(retrieveTotalTime())



        setTimer(retrieveMillsLeft(appointmentDate))

    }

    private fun retrieveTotalTime(): String {

        return getFormattedDateTime(mAppointmentDate - mBookingDate)

    }



    private fun setTimer(timeLeft: Long) {

        // New data replaces the countdown of the previous data.
        mCountDownTimer?.cancel()


        // The appointment has passed, so no timer starts and the arrow goes to the elapsed share,
        // which is capped at 1.
        if (timeLeft < 0) {

            mView?.setTimeExpired()

            mView?.changeTimeLineBias(retrievePercentageForTimeLine(mBookingDate, mAppointmentDate))
            return
        }

        // Checked only when data is set, so a countdown that starts above two days keeps its
        // normal colour as it crosses that threshold.
        if (timeLeft < TimeUnit.DAYS.toMillis(2)) {

            mView?.setWarningTimeColor()

        }


        mCountDownTimer = object : CountDownTimer(timeLeft, TimeUnit.SECONDS.toMillis(1)) {


            // Runs about once a second; the bias comes from the current clock through
            // retrievePercentageForTimeLine, not from millisUntilFinished.
            override fun onTick(millisUntilFinished: Long) {

                var toDo = getFormattedDateTime(millisUntilFinished)

                mView?.updateTimeLeft(toDo)

                var parcial = getFormattedDateTime(millisUntilFinished)


                var percent = retrievePercentageForTimeLine(mBookingDate, mAppointmentDate)

                mView?.changeTimeLineBias(percent)

            }

            override fun onFinish() {

                mView?.setTimeExpired()

            }

        }.start()

    }

    /**
     * Returns the share of the booking-to-appointment span already elapsed. For example, booking
     * 1,000, appointment 5,000 and now 2,000 give 1,000 / 4,000 = 0.25. Values past 1 are capped
     * to 1 so the arrow stops at the end.
     */
    private fun retrievePercentageForTimeLine(bookingDate: Long, appointmentDate: Long): Float {

        val totalTimeInMills = (appointmentDate - bookingDate).toFloat()
        val nowInMills = getCurrentTimeInMills()?.minus(bookingDate)?.toFloat()


        var percent = nowInMills?.div(totalTimeInMills)

        if ((percent ?: 0f) > 1f) percent = 1f


        return percent?:0f

    }

    /**
     * Shows only the largest units. Over two days yields whole days alone, so 3.5 days gives "3"
     * plus the days label. Otherwise it appends hours if over one hour, then minutes if over one
     * minute and returns at once, else seconds. So 5 h 30 min 10 s shows hours and minutes, while
     * 2 h 0 min 30 s shows hours and seconds. The limits are strict, so exactly two days shows 48
     * hours.
     */
    private fun getFormattedDateTime(millisUntilFinished: Long): String {


        var parcialMillsUntilFinished = millisUntilFinished

        var buffer = StringBuffer("")

        if (parcialMillsUntilFinished > TimeUnit.DAYS.toMillis(2)) {

            val days = parcialMillsUntilFinished / TimeUnit.DAYS.toMillis(1)

            buffer.append(days).append(" " + mView?.getStringRes(R.string.days) + " ")

            parcialMillsUntilFinished %= TimeUnit.DAYS.toMillis(1)
            return buffer.toString()
        }

        if (parcialMillsUntilFinished > TimeUnit.HOURS.toMillis(1)) {

            val hours = parcialMillsUntilFinished / TimeUnit.HOURS.toMillis(1)

            buffer.append(hours).append(" " + mView?.getStringRes(R.string.hour_simbol) + " ")

            parcialMillsUntilFinished %= TimeUnit.HOURS.toMillis(1)

        }

        if (parcialMillsUntilFinished > TimeUnit.MINUTES.toMillis(1)) {

            val minutes = parcialMillsUntilFinished / TimeUnit.MINUTES.toMillis(1)

            buffer.append(minutes).append(" " + mView?.getStringRes(R.string.minute_simbol) + " ")

            parcialMillsUntilFinished %= TimeUnit.MINUTES.toMillis(1)


            // Writes the text to the time-left field as well as returning it.
            mView?.updateTimeLeft(buffer.toString())

            return buffer.toString()
        }

        if (parcialMillsUntilFinished > TimeUnit.SECONDS.toMillis(1)) {

            val seconds = parcialMillsUntilFinished / TimeUnit.SECONDS.toMillis(1)
            buffer.append(seconds).append(" " + mView?.getStringRes(R.string.second_simbol) + " ")

            parcialMillsUntilFinished %= TimeUnit.SECONDS.toMillis(1)

        }

        return buffer.toString()

    }


    private fun retrieveMillsLeft(appointmentDate: Long): Long {

        // Falls back to 0 remaining if the calendar read yields null.
        val currentTimeInMills = getCurrentTimeInMills() ?: return 0

        return appointmentDate - currentTimeInMills

    }

    private fun getCurrentTimeInMills(): Long? {

        mCalendar = Calendar.getInstance()

        return mCalendar?.timeInMillis

    }

    /**
     * Cancelling here stops ticks from calling into a view that is being released.
     */
    override fun onDetachView() {

        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mView = null

    }

}

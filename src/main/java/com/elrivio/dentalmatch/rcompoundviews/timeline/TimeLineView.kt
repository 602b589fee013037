/*
 * Compound widget that shows a booking-to-appointment timeline: both dates, the total span, a live
 * time-left text and an arrow whose horizontal bias marks how far along now is. It inflates its
 * layout into itself, gets its presenter by injection and attaches to it, then binds its child
 * views in onFinishInflate. setData hands the times to the presenter, which calls back the setters
 * below. Detaching from the window detaches the presenter and stops its countdown.
 */
package com.elrivio.dentalmatch.rcompoundviews.timeline

import android.content.Context
import android.graphics.PorterDuff
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.utils.App
import javax.inject.Inject
import org.jetbrains.anko.textColor

class TimeLineView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TimeLineContract.View {

    @Inject
    lateinit var mPresenter: TimeLineContract.Presenter

    private lateinit var mBookingDate: TextView
    private lateinit var mTimeLeft: TextView
    private lateinit var mAppointment: TextView
    private lateinit var mTotalTime: TextView
    private lateinit var mImageViewNowArrow: ImageView
    private lateinit var mParentConstraintLayout: ConstraintLayout

    init {

        inflate(context, R.layout.compound_view_time_line, this)

        // Skipped in the layout editor preview (isInEditMode), so the preview renders without
        // injection or a presenter.
        if (!isInEditMode) {
            (context?.applicationContext as App).component.dentistComponentBuilder().build().inject(this)
            mPresenter.attachView(this)
        }

    }

    /**
     * Child lookups happen here, after init has attached the presenter, so onViewLoaded reaches an
     * attached presenter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mBookingDate = findViewById(R.id.textView_booking_value)
        mTimeLeft = findViewById(R.id.textView_time_left_value)
        mAppointment = findViewById(R.id.textView_appointment_value)
        mTotalTime = findViewById(R.id.textView_total_time_value)
        mImageViewNowArrow = findViewById(R.id.imageView_now)
        mParentConstraintLayout = findViewById(R.id.parent_constraint_layout)

        mPresenter.onViewLoaded()

    }

    override fun setData(bookingDate: Long, appointmentDate: Long) {

        mPresenter.onDataSet(bookingDate, appointmentDate)

    }

    override fun updateTimeLeft(timeLeft: String) {

        mTimeLeft.text = timeLeft

    }

    override fun setBookingDate(bookingDate: String) {
        mBookingDate.text = bookingDate
    }

    override fun setAppointmentDate(appointment: String) {
        mAppointment.text = appointment
    }

    override fun setTotalTime(totalTime: String) {
        mTotalTime.text = totalTime
    }

    /**
     * onMotion must run first: beginDelayedTransition records the current bounds, so applying the
     * new bias afterwards animates the arrow over 2 seconds instead of jumping.
     */
    override fun changeTimeLineBias(bias: Float) {

        onMotion()

        // Cloning keeps every other constraint of the parent, and only the arrow's horizontal bias
        // changes, from 0 at the start to 1 at the end.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mParentConstraintLayout)
        constraintSet.setHorizontalBias(R.id.imageView_now, bias)
        constraintSet.applyTo(mParentConstraintLayout)

    }

    override fun getStringRes(resId: Int?): String? {

        // A null id yields null rather than a resource lookup.
        return if (resId != null) context.getString(resId) else null
    }

    /**
     * Used both when the countdown finishes and when the appointment has already passed:
     * zero-seconds text, arrow at the end, grey text and a grey-tinted arrow.
     */
    override fun setTimeExpired() {

        mTimeLeft.text = context.getString(R.string.zero_seconds)

        changeTimeLineBias(1f)
        setTextExpiredColor(mTimeLeft)
        setTextExpiredColor(mAppointment)
        // MULTIPLY tints the arrow image by grey instead of replacing its pixels.
        mImageViewNowArrow.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.MULTIPLY)

    }

    /**
     * Called by the presenter when under two days remain at the moment data is set.
     */
    override fun setWarningTimeColor() {

        setTextYellow(mTimeLeft)
        setTextYellow(mAppointment)

    }

    private fun setTextExpiredColor(textView: TextView) {
        textView.textColor = ContextCompat.getColor(context, R.color.grey)
    }

    private fun setTextYellow(textView: TextView) {
        textView.textColor = ContextCompat.getColor(context, R.color.Yellow)
    }

    override fun onMotion() {

        val transition = ChangeBounds().setInterpolator(FastOutSlowInInterpolator()).setDuration(2000)

        TransitionManager.beginDelayedTransition(mParentConstraintLayout, transition)

    }

    /**
     * The presenter detaches first, so the countdown is cancelled before the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {

        mPresenter.onDetachView()
        super.onDetachedFromWindow()

    }
}

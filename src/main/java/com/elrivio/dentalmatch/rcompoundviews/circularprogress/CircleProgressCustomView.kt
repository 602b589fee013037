/*
 * Holds no drawing state itself: it builds a CircleProgressPresenter, attaches itself, and hands
 * layout, draw, size change and each data setter to it. Its View contract methods let the
 * presenter invalidate the view, read colors, strings and sp sizes, and query width and height.
 */
package com.elrivio.dentalmatch.rcompoundviews.circularprogress

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Calendar

class CircleProgressCustomView(context: Context?,  attrs: AttributeSet) : View(context, attrs), CircleProgressContract.View {

    /**
     * Set once in init; every override below delegates to it.
     */
    private lateinit var mPresenter: CircleProgressContract.Presenter

    init {
        mPresenter = CircleProgressPresenter()
        mPresenter.attachView(this)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // Without a size from the parent the view falls back to 220 px
        when(widthSpecMode){
            MeasureSpec.AT_MOST -> {
                // Both axes use the same rule: AT_MOST 500 gives 220, AT_MOST 150 keeps 150, and
                // UNSPECIFIED takes the 220 fallback.
                widthSpecSize = Math.min(220, widthSpecSize)
            }

            // EXACTLY keeps the parent's size as is, so width and height may differ.
            MeasureSpec.EXACTLY -> {

            }

            else -> {
                widthSpecSize = 220
            }
        }

        when(heightSpecMode){
            MeasureSpec.AT_MOST -> {
                heightSpecSize = Math.min(220, heightSpecSize)
            }

            MeasureSpec.EXACTLY -> {

            }

            else -> {
                heightSpecSize = 220
            }
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout on every layout pass, when getWidth and getHeight already
        // return the laid-out size.
        mPresenter.onViewLoaded()
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called; all drawing goes through the presenter.
        mPresenter.onUpdateDraw(canvas)
    }

    override fun invalidateView() {
        invalidate()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Builds a new outline for each new size; getCustomOutLine may return null, which leaves
        // the view with no outline provider.
        outlineProvider = mPresenter.getCustomOutLine(w,h)
    }

    override fun getColorRes(resId: Int): Int {
       return ContextCompat.getColor(context, resId)
    }

    override fun getSpFontSize(fontSize: Float): Float {
       // Scales by the display's sp factor, e.g. 14 sp at a factor of 2.0 gives 28 px.
       return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, resources.displayMetrics)
    }

    fun setAppointment(appointments: ArrayList<Calendar>){
        mPresenter.setAppointment(appointments)
    }

    override fun setDayOfTheWeek(dayOfTheWeekOrShortDate: String) {
        mPresenter.setDayOfTheWeek(dayOfTheWeekOrShortDate)
    }

    override fun setTime(time: String) {
        mPresenter.setTime(time)
    }

    override fun isAppointment(isAppointment: Boolean) {
        mPresenter.isAppointment(isAppointment)
    }

    override fun clearTextAppointments() {
        // Named differently from the presenter method it calls, clearDynamicTexts.
        mPresenter.clearDynamicTexts()
    }

    override fun setPostInvalidateListener(listener: CircleProgressPresenter.OnPostInvalidateListener) {
        mPresenter.setPostInvalidateListener(listener)
    }

    override fun setPatientDetails(name: String, surname: String) {
        mPresenter.setPatientDetails(name, surname)
    }

    override fun getStringRes(resId: Int): String {
        return context.getString(resId)
    }
}

/*
 * Draws a clock-style appointment dial on a canvas: two concentric ring borders, one dot per
 * appointment placed by its time on a 12-hour dial, a stack of centred text lines and a dot for
 * the current time. attachView must come first, because every colour and string lookup goes
 * through the view. onViewLoaded must follow, because it reads the view size into the geometry
 * fields and creates the paints. After that, each onUpdateDraw repaints from that shared state,
 * and the setters only change what the next draw shows. Each draw ends by notifying the listener
 * and asking the view to invalidate, so the view keeps redrawing.
 */
package com.elrivio.dentalmatch.rcompoundviews.circularprogress

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.view.ViewOutlineProvider
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.utils.interfaces.IDateTimeCalculator
import java.util.ArrayList
import java.util.Calendar

/**
 * These are colour resource IDs, not colour values. Each one is resolved through mView.getColorRes
 * at the moment it is used.
 */
private const val APPOINTMENT_COLOR = R.color.colorWhite
private const val CIRCLE_BORDER = R.color.colorWhite
private const val CURRENT_TIME_HOUR = R.color.colorPrimary
private const val GENERAL_COLOR = R.color.colorPrimary
private const val INNER_BORDER_COLOR = R.color.colorPrimary
private const val SECONDS_COLOR = R.color.colorWhite

class CircleProgressPresenter : CircleProgressContract.Presenter, IDateTimeCalculator {

    private var mPostInvalidateListener: OnPostInvalidateListener? = null

    /**
     * Holds the canvas of the current onUpdateDraw call so that drawDotOnCircleFromMoment can draw
     * without taking it as a parameter.
     */
    private var mCanvas: Canvas? = null
    private var mCenterX = 0f
    private var mCenterY = 0f
    private var mWidth = 0f
    private var mHeight = 0f
    private var mWidthPlusHeight = 0f
    private var mViewPadding = 0f
    private var mNumeralSpacing = 0f
    private var mOuterCircleBorderStroke = 0f

    /**
     * setAppointment refills this list, and every draw reads it to place one dot per entry.
     */
    private val mAppointmentList = ArrayList<Calendar>()

    private var mIsDirty = false

    //Tools
    private var mPaintGeneral: Paint? = null
    private var mNextAppointmentPaint: Paint? = null
    private var mPatientNameSurnamePaint: Paint? = null
    private var mDayOfTheWeekPaint: Paint? = null
    private var mTimeOfAppointmentPaint: Paint? = null
    private var mNoAppointmentPaint: Paint? = null

    private var mNoAppointment = ""
    private var mNext = ""
    private var mAppointment = ""
    private var mDayOfTheWeek = ""
    private var mPatientName = ""
    private var mPatientSurname = ""
    private var mTimeOfAppointment = ""

    /**
     * Must be called before onViewLoaded and onUpdateDraw, since mView is lateinit and both read
     * it.
     */
    override fun attachView(view: CircleProgressContract.View) {
        mView = view
    }

    override fun onViewLoaded() {
        initPriority(mView)
        initTools()
    }

    /**
     * For example, a 500x500 view gives a centre of (250,250), mWidthPlusHeight = 1000 - 100 = 900
     * and a border stroke of (900/200)*2 = 9.
     */
    private fun initPriority(view: CircleProgressContract.View) {
        mHeight = view.getHeight().toFloat()
        mWidth = view.getWidth().toFloat()

        mCenterX = mWidth / 2
        mCenterY = mHeight / 2

        mWidthPlusHeight = mWidth + mHeight;
        mWidthPlusHeight -= 100;
        mOuterCircleBorderStroke = (mWidthPlusHeight / 200) * 2
    }

    /**
    Init style for text and the general paint
     */
    private fun initTools() {
        // The text sizes scale with the width, so a 500-wide view gives text sizes of about 33.3,
        // 25, 27.8, 62.5 and 35.7. This method calls getNewPaint, which reads mView, so attachView
        // must already have run.
        mPaintGeneral = Paint()
        mNextAppointmentPaint = getNewPaint(mWidth/15, Typeface.DEFAULT )
        mPatientNameSurnamePaint = getNewPaint(mWidth/20, Typeface.DEFAULT )
        mDayOfTheWeekPaint = getNewPaint(mWidth/18, Typeface.create(Typeface.DEFAULT, Typeface.BOLD) )
        mTimeOfAppointmentPaint = getNewPaint(mWidth/8, Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        mNoAppointmentPaint = getNewPaint(mWidth/14, Typeface.DEFAULT )
        // With mWidthPlusHeight = 900, both values are 37.5.
        mNumeralSpacing = mWidthPlusHeight / 24
        mViewPadding = mNumeralSpacing
    }

    override fun onUpdateDraw(canvas: Canvas?) {
        mCanvas = canvas

        // The paint is shared with drawDotOnCircleFromMoment, which changes its style and colour,
        // so it is reset here to start each frame from defaults. It is created in onViewLoaded,
        // and the !! calls below throw if that has not run.
        mPaintGeneral?.reset()

        //Draw Circle Border
        mPaintGeneral?.color = mView.getColorRes(CIRCLE_BORDER)
        mPaintGeneral?.style = Paint.Style.STROKE
        mPaintGeneral?.strokeWidth = mOuterCircleBorderStroke
        mPaintGeneral?.isAntiAlias = true

        // With mWidthPlusHeight = 900, the outer ring radius is about 220.8 and the inner ring
        // radius is about 211.8.
        canvas?.drawCircle(mCenterX, mCenterY, mWidthPlusHeight / 4.076f, mPaintGeneral!!)
        mPaintGeneral?.color = mView.getColorRes(INNER_BORDER_COLOR)
        canvas?.drawCircle(mCenterX, mCenterY, mWidthPlusHeight / 4.25f, mPaintGeneral!!)

        //Draw Dot on the border per appointment
        for (appointment in mAppointmentList) {
            drawDotOnCircleFromMoment(appointment, false, true)
        }
        drawTextAppointment(canvas)
        //Draw Dot on the border for the current time
        mPaintGeneral?.style = Paint.Style.FILL
        mPaintGeneral?.color = mView.getColorRes(GENERAL_COLOR)
        // The current time is read fresh on every draw, so the dot advances on each redraw.
        val calCurrentTime = Calendar.getInstance()
        drawDotOnCircleFromMoment(calCurrentTime, false, false)
        // The listener is notified first, then the view is invalidated, which schedules the next
        // draw.
        mPostInvalidateListener?.onInvalidateView()
        mView.invalidateView()
    }

    /**
    Draw one dot on the circle at the position of the given time on a 12 hour dial
     */
    private fun drawDotOnCircleFromMoment(calendar: Calendar, isSecond: Boolean, isAppointment: Boolean) {
        // HOUR_OF_DAY runs from 0 to 23. Subtracting 12 folds 13 to 23 onto 1 to 11, while 0 and
        // 12 stay as they are and both land at twelve o'clock.
        var hour = calendar[Calendar.HOUR_OF_DAY]
        if (hour > 12)
            hour -= 12
        // This scales the hour to the 60-step scale that getAngleFromMoment expects. For example,
        // 15:30 gives hour 3 and (3 + 30/60) * 5 = 17.5.
        val currentTime = (hour + calendar[Calendar.MINUTE].toDouble() / 60) * 5

        mPaintGeneral?.style = Paint.Style.FILL
        var dotSize = mWidthPlusHeight / 115.2f
        var angleOfTime = getAngleFromMoment(currentTime)
        // Appointment dots override this with a slightly larger radius and a larger dot.
        var litnerSpace = mWidthPlusHeight / 4.163f //distance of the dot from the center

        mPaintGeneral?.color = mView.getColorRes(GENERAL_COLOR)
        if (isSecond) {
            angleOfTime = getAngleFromMoment(calendar[Calendar.SECOND].toDouble())
            mPaintGeneral?.color = mView.getColorRes(SECONDS_COLOR)
            dotSize = mWidthPlusHeight / 172.8f
        }
        // The appointment check comes after the seconds check, so when both flags are set the
        // appointment radius, size and colour win.
        if (isAppointment) {
            dotSize = mWidthPlusHeight / 100f
            litnerSpace = mWidthPlusHeight / 4f
            mPaintGeneral?.color = mView.getColorRes(APPOINTMENT_COLOR)
        }

        // On the canvas, angle 0 points right and y grows downward, so cos gives the x offset and
        // sin gives the y offset from the centre.
        mCanvas?.drawCircle(
                mCenterX + (Math.cos(angleOfTime) * litnerSpace).toFloat(),
                mCenterY + (Math.sin(angleOfTime) * litnerSpace).toFloat(),
                dotSize, mPaintGeneral!!)

    }

    /* Maps a moment on a 60 step dial to an angle in radians,
    * with 0 pointing at twelve o'clock
    * --------------------------------------------------------------------------------------------*/
    private fun getAngleFromMoment(currentTime: Double): Double {
        // For example, 17.5 gives π*17.5/30 - π/2 = π/12, which is about 15° clockwise past three
        // o'clock, matching 3:30. A value of 0 or 60 points straight up.
        return (Math.PI * currentTime) / 30 - Math.PI / 2
    }

    private fun getAngleFromHour(hour: Int): Double {
        return (hour - 3) * (Math.PI * 2 / 12)
    }

    /**
     * The returned outline is a rectangle of the width and height captured at this call, not the
     * view's size when the outline is later requested.
     */
    override fun getCustomOutLine(width: Int, height: Int): ViewOutlineProvider? {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRect(0, 0, width, height)
            }
        }
    }

    override fun setTime(time: String) {
        mTimeOfAppointment = time
    }

    override fun setNoAppointment(noAppointment: String) {
        mNoAppointment = noAppointment
    }

    override fun setDayOfTheWeek(dayOfTheWeekOrShortDate: String) {
        mDayOfTheWeek = dayOfTheWeekOrShortDate
    }

    /**
     * Every line is centred horizontally because the paints use Align.CENTER. The baselines are
     * fractions of half the height, so a height of 500 places them at about 100, 139, 227, 294,
     * 368, 397 and, for the no-appointment text, 250.
     */
    private fun drawTextAppointment(canvas: Canvas?) {
        if (mNextAppointmentPaint != null && canvas != null)
            canvas?.drawText(mNext, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 2.5f, mNextAppointmentPaint!!)
        if (mNextAppointmentPaint != null && canvas != null)
            canvas?.drawText(mAppointment, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 1.8f, mNextAppointmentPaint!!)
        if (mDayOfTheWeekPaint != null && canvas != null)
            canvas?.drawText(mDayOfTheWeek, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 1.1f, mDayOfTheWeekPaint!!)
        if (mTimeOfAppointmentPaint != null && canvas != null)
            canvas?.drawText(mTimeOfAppointment, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 0.85f, mTimeOfAppointmentPaint!!)
        if (mPatientNameSurnamePaint != null && canvas != null)
            canvas?.drawText(mPatientName, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 0.68f, mPatientNameSurnamePaint!!)
        if (mPatientNameSurnamePaint != null && canvas != null)
            canvas?.drawText(mPatientSurname, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat() / 0.63f, mPatientNameSurnamePaint!!)
        if (mNoAppointmentPaint != null && canvas != null)
            canvas?.drawText(mNoAppointment, canvas.width.toFloat() / 2, (canvas.height / 2).toFloat(), mNoAppointmentPaint!!)
    }

    /**
     * This copies the Calendar references into the presenter's own list, so later changes to the
     * caller's list do not affect it. The Calendar objects themselves are still shared.
     */
    override fun setAppointment(appointments: ArrayList<Calendar>) {
        mAppointmentList.clear()
        mAppointmentList += appointments
    }

    override fun setPatientDetails(name: String, surname: String) {
        mPatientName = name
        mPatientSurname = surname
    }

    /**
     * Every text paint starts in the border colour with fake bold enabled. Passing a bold typeface
     * makes that text heavier still.
     */
    private fun getNewPaint(size: Float, typeFace: Typeface) : TextPaint {
        return TextPaint().apply {
            this.isAntiAlias = true
            this.color = mView.getColorRes(CIRCLE_BORDER)
            this.textAlign = Paint.Align.CENTER
            this.typeface = typeFace
            this.isFakeBoldText = true
            this.textSize = size
        }
    }

    override fun setPostInvalidateListener(listener: OnPostInvalidateListener) {
        mPostInvalidateListener = listener
    }

    /**
     * This hides or shows text by changing paint colours, not by clearing strings. Before
     * onViewLoaded the paints are null, so only the strings change. mNoAppointmentPaint is never
     * touched here, so once its text is set it stays visible until clearDynamicTexts runs.
     */
    override fun isAppointment(isVisible: Boolean) {
        if (isVisible) {
            mNext = mView.getStringRes(R.string.next_circle_laber)
            mAppointment = mView.getStringRes(R.string.appointment_circle_laber)
            mNextAppointmentPaint?.color = mView.getColorRes(CIRCLE_BORDER)
            mDayOfTheWeekPaint?.color = mView.getColorRes(CIRCLE_BORDER)
            mTimeOfAppointmentPaint?.color = mView.getColorRes(CIRCLE_BORDER)
            mPatientNameSurnamePaint?.color = mView.getColorRes(CIRCLE_BORDER)
        } else {
            mNextAppointmentPaint?.color = Color.TRANSPARENT
            mDayOfTheWeekPaint?.color = Color.TRANSPARENT
            mTimeOfAppointmentPaint?.color = Color.TRANSPARENT
            mPatientNameSurnamePaint?.color = Color.TRANSPARENT
            mNoAppointment = mView.getStringRes(R.string.text_no_appointment)
        }
    }

    /**
     * Empty strings draw nothing, so after this the next draw shows only the rings and the dots.
     */
    override fun clearDynamicTexts() {
        mNoAppointment = ""
        mNext = ""
        mAppointment = ""
        mDayOfTheWeek = ""
        mPatientName = ""
        mPatientSurname = ""
        mTimeOfAppointment = ""
    }

    /**
     * Accessing this before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: CircleProgressContract.View


    //Notified at the end of every redraw
    interface OnPostInvalidateListener {
        fun onInvalidateView()
    }
}

/*
 * Draws five star shapes side by side and sets the rating from touches. The rating setter clamps
 * the value and invalidates. onDraw rebuilds one shared path per star and fills a star when its
 * index is below the rating. onTouchEvent maps the touch's x to a star number.
 */
package com.elrivio.dentalmatch.rcompoundviews.customratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A row of five stars. Tapping or dragging over a star sets the rating to that star's number;
 * stars up to the rating are drawn filled.
 */
class CustomRatingBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mStarsCount = 5
    private val mFilledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private val mEmptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#BDBDBD") }
    private val mStarPath = Path()

    /**
     * Clamped to 0..5. A fraction such as 2.5 fills three stars, since indices 0, 1 and 2 are
     * below it.
     */
    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, mStarsCount.toFloat())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is 40dp per star, e.g. 400 by 80 px at density 2, which resolveSize then
        // fits to the parent's specs.
        val defaultStarSize = (40 * resources.displayMetrics.density).toInt()
        val width = resolveSize(defaultStarSize * mStarsCount, widthMeasureSpec)
        val height = resolveSize(defaultStarSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val starWidth = width.toFloat() / mStarsCount
        // The radius is 90% of half the smaller of a star's cell width and the view height, which
        // leaves a gap between stars.
        val radius = minOf(starWidth, height.toFloat()) / 2 * 0.9f
        for (i in 0 until mStarsCount) {
            setStarPath(starWidth * i + starWidth / 2, height / 2f, radius)
            canvas.drawPath(mStarPath, if (i < rating) mFilledPaint else mEmptyPaint)
        }
    }

    private fun setStarPath(centerX: Float, centerY: Float, outerRadius: Float) {
        mStarPath.reset()
        val innerRadius = outerRadius * 0.4f
        // Ten points alternate between the outer radius and the inner one (40% of outer), a fifth
        // of π apart. They start at −π/2, so the first point is straight up.
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outerRadius else innerRadius
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = centerX + (radius * Math.cos(angle)).toFloat()
            val y = centerY + (radius * Math.sin(angle)).toFloat()
            if (point == 0) mStarPath.moveTo(x, y) else mStarPath.lineTo(x, y)
        }
        mStarPath.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val starWidth = width.toFloat() / mStarsCount
                // Ceiling of x over the cell width. With 100px cells, x=250 gives 3 and x=0 gives
                // 0, while the setter clamps x past either end into 0..5.
                rating = Math.ceil((event.x / starWidth).toDouble()).toFloat()
                return true
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

/*
 * Shows two tappable text sides that act as a two-way toggle and report the chosen side to an
 * OnDoubleSideClickListener. The constructor inflates the layout into this view. onFinishInflate
 * then looks up both text views and wires their click handlers, so the handlers and the select and
 * unselect methods depend on that lookup having run. Both sides share the nullable mLeftIsSelected
 * flag, which decides whether a tap is acted on. removeExistingState clears the flag so the next
 * tap on either side is accepted.
 */
package com.elrivio.dentalmatch.rcompoundviews.doubleside

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elrivio.dentalmatch.R

class DoubleSideBtnTeethOrClaspsView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), IDoubleSideButton {
    private lateinit var mTextViewLeft: TextView

    /**
     * Null means no side has been chosen yet. A left tap that is acted on leaves it false and a
     * right tap leaves it true, so isNhsSelected returns true after the right side was last
     * chosen.
     */
    override var mLeftIsSelected: Boolean? = null

    private lateinit var mTextViewRight: TextView

    override var mOnDoubleSideListener: OnDoubleSideClickListener? = null

    init {
        ConstraintLayout.inflate(context, R.layout.double_side_btn_teeth_or_clasps, this)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        mTextViewLeft = findViewById(R.id.textView_teeth_side)
        mTextViewRight = findViewById(R.id.textView_fit)
        setLeftTextListener()
        setRightTextListener()
    }

    override fun setLeftTextListener() {
        // Example: from null, a left tap turns the flag true, then false, highlights the left side
        // and calls onLeftClick. A second left tap finds false and does nothing until the right
        // side is tapped.
        mTextViewLeft.setOnClickListener {
            if (mLeftIsSelected == null) {
                mLeftIsSelected = true
            }
            if (mLeftIsSelected == true) {
                mLeftIsSelected = false
                selectLeftBtn()
                unSelectRightBtn()
                mOnDoubleSideListener?.onLeftClick()
            }
        }
    }

    override fun setRightTextListener() {
        mTextViewRight.setOnClickListener {
            if (mLeftIsSelected == null) {
                mLeftIsSelected = false
            }
            if (mLeftIsSelected == false) {
                mLeftIsSelected = true
                selectRightBtn()
                unSelectLeftBtn()
                mOnDoubleSideListener?.onRightClick()
            }
        }
    }

    override fun selectRightBtn() {
        mTextViewRight.setBackgroundResource(R.drawable.double_side_btn_primary_stroke_right_selected)
        mTextViewRight.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun unSelectRightBtn() {
        mTextViewRight.setBackgroundResource(R.drawable.double_side_btn_primary_stroke_right_unselected)
        mTextViewRight.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    override fun selectLeftBtn() {
        mTextViewLeft.setBackgroundResource(R.drawable.double_side_btn_primary_stroke_left_selected)
        mTextViewLeft.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun unSelectLeftBtn() {
        mTextViewLeft.setBackgroundResource(R.drawable.double_side_btn_primary_stroke_left_unselected)
        mTextViewLeft.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    override fun isNhsSelected(): Boolean = (mLeftIsSelected == true)

    override fun setOnDoubleSideClickListener(listener: OnDoubleSideClickListener) {
        mOnDoubleSideListener = listener
    }

    /**
     * Leaves both sides unhighlighted, and the listener is not told.
     */
    fun removeExistingState() {
        mLeftIsSelected = null
        unSelectLeftBtn(); unSelectRightBtn()
    }

    fun blinkBtnLeftSide() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.blink)
        mTextViewLeft.startAnimation(animation)
    }

}

/*
 * Two-segment toggle that chooses between an NHS option on the left and a private option on the
 * right. Both click listeners and setPrivate go through onLeftClick and onRightClick, which share
 * the nullable mLeftIsSelected flag. Each handler acts only when its side is not already active,
 * then recolours both segments and notifies the listener. The left side is made active once
 * inflation finishes.
 */
package com.elrivio.dentalmatch.rcompoundviews.doubleside

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.elrivio.dentalmatch.R

class DoubleSideBtnNhsOrPrivateView(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), IDoubleSideButton {

    // true while the left side can be selected, false once it is the active one
    override var mLeftIsSelected: Boolean? = null
    override var mOnDoubleSideListener: OnDoubleSideClickListener? = null
    private lateinit var mTextViewNhs: TextView
    private lateinit var mTextViewPrivate: TextView

    init {
        inflate(context, R.layout.double_side_btn_nhs_or_private, this)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        mTextViewNhs = findViewById(R.id.textView_nhs)
        mTextViewPrivate = findViewById(R.id.textView_fit)

        setLeftTextListener()
        setRightTextListener()

        // Starts with NHS active: the null flag is set to true and then flipped to false, which
        // highlights the left segment.
        onLeftClick()
    }

    override fun setLeftTextListener() {
        mTextViewNhs.setOnClickListener {
            onLeftClick()
        }
    }

    private fun onLeftClick() {
        if (mLeftIsSelected == null) {
            mLeftIsSelected = true
        }
        // Repeat taps on a left side that is already active are ignored, so the listener fires
        // only on an actual change.
        if (mLeftIsSelected == true) {
            mLeftIsSelected = false
            selectLeftBtn()
            unSelectRightBtn()
            mOnDoubleSideListener?.onLeftClick()
        }
    }

    override fun setRightTextListener() {
        mTextViewPrivate.setOnClickListener {
            onRightClick()
        }
    }

    private fun onRightClick() {
        // With no prior state the flag becomes false, so the branch below runs and the right side
        // is selected.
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

    override fun selectRightBtn() {
        mTextViewPrivate.setBackgroundColor(ContextCompat.getColor(context, R.color.PRIVATE_ACCENT))
        mTextViewPrivate.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun unSelectRightBtn() {
        mTextViewPrivate.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        mTextViewPrivate.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    override fun selectLeftBtn() {
        mTextViewNhs.setBackgroundColor(ContextCompat.getColor(context, R.color.NHS_BLUE))
        mTextViewNhs.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun unSelectLeftBtn() {
        mTextViewNhs.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        mTextViewNhs.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    /**
     * NHS is active when the flag is false, which is the state onLeftClick leaves behind.
     */
    override fun isNhsSelected() = mLeftIsSelected == false

    fun setPrivate(isPrivate: Boolean) {
        // Goes through the click handlers, so the listener is notified here too, but only when the
        // active side changes.
        if (isPrivate) onRightClick()
        else onLeftClick()
    }

    override fun setOnDoubleSideClickListener(listener: OnDoubleSideClickListener) {
        mOnDoubleSideListener = listener
    }
}

/*
 * A tappable gender selector that switches between male and female, highlighting the chosen label
 * with a larger size and colour and swapping the patient icon. The state is kept in mGender and
 * mMaleSelected, which decides what a tap switches to. mGender holds "UNKNOWN", "MALE", "FEMALE"
 * or any other string passed to setGender. Child views are looked up in onFinishInflate, so
 * nothing that touches them may run before it.
 */
package com.elrivio.dentalmatch.rcompoundviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.elrivio.dentalmatch.R

class SelectGenderCompoundView : ConstraintLayout{

    /**
     * Starts as "UNKNOWN" with mMaleSelected false, so the first tap selects male, the second
     * female, and so on alternately.
     */
    private var mGender:String = "UNKNOWN"
    private lateinit var mTextViewMale : TextView
    private lateinit var mTextViewFemale: TextView
    private lateinit var mConstraintLayout: ConstraintLayout
    private lateinit var mImageViewPatientIcon: ImageView
    private lateinit var animationBlink: Animation
    private var mMaleSelected = false
    private var mListener : View.OnClickListener? = null

    // this constructor used when this view inflated programmatically
    constructor(context:Context?) : super(context){
        // This path passes null attrs, so it takes no XML attributes.
        initView(context,null)
        // Not inflated from XML, so onFinishInflate would never run and find the children.
        onFinishInflate()
    }

    // this constructor used when this view inflated through xml
    constructor(context:Context?,attrs: AttributeSet?) : super(context,attrs){
        initView(context,attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        inflate(context, R.layout.compound_view_select_gender, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTextViewMale = findViewById(R.id.textView_male)
        mTextViewFemale = findViewById(R.id.textView_female)
        mConstraintLayout = findViewById(R.id.constraint_layout)
        mImageViewPatientIcon = findViewById(R.id.ImageView_patient_gender)
        // Taps are taken on the inner layout, not on this view, which is why setOnClickListener is
        // overridden.
        mConstraintLayout.setOnClickListener {
            onClick()
        }
        animationBlink = AnimationUtils.loadAnimation(context,R.anim.blink_slow_infinite)
    }

    /**
     * Stores the listener instead of registering it on this view, so it runs only after a tap on
     * the inner layout has already switched the gender.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        mListener = listener
    }

    private fun onClick() {
            switchGender()
            requestFocus()
            mListener?.onClick(this)
    }

    private fun switchGender() {
        // Started before the sizes change, so the label bounds animate over 1000 ms with an
        // overshoot.
        TransitionManager.beginDelayedTransition(mConstraintLayout, ChangeBounds().setInterpolator(OvershootInterpolator()).setDuration(1000))
        if(mMaleSelected){
            mMaleSelected = false
            selectFemale()
            mGender = "FEMALE"
            unSelectMale()
        }else{
            mMaleSelected = true
            selectMale()
            mGender = "MALE"
            unSelectFemale()
        }

    }

    private fun selectFemale() {
        mTextViewFemale.textSize = 20F
        mTextViewFemale.setTextColor(ContextCompat.getColor(context,R.color.Pink))
        mImageViewPatientIcon.setImageResource(R.drawable.ic_patient_female)
    }

    private fun unSelectFemale() {
        mTextViewFemale.textSize = 16F
        mTextViewFemale.setTextColor(ContextCompat.getColor(context,R.color.grey))
    }

    private fun selectMale() {
        mTextViewMale.textSize = 20F
        mTextViewMale.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark))
        mImageViewPatientIcon.setImageResource(R.drawable.ic_patient_male)
    }

    private fun unSelectMale() {
        mTextViewMale.textSize = 16F
        mTextViewMale.setTextColor(ContextCompat.getColor(context,R.color.grey))
    }

    /**
     * "MALE" and "FEMALE" update the highlight, icon and tap state. Any other value is only stored
     * and returned by getGender, leaving the display unchanged.
     */
    fun setGender(gender: String){
        when(gender){
            "MALE" -> {
                selectMale()
                mMaleSelected = true
                mGender = gender
                // Stops any animation running on the icon once a gender is set.
                mImageViewPatientIcon.clearAnimation()
            }
            "FEMALE" -> {
                selectFemale()
                mGender = gender
                mMaleSelected = false
                mImageViewPatientIcon.clearAnimation()
            }
            else -> mGender = gender
        }
    }

    fun getGender(): String {
        return mGender
    }
}

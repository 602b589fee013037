/*
 * Shows a read-only summary of one appliance order in an inflated layout. During construction,
 * initView inflates the layout and reads the styleable lower flag. onFinishInflate then binds the
 * child views, writes the upper or lower arch label and writes a placeholder type. Callers fill in
 * the rest through the IApplianceDisplay setters, which need the bound fields. Each include call
 * reveals a checkbox that cannot be clicked. The color and thickness setters reveal a value
 * together with its label.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancedisplay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout

import com.elrivio.dentalmatch.R

class ApplianceDisplayPdfCompoundView : ConstraintLayout, IApplianceDisplay {

    /**
     * Set in initView before onFinishInflate reads it to pick the arch text. False, the default
     * when the attribute is absent, shows upper.
     */
    private var mIsLoweArch = false
    private lateinit var mArch: TextView

    /**
     * These lateinit fields are bound only in onFinishInflate, so calling any setter before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mTextViewApplianceType: TextView
    private lateinit var mTextViewThickness: TextView
    private lateinit var mTextViewThicknessLabel: TextView

    private lateinit var mCheckboxSpecialTray: AppCompatCheckBox
    private lateinit var mCheckboxByte: AppCompatCheckBox
    private lateinit var mCheckboxTryIn: AppCompatCheckBox
    private lateinit var mCheckboxFinishStage: AppCompatCheckBox
    private lateinit var mCheckboxReservoirs: AppCompatCheckBox
    private lateinit var mTextViewColor: TextView
    private lateinit var mTextViewColorLabel: TextView


    /**
     * Every constructor hands off to initView. This one passes null attrs, so mIsLoweArch keeps
     * its false default.
     */
    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    /**
     * Binding must come before the two display calls below, because they write into mArch and
     * mTextViewApplianceType. A later setApplianceType overwrites both values.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mTextViewApplianceType = findViewById(R.id.textView_appliance_type)
        mCheckboxSpecialTray = findViewById(R.id.checkbox_specialTray)
        mCheckboxByte = findViewById(R.id.checkbox_byte)
        mCheckboxTryIn = findViewById(R.id.checkbox_tryIn)
        mCheckboxFinishStage = findViewById(R.id.checkbox_finishStage)
        mCheckboxReservoirs = findViewById(R.id.checkbox_reservoirs)
        mTextViewThickness = findViewById(R.id.textView_thickness)
        mTextViewThicknessLabel = findViewById(R.id.textView_label_thickness)
        mTextViewColor = findViewById(R.id.textView_color)
        mTextViewColorLabel = findViewById(R.id.textView_label_color)
        mArch = findViewById(R.id.textView_arch)

        displayUpperOrLowerArch(mIsLoweArch)
        setDefaultApplianceType()
    }

    /**
     * The arch string replaces the upper or lower label that came from the attribute. For example,
     * setApplianceType("Retainer", "Both") shows exactly those two strings.
     */
    override fun setApplianceType(applianceType: String, arch: String) {
        mTextViewApplianceType.text = applianceType
        setArch(arch)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        // The layout's children are attached to this ConstraintLayout, so the findViewById calls
        // in onFinishInflate search this view.
        inflate(context, R.layout.compound_view_appliance_display_pdf, this)
        //get configured values
        val typedArray = context?.obtainStyledAttributes(
            attrs, R.styleable.ApplianceDisplayPdfCompoundView)
        try {
            // If context is null, typedArray is null and the elvis operator falls back to false.
            mIsLoweArch = typedArray?.getBoolean(R.styleable.ApplianceDisplayPdfCompoundView_lower, false) ?: false
        } finally {
            // Recycling in finally releases the TypedArray even if getBoolean throws.
            typedArray?.recycle()
        }
    }

    private fun displayUpperOrLowerArch(isLower: Boolean) {
        if(isLower) {
            mArch.text = context.getString(R.string.lower)
        } else {
            mArch.text = context.getString(R.string.upper)
        }
    }

    /**
     * Value and label become visible together, and nothing in this class hides them again.
     */
    override fun setMouthGuardColor(colorName: String) {
        mTextViewColor.visibility = View.VISIBLE
        mTextViewColor.text = colorName
        mTextViewColorLabel.visibility = View.VISIBLE
    }

    override fun includeSpecialTray(requiresST: Boolean) {
        includeView(mCheckboxSpecialTray, requiresST)
    }

    override fun includeByte(requiresBt: Boolean) {
        includeView(mCheckboxByte, requiresBt)
    }

    override fun includeTryIn(requiresTryIn: Boolean) {
        includeView(mCheckboxTryIn, requiresTryIn)

    }

    override fun includeFinishStage(requiresFinishStage: Boolean) {
        includeView(mCheckboxFinishStage, requiresFinishStage)
    }

    override fun includeReservoirs(requiresReservoirs: Boolean) {
        includeView(mCheckboxReservoirs, requiresReservoirs)
    }

    /**
     * Works like setMouthGuardColor: the thickness text and its label are revealed as a pair.
     */
    override fun setThickness(thickness: String) {
        mTextViewThickness.visibility = View.VISIBLE
        mTextViewThickness.text = thickness
        mTextViewThicknessLabel.visibility = View.VISIBLE
    }

    /**
     * The box becomes visible whatever isRequired is, so false shows an unchecked box rather than
     * hiding it. Clicks are turned off so the display cannot be toggled by touch.
     */
    private fun includeView(checkBox: CheckBox, isRequired: Boolean) {
        checkBox.visibility = View.VISIBLE
        checkBox.isClickable = false
        checkBox.isChecked = isRequired
    }

    private fun setArch(arch: String) {
        mArch.text = arch
    }

    /**
     * Placeholder shown until setApplianceType supplies a real type.
     */
    private fun setDefaultApplianceType() {
        mTextViewApplianceType.text = context.getString(R.string.none_type)
    }

}

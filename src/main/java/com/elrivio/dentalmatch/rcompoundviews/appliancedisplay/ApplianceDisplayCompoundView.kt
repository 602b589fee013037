/*
 * Shows a read-only summary of one appliance. IApplianceDisplay setters fill in the type, arch,
 * colour and thickness text and reveal stage checkboxes, each ticked as required but not
 * clickable. Construction inflates the child layout into this view and reads the lower and
 * isImageVisible attributes. onFinishInflate then looks up the children and applies those two
 * flags to the arch image. The setters only ever make views visible, and nothing in this class
 * hides them again.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancedisplay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elrivio.dentalmatch.R

class ApplianceDisplayCompoundView: ConstraintLayout, IApplianceDisplay {

    /**
     * Both flags are set in initView during construction, which runs before onFinishInflate reads
     * them.
     */
    private var mIsLoweArch: Boolean = false
    private var mIsImageVisible: Boolean = false
    private lateinit var mArch: TextView
    private lateinit var mCheckboxSpecialTray: CheckBox
    private lateinit var mCheckboxByte: CheckBox
    private lateinit var mCheckboxTryIn: CheckBox
    private lateinit var mCheckboxFinishStage: CheckBox
    private lateinit var mCheckboxReservoirs: CheckBox
    private lateinit var mTextViewColor: TextView
    private lateinit var mTextViewApplianceType: TextView
    private lateinit var mTextViewThickness: TextView
    private lateinit var mImageViewArch: ImageView


    constructor(context: Context?) : super(context) {
        initView(context, null)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }


    private fun initView(context: Context?, attrs: AttributeSet?) {
        // Inflates with this view as the root, so the layout's children are attached directly here
        // and can be found by findViewById.
        RelativeLayout.inflate(context, R.layout.compound_view_appliance_display, this)

        // typedArray is null when context is null. Both flags then stay false, and recycle is
        // skipped through the safe call.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ApplianceDisplayCompoundView)

        // The finally block recycles the typed array even if a read throws.
        try {
            mIsLoweArch = typedArray?.getBoolean(R.styleable.ApplianceDisplayCompoundView_lower, false) ?: false
            mIsImageVisible = typedArray?.getBoolean(R.styleable.ApplianceDisplayCompoundView_isImageVisible, false) ?: false

        } finally {
            typedArray?.recycle()
        }
    }

    /**
     * The lateinit fields are assigned only here, so every setter below needs this to have run.
     * Android calls it once this view itself has been inflated from a layout.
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
        mTextViewColor = findViewById(R.id.textView_color)
        mArch = findViewById<TextView>(R.id.textView_arch)
        mImageViewArch = findViewById<ImageView>(R.id.imageView_arch1)

        // Without the lower flag, the image keeps the drawable the layout gives it.
        if (mIsLoweArch) mImageViewArch.setImageResource(R.drawable.lower_arch)
        // A hidden image uses GONE, so it takes no layout space.
        if (mIsImageVisible) setImageVisible(mImageViewArch) else setImageInvisible(mImageViewArch)


    }

    /**
     * Reveals the colour text only when a colour is supplied.
     */
    override fun setMouthGuardColor(colorName: String) {
        mTextViewColor.visibility = View.VISIBLE
        mTextViewColor.text = colorName
    }

    override fun setApplianceType(applianceType: String, arch: String) {
        mTextViewApplianceType.text = applianceType
        mArch.text = arch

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

    override fun setThickness(thickness: String) {
        mTextViewThickness.visibility = View.VISIBLE
        mTextViewThickness.text = thickness
    }

    /**
     * Shared by all five include methods. The box always becomes visible, isRequired only decides
     * the tick, and clicks are disabled so the box only shows the value. For example,
     * includeByte(false) shows an unticked byte box that cannot be clicked.
     */
    private fun includeView(checkbox: CheckBox, isRequired: Boolean) {
        checkbox.visibility = View.VISIBLE
        checkbox.isChecked = isRequired
        checkbox.isClickable = false
    }


    private fun setImageVisible(imageView: ImageView) {
        imageView.visibility = View.VISIBLE
    }


    private fun setImageInvisible(imageView: ImageView) {
        imageView.visibility = View.GONE
    }

}

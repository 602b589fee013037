/*
 * Shows a full mouth as 32 tooth TextViews and highlights the ones the caller names as teeth or
 * clasps. The constructors inflate the layout into this view, and onFinishInflate looks up each
 * tooth view, tags it with its own id name and adds it to one shared list. addToothOnView and
 * addClaspOnView scan that list on a background thread for a matching tag. For a match, they
 * switch to the UI thread to set the tooth's background, make it visible and show the matching
 * colour indicator. The list must be filled before any add call, or nothing matches.
 */
package com.elrivio.dentalmatch.rcompoundviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivio.dentalmatch.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Both constructors run initView, so the tooth layout exists however the view is created.
 */
class CompleteMouthCompoundView : ConstraintLayout {
    private lateinit var ur1: TextView
    private lateinit var ur2: TextView
    private lateinit var ur3: TextView
    private lateinit var ur4: TextView
    private lateinit var ur5: TextView
    private lateinit var ur6: TextView
    private lateinit var ur7: TextView
    private lateinit var ur8: TextView
    private lateinit var ul1: TextView
    private lateinit var ul2: TextView
    private lateinit var ul3: TextView
    private lateinit var ul4: TextView
    private lateinit var ul5: TextView
    private lateinit var ul6: TextView
    private lateinit var ul7: TextView
    private lateinit var ul8: TextView
    private lateinit var lr1: TextView
    private lateinit var lr2: TextView
    private lateinit var lr3: TextView
    private lateinit var lr4: TextView
    private lateinit var lr5: TextView
    private lateinit var lr6: TextView
    private lateinit var lr7: TextView
    private lateinit var lr8: TextView
    private lateinit var ll1: TextView
    private lateinit var ll2: TextView
    private lateinit var ll3: TextView
    private lateinit var ll4: TextView
    private lateinit var ll5: TextView
    private lateinit var ll6: TextView
    private lateinit var ll7: TextView
    private lateinit var ll8: TextView
    /**
     * Holds the tooth views in lookup order ur1 to ur8, ul1 to ul8, lr1 to lr8, then ll1 to ll8,
     * 32 entries after onFinishInflate; it stays empty until then.
     */
    internal val textViewTeethList = ArrayList<TextView>()

    private lateinit var mTeethIndicatorColor: TextView
    private lateinit var mClaspsIndicatorColor: TextView

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    /**
     * The two-argument form is the one Android calls when the view is declared in an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        var typedArray: TypedArray? = null
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the findViewById calls in onFinishInflate find them.
        RelativeLayout.inflate(context, R.layout.compound_view_complete_mouth, this)
        typedArray = context?.obtainStyledAttributes(attrs, R.styleable.CompleteMouthCompoundView)
        typedArray?.recycle()
    }

    /**
     * Runs after the layout's children exist; each view is found, then listed, then tagged, so a
     * tag set here is what the add methods later compare against.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ur1 = findViewById(R.id.ur1)
        textViewTeethList.add(ur1)
        // The tag string equals the id name, so a caller passing "ur1" reaches exactly this view;
        // tags are unique, so at most one view matches.
        ur1?.tag = "ur1"
        ur2 = findViewById(R.id.ur2)
        textViewTeethList.add(ur2)
        ur2?.tag = "ur2"
        ur3 = findViewById(R.id.ur3)
        textViewTeethList.add(ur3)
        ur3?.tag = "ur3"
        ur4 = findViewById(R.id.ur4)
        textViewTeethList.add(ur4)
        ur4?.tag = "ur4"
        ur5 = findViewById(R.id.ur5)
        textViewTeethList.add(ur5)
        ur5?.tag = "ur5"
        ur6 = findViewById(R.id.ur6)
        textViewTeethList.add(ur6)
        ur6?.tag = "ur6"
        ur7 = findViewById(R.id.ur7)
        textViewTeethList.add(ur7)
        ur7?.tag = "ur7"
        ur8 = findViewById(R.id.ur8)
        textViewTeethList.add(ur8)
        ur8?.tag = "ur8"
        ul1 = findViewById(R.id.ul1)
        textViewTeethList.add(ul1)
        ul1?.tag = "ul1"
        ul2 = findViewById(R.id.ul2)
        textViewTeethList.add(ul2)
        ul2?.tag = "ul2"
        ul3 = findViewById(R.id.ul3)
        textViewTeethList.add(ul3)
        ul3?.tag = "ul3"
        ul4 = findViewById(R.id.ul4)
        textViewTeethList.add(ul4)
        ul4?.tag = "ul4"
        ul5 = findViewById(R.id.ul5)
        textViewTeethList.add(ul5)
        ul5?.tag = "ul5"
        ul6 = findViewById(R.id.ul6)
        textViewTeethList.add(ul6)
        ul6?.tag = "ul6"
        ul7 = findViewById(R.id.ul7)
        textViewTeethList.add(ul7)
        ul7?.tag = "ul7"
        ul8 = findViewById(R.id.ul8)
        textViewTeethList.add(ul8)
        ul8?.tag = "ul8"
        lr1 = findViewById(R.id.lr1)
        textViewTeethList.add(lr1)
        lr1?.tag = "lr1"
        lr2 = findViewById(R.id.lr2)
        textViewTeethList.add(lr2)
        lr2?.tag = "lr2"
        lr3 = findViewById(R.id.lr3)
        textViewTeethList.add(lr3)
        lr3?.tag = "lr3"
        lr4 = findViewById(R.id.lr4)
        textViewTeethList.add(lr4)
        lr4?.tag = "lr4"
        lr5 = findViewById(R.id.lr5)
        textViewTeethList.add(lr5)
        lr5?.tag = "lr5"
        lr6 = findViewById(R.id.lr6)
        textViewTeethList.add(lr6)
        lr6?.tag = "lr6"
        lr7 = findViewById(R.id.lr7)
        textViewTeethList.add(lr7)
        lr7?.tag = "lr7"
        lr8 = findViewById(R.id.lr8)
        textViewTeethList.add(lr8)
        lr8?.tag = "lr8"
        ll1 = findViewById(R.id.ll1)
        textViewTeethList.add(ll1)
        ll1?.tag = "ll1"
        ll2 = findViewById(R.id.ll2)
        textViewTeethList.add(ll2)
        ll2?.tag = "ll2"
        ll3 = findViewById(R.id.ll3)
        textViewTeethList.add(ll3)
        ll3?.tag = "ll3"
        ll4 = findViewById(R.id.ll4)
        textViewTeethList.add(ll4)
        ll4?.tag = "ll4"
        ll5 = findViewById(R.id.ll5)
        textViewTeethList.add(ll5)
        ll5?.tag = "ll5"
        ll6 = findViewById(R.id.ll6)
        textViewTeethList.add(ll6)
        ll6?.tag = "ll6"
        ll7 = findViewById(R.id.ll7)
        textViewTeethList.add(ll7)
        ll7?.tag = "ll7"
        ll8 = findViewById(R.id.ll8)
        textViewTeethList.add(ll8)
        ll8?.tag = "ll8"
        // The two indicators are only made visible, never hidden, by the shown add methods.
        mTeethIndicatorColor = findViewById(R.id.textView_teethColor)
        mClaspsIndicatorColor = findViewById(R.id.textView_claspsColor)
    }

    /**
     * Looks up the tooth by tag off the main thread, then applies the change on the UI thread. An
     * unknown tag, such as "xx9", matches nothing, so no view or indicator changes.
     */
    fun addToothOnView(toothTag: String) {
        doAsync {
            for (view in textViewTeethList) {
                // view.tag is Any?, so == compares with String equality; for example, "ll3"
                // matches the view tagged in onFinishInflate, while "LL3" does not.
                if (view.tag == toothTag) {
                    // Changes to views must run on the main thread, so each match posts its own UI
                    // block here.
                    uiThread {
                        changeTextViewBackgroundAndSetVisible(view, R.drawable.background_tooth_selected)
                        mTeethIndicatorColor?.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * Works like addToothOnView but uses the clasp drawable and clasp indicator; a later call on
     * the same tag replaces whichever background was set before.
     */
    fun addClaspOnView(claspTag: String) {
        doAsync {
            for (view in textViewTeethList) {
                if (view.tag == claspTag) {
                    uiThread {
                        changeTextViewBackgroundAndSetVisible(view, R.drawable.background_clasp_selected)
                        mClaspsIndicatorColor?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Setting the background and the visibility together means a tooth view shows with its new
     * drawable even if the layout had it hidden.
     */
    internal fun changeTextViewBackgroundAndSetVisible(textViewTooth: TextView, background: Int) {
        textViewTooth?.setBackgroundResource(background)
        textViewTooth?.visibility = View.VISIBLE
    }
}

/*
 * Lets the user pick teeth or clasps on the upper arch. Init inflates the layout, tags each of the
 * sixteen tooth TextViews and hands an anonymous contract view to a presenter. The presenter calls
 * back through that view to recolour teeth, switch between two ConstraintSets and pass data
 * changes on to mTeethClaspsListener. The double-side button's left and right clicks both restore
 * the inflated arrangement, then have the presenter wire tooth or clasp listeners, then notify the
 * outer listener.
 */
package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.upper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.ChooseTeethOrClaspsContract
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.OnTeethClaspsDataChangeListener
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.TeethClasps
import com.elrivio.dentalmatch.rcompoundviews.doubleside.DoubleSideBtnTeethOrClaspsView
import com.elrivio.dentalmatch.rcompoundviews.doubleside.OnDoubleSideClickListener

class UpperChooseTeethAndClaspsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Set to true by showTeeth and to false by hideTeeth, so it records which ConstraintSet was
     * applied last.
     */
    private var isTeethShowing: Boolean = true

    /**
     * Holds a snapshot of this view's own constraints, taken in onFinishInflate; showTeeth
     * reapplies it.
     */
    private val mConstraintSetOld = ConstraintSet()
    /**
     * Loaded from a separate layout resource and applied by hideTeeth.
     */
    private val mConstraintSetNew = ConstraintSet()
    private var mPresenter: ChooseTeethOrClaspsContract.Presenter? = null

    private lateinit var mDoubleSideBtnView: DoubleSideBtnTeethOrClaspsView
    private lateinit var mConstraintLayout: ConstraintLayout

    private var mOnClickListener: OnClickListener? = null
    internal var mOnDoubleSideClickListener: OnDoubleSideClickListener? = null
    internal var mTeethClaspsListener: OnTeethClaspsDataChangeListener? = null

    init {
        inflate(context, R.layout.compound_view_choose_upper_teeth_and_clasps, this)
        mDoubleSideBtnView = findViewById(R.id.double_side_button)

        //set tags
        findViewById<TextView>(R.id.ur8).tag = "ur8"
        findViewById<TextView>(R.id.ur7).tag = "ur7"
        findViewById<TextView>(R.id.ur6).tag = "ur6"
        findViewById<TextView>(R.id.ur5).tag = "ur5"
        findViewById<TextView>(R.id.ur4).tag = "ur4"
        findViewById<TextView>(R.id.ur3).tag = "ur3"
        findViewById<TextView>(R.id.ur2).tag = "ur2"
        findViewById<TextView>(R.id.ur1).tag = "ur1"
        findViewById<TextView>(R.id.ul1).tag = "ul1"
        findViewById<TextView>(R.id.ul2).tag = "ul2"
        findViewById<TextView>(R.id.ul3).tag = "ul3"
        findViewById<TextView>(R.id.ul4).tag = "ul4"
        findViewById<TextView>(R.id.ul5).tag = "ul5"
        findViewById<TextView>(R.id.ul6).tag = "ul6"
        findViewById<TextView>(R.id.ul7).tag = "ul7"
        findViewById<TextView>(R.id.ul8).tag = "ul8"

        // The presenter works on this layout's children by index (getChildAt(position),
        // childCount), so their order in the XML decides which tooth a position means.
        mConstraintLayout = findViewById(R.id.include_dynamic_upper_arch_view)
        mPresenter = UpperChooseTeethAndClaspsPresenter()
        // The presenter is attached here, before onFinishInflate; onViewLoaded comes later, once
        // the constraints are cloned.
        mPresenter?.attachView(getIView())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs after init's inflate, so the snapshot already includes the tooth views.
        mConstraintSetOld.clone(this)
        mConstraintSetNew.clone(context, R.layout.compound_view_upper_choose_teeth_collapsed)

        mPresenter?.onViewLoaded()
    }

    /**
     * Each call builds a new object, so init and every onAttachedToWindow give the presenter a
     * fresh instance over the same fields.
     */
    private fun getIView(): ChooseTeethOrClaspsContract.View = object : ChooseTeethOrClaspsContract
    .View {
        override fun setOnDoubleSideBtnListener() {
            mDoubleSideBtnView.setOnDoubleSideClickListener(object : OnDoubleSideClickListener {
                // Both sides call showTeeth first, so a layout switched by hideTeeth is undone
                // before listeners are wired.
                override fun onLeftClick() {
                    showTeeth()
                    mPresenter?.setTeethOnClickListeners(mConstraintLayout)
                    mOnDoubleSideClickListener?.onLeftClick()
                }

                override fun onRightClick() {
                    showTeeth()
                    mPresenter?.setClaspsOnClickListeners(mConstraintLayout)
                    mOnDoubleSideClickListener?.onRightClick()
                }
            })
        }

        override fun getLayout(): ConstraintLayout {
            return mConstraintLayout
        }

        override fun hideTeeth() {
            isTeethShowing = false
            mConstraintSetNew.applyTo(this@UpperChooseTeethAndClaspsView)
        }

        override fun showTeeth() {
            isTeethShowing = true
            mConstraintSetOld.applyTo(this@UpperChooseTeethAndClaspsView)
        }

        override fun onTeethClaspsDataChange(teethClasps: TeethClasps) {
            mTeethClaspsListener?.onTeethClaspsDataChanged(teethClasps)
        }

        override fun blinkBtnLeftSide() {
            mDoubleSideBtnView.blinkBtnLeftSide()
        }

        // The presenter gets the child count to walk every position, and then the button's state
        // is reset.
        override fun onClearView() {
            mPresenter?.onClearViews(mConstraintLayout.childCount)
            mDoubleSideBtnView.removeExistingState()
        }

        override fun clearTextViewOnIncisorOrNonIncisor(position: Int, isSelected: Boolean) {
            // getChildAt returns null for an out-of-range position, so a bad index does nothing.
            // The background is the same drawable for either kind of tooth; only isSelected takes
            // the argument.
            mConstraintLayout.getChildAt(position)?.apply {
                setBackgroundResource(R.drawable
                    .background_tooth_clasp_unselected)
                this.isSelected = isSelected
            }
        }

        override fun setOnDoubleSideClickListener(l: OnDoubleSideClickListener) {
            mOnDoubleSideClickListener = l
        }

        // The safe cast means views that are not TextViews keep their background.
        override fun selectIncisor(textView: View) {
            (textView as? TextView)?.setBackgroundResource(R.drawable
                .background_tooth_selected_incisor)
        }

        override fun selectNonIncisor(textView: View) {
            (textView as? TextView)?.setBackgroundResource(R.drawable.background_tooth_selected)
        }

        override fun unSelectIncisor(textView: View) {
            (textView as? TextView)?.setBackgroundResource(R.drawable
                .background_tooth_clasp_unselected_incisor)
        }

        override fun unSelectNonIncisor(textView: View) {
            (textView as? TextView)?.setBackgroundResource(R.drawable
                .background_tooth_clasp_unselected)
        }
    }

    /**
     * The presenter fills in the selections on the inner layout from the appliance.
     */
    fun setPrePopulatedData(dataAppliance: Appliance) {
        mPresenter?.populateData(dataAppliance, mConstraintLayout)
    }

    /**
     * Keeps its own copy so onClick can forward clicks to the same listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        mOnClickListener = l
    }

    /**
     * If no listener was set, the click is dropped.
     */
    override fun onClick(v: View) {
        mOnClickListener?.onClick(v)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again when the view comes back to the window after a detach.
        mPresenter?.attachView(getIView())
    }

    /**
     * The presenter is detached before super runs, so it stops talking to the view first.
     */
    override fun onDetachedFromWindow() {
        mPresenter?.onDetachView()
        super.onDetachedFromWindow()
    }

    fun setTeethClaspsListener(listener: OnTeethClaspsDataChangeListener) {
        mTeethClaspsListener = listener
    }
}

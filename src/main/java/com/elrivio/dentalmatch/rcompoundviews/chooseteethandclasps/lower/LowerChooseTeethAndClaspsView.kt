package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.lower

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

/**
 * A compound view for the lower arch that holds a presenter, hands it an adapter object
 * implementing the contract's View, and switches between two constraint sets to expand or collapse
 * the teeth area.
 */
class LowerChooseTeethAndClaspsView : ConstraintLayout, View.OnClickListener {
    private var mOnClickListener: OnClickListener? = null
    /**
     * Tracks which constraint set was applied last: true after showTeeth applies the expanded set,
     * false after hideTeeth applies the collapsed one.
     */
    var isTeethShowing = true
    /**
     * Filled in the constructor from this view's own constraints right after inflation, so it
     * holds the expanded arrangement.
     */
    val mConstraintSetOld = ConstraintSet()
    /**
     * Read from the collapsed layout resource instead of from this view; applying it re-positions
     * the children that the two layouts share.
     */
    val mConstraintSetNew = ConstraintSet()
    var mTeethClaspsListener: OnTeethClaspsDataChangeListener? = null
    lateinit var mDoubleSideBtnView: DoubleSideBtnTeethOrClaspsView
    lateinit var mConstraintLayout: ConstraintLayout
    var mPresenter: ChooseTeethOrClaspsContract.Presenter? = null
    var mOnDoubleSideClickListener: OnDoubleSideClickListener? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        // This must run first, because the findViewById calls and mConstraintSetOld.clone(this)
        // below need the inflated children.
        inflate(context, R.layout.compound_view_choose_lower_teeth_and_clasps, this)
        mDoubleSideBtnView = findViewById(R.id.double_side_button)

        //Binding views with tag
        findViewById<TextView>(R.id.lr8).apply { tag = "lr8" }
        findViewById<TextView>(R.id.lr7).apply { tag = "lr7" }
        findViewById<TextView>(R.id.lr6).apply { tag = "lr6" }
        findViewById<TextView>(R.id.lr5).apply { tag = "lr5" }
        findViewById<TextView>(R.id.lr4).apply { tag = "lr4" }
        findViewById<TextView>(R.id.lr3).apply { tag = "lr3" }
        findViewById<TextView>(R.id.lr2).apply { tag = "lr2" }
        findViewById<TextView>(R.id.lr1).apply { tag = "lr1" }

        findViewById<TextView>(R.id.ll1).apply { tag = "ll1" }
        findViewById<TextView>(R.id.ll2).apply { tag = "ll2" }
        findViewById<TextView>(R.id.ll3).apply { tag = "ll3" }
        findViewById<TextView>(R.id.ll4).apply { tag = "ll4" }
        findViewById<TextView>(R.id.ll5).apply { tag = "ll5" }
        findViewById<TextView>(R.id.ll6).apply { tag = "ll6" }
        findViewById<TextView>(R.id.ll7).apply { tag = "ll7" }
        findViewById<TextView>(R.id.ll8).apply { tag = "ll8" }

        mConstraintLayout = findViewById(R.id.include_dynamic_lower_arch_view)

        //Constraints before clicking
        mConstraintSetOld.clone(this)
        //constraints on clicking
        mConstraintSetNew.clone(context, R.layout.compound_view_lower_choose_teeth_collapsed)


        // The presenter is attached here in the constructor, so it already holds a view when
        // onFinishInflate calls onViewLoaded.
        mPresenter = LowerChooseTeethAndClaspsPresenter()
        mPresenter?.attachView(iView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mPresenter?.onViewLoaded()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The listener is kept so that onClick can forward to it.
        mOnClickListener = l
    }

    override fun onClick(v: View?) {
        // Does nothing when no listener has been set.
        mOnClickListener?.onClick(v)
    }

    /**
     * A getter, so every read builds a new View object; it is read in the constructor and on each
     * attach to the window, and the presenter holds the latest one.
     */
    private val iView get() = object : ChooseTeethOrClaspsContract.View {
        override fun blinkBtnLeftSide() {
            mDoubleSideBtnView.blinkBtnLeftSide()
        }

        override fun setOnDoubleSideClickListener(l: OnDoubleSideClickListener) {
            // Stores the presenter's listener, which the button callbacks below call last, after
            // their own work.
            mOnDoubleSideClickListener = l
        }

        override fun getLayout(): ConstraintLayout {
            return mConstraintLayout
        }

        override fun hideTeeth() {
            isTeethShowing = false
            mConstraintSetNew.applyTo(this@LowerChooseTeethAndClaspsView)
        }

        override fun clearTextViewOnIncisorOrNonIncisor(position: Int, isSelected: Boolean) {
            // getChildAt returns null for a position outside 0 until childCount, so such positions
            // are skipped without error.
            val child = mConstraintLayout.getChildAt(position)
            if (child != null) {
                // The presenter resets the child's look first, and only then is the selected flag
                // set from the argument.
                mPresenter?.unSelectIncisorOrNonIncisor(child)
                child.isSelected = isSelected
            }
        }

        override fun setOnDoubleSideBtnListener() {
            mDoubleSideBtnView.setOnDoubleSideClickListener(object : OnDoubleSideClickListener {
                override fun onLeftClick() {
                    // Each side first restores the expanded constraints and then installs
                    // per-tooth listeners on the arch layout; the outer listener is told last, so
                    // it sees the teeth already visible and wired.
                    showTeeth()
                    //Set on Single Click listeners for teeth
                    mPresenter?.setTeethOnClickListeners(mConstraintLayout)
                    mOnDoubleSideClickListener?.onLeftClick()
                }

                override fun onRightClick() {
                    showTeeth()
                    //Set on Single Click listeners for teeth for selecting Clasps only.
                    mPresenter?.setClaspsOnClickListeners(mConstraintLayout)
                    mOnDoubleSideClickListener?.onRightClick()
                }
            })
        }

        override fun showTeeth() {
            isTeethShowing = true
            mConstraintSetOld.applyTo(this@LowerChooseTeethAndClaspsView)
        }

        override fun selectIncisor(textView: View) {
            // A view that is not a TextView is left unchanged here and in the three background
            // setters below.
            if (textView is TextView) {
                textView.setBackgroundResource(R.drawable.background_tooth_selected_incisor)
            }
        }

        override fun selectNonIncisor(textView: View) {
            if (textView is TextView) {
                textView.setBackgroundResource(R.drawable.background_tooth_selected)

            }
        }

        override fun unSelectIncisor(textView: View) {
            if (textView is TextView) {
                textView.setBackgroundResource(R.drawable.background_tooth_clasp_unselected_incisor)
            }
        }

        override fun unSelectNonIncisor(textView: View) {
            if (textView is TextView) {
                textView.setBackgroundResource(R.drawable.background_tooth_clasp_unselected)
            }
        }

        override fun onTeethClaspsDataChange(teethClasps: TeethClasps) {
            mTeethClaspsListener?.onTeethClaspsDataChanged(teethClasps)
        }

        override fun onClearView() {
            // The presenter gets the number of children in the arch layout, and then the
            // double-side button drops its own state.
            mPresenter?.onClearViews(mConstraintLayout.childCount)
            mDoubleSideBtnView.removeExistingState()
        }
    }

    fun setPrePopulatedData(dataAppliance: Appliance) {
        // Passes the arch layout along with the appliance so the presenter can find the tooth
        // views; nothing happens if mPresenter is null.
        mPresenter?.populateData(dataAppliance, mConstraintLayout)
    }

    /**
     * Attached again when the view comes back to the window after a detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mPresenter?.attachView(iView)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super runs, so it stops using this view's adapter while
        // the view is still attached.
        mPresenter?.onDetachView()
        super.onDetachedFromWindow()
    }

    fun setTeethClaspsListener(listener: OnTeethClaspsDataChangeListener) {
        // This listener gets every TeethClasps update that the presenter reports through
        // onTeethClaspsDataChange.
        mTeethClaspsListener = listener
    }
}

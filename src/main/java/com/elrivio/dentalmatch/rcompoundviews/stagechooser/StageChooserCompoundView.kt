/*
 * Shows four tappable cards (byte, STray, try-in and fit) as a toggle group and reports each
 * change to a host listener. A card click goes to StageChooserPresenter, which flips its own Stage
 * flags and calls back into the private ViewImpl. ViewImpl recolours the matching card and
 * forwards that same Stage to the StageListener. The presenter is created and attached in init,
 * but the cards are only found in onFinishInflate, which then asks the presenter to wire the
 * clicks. No select or unselect call may arrive before that point.
 */
package com.elrivio.dentalmatch.rcompoundviews.stagechooser

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance

class StageChooserCompoundView(context: Context, attr: AttributeSet): ConstraintLayout(context, attr) {

    /**
     * The ViewImpl handed to the presenter; it alone touches the cards and the listener, so the
     * presenter never handles Android views directly.
     */
    private val iView : StageChooserContract.View
    private var mPresenter : StageChooserContract.Presenter? = null
    /**
     * Assigned only in onFinishInflate; any select, unselect or click wiring before then throws,
     * because this lateinit is still unset.
     */
    private lateinit var mCardViewByte: CardView
    private lateinit var mCardViewSTray: CardView
    private lateinit var mCardViewTryIn: CardView
    private lateinit var mCardViewFit: CardView

    /**
     * Optional; while it is null, state changes still recolour the cards but nobody is told.
     */
    private var mStageListener: StageListener? = null

    /**
     * Receives the presenter's single shared Stage object, not a snapshot, so later clicks mutate
     * the object an earlier callback got.
     */
    interface StageListener{
        fun onStageDataChange(stages: Stage)
    }

    init {
        // Inflates the card layout with this view as parent; onFinishInflate later finds the cards
        // inside it.
        ConstraintLayout.inflate(context, R.layout.compound_view_stage_chooser, this)

        mPresenter = StageChooserPresenter()

        iView = getIView()

        mPresenter?.attachView(iView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mCardViewByte = findViewById(R.id.cardView_byte)

        mCardViewSTray = findViewById(R.id.cardView_special_tray)

        mCardViewTryIn = findViewById(R.id.cardView_try_in)

        mCardViewFit = findViewById(R.id.cardView_fit)

        // Must come after the four findViewById calls: the presenter responds by calling
        // setOnClickListeners, which reads these lateinit cards.
        mPresenter?.onViewLoaded()

    }

    private fun getIView() = ViewImpl()

    private inner class ViewImpl: StageChooserContract.View{
        override fun setOnClickListeners() {
            mCardViewByte.setOnClickListener(object : OnClickListener{
                override fun onClick(view: View?) {
                    mPresenter?.onByteClick()
                }

            })

            mCardViewSTray.setOnClickListener(object : OnClickListener{
                override fun onClick(view: View?) {
                    mPresenter?.onSTrayClick()
                }

            })

            mCardViewTryIn.setOnClickListener(object: OnClickListener{
                override fun onClick(view: View?) {
                    mPresenter?.onTryInClick()
                }

            })

            mCardViewFit.setOnClickListener(object: OnClickListener{
                override fun onClick(view: View?) {
                    mPresenter?.onFitClick()
                }

            })
        }

        // Each select or unselect method recolours its card first, then notifies the listener; in
        // a try-in/fit swap the listener gets two calls, both already carrying the final flags.
        override fun selectByte(stage: Stage) {
            selectView(mCardViewByte)
            mStageListener?.onStageDataChange(stage)
        }

        override fun unSelectByte(stage: Stage) {
            unSelectView(mCardViewByte)
            mStageListener?.onStageDataChange(stage)
        }

        override fun selectSTray(stage: Stage) {
            selectView(mCardViewSTray)
            mStageListener?.onStageDataChange(stage)
        }

        override fun unSelectSTray(stage: Stage) {
            unSelectView(mCardViewSTray)
            mStageListener?.onStageDataChange(stage)
        }

        override fun selectTryIn(stage: Stage) {
            selectView(mCardViewTryIn)
            mStageListener?.onStageDataChange(stage)
        }

        override fun unSelectTryIn(stage: Stage) {
            unSelectView(mCardViewTryIn)
            mStageListener?.onStageDataChange(stage)
        }

        override fun selectFit(stage: Stage) {
            selectView(mCardViewFit)
            mStageListener?.onStageDataChange(stage)
        }

        override fun unSelectFit(stage: Stage) {
            unSelectView(mCardViewFit)
            mStageListener?.onStageDataChange(stage)
        }



    }

    /**
     * Unselected look is a white background with grey text; the card's first child must be a
     * TextView or the cast throws. beginDelayedTransition animates the colour change on the next
     * layout pass.
     */
    private fun unSelectView(v: CardView){
        TransitionManager.beginDelayedTransition(this)
        (v.getChildAt(0) as TextView).setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        (v.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    /**
     * Selected look is an accent background with white text, with the same first-child TextView
     * rule as unSelectView.
     */
    private fun selectView(v: CardView){
        TransitionManager.beginDelayedTransition(this)
        (v.getChildAt(0) as TextView).setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        (v.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    /**
     * Set this before populateStage, since changes made while no listener is set are not replayed.
     */
    fun setStageListener(listener: StageListener){
        mStageListener = listener
    }

    /**
     * Deselects all four cards and sends four all-false notifications to the listener.
     */
    fun clearViews() {
        mPresenter?.clearViews()
    }

    /**
     * Only turns cards on; call clearViews first if earlier selections should not persist.
     */
    fun populateStage(dataAppliance: Appliance) {
        mPresenter?.onPopulateData(dataAppliance)
    }

    override fun onDetachedFromWindow() {
        // The presenter drops its view reference here, so any later presenter calls update flags
        // without touching cards or the listener.
        mPresenter?.onDetachView()
        super.onDetachedFromWindow()
    }

}

/*
 * Keeps one Stage for the chooser's lifetime and turns clicks, appliance data and clear requests
 * into flag changes plus matching View callbacks. Flags always change before the callback, so the
 * view sees the new state. Byte and STray toggle independently, while try-in and fit exclude each
 * other on click.
 */
package com.elrivio.dentalmatch.rcompoundviews.stagechooser

import com.elrivio.dentalmatch.dmodels.Appliance

class StageChooserPresenter: StageChooserContract.Presenter{
    override fun attachView(view: StageChooserContract.View) {
        mView = view
    }

    override fun onDetachView() {
        mView = null
    }

    /**
     * One instance, never replaced; every View call passes this same object.
     */
    private val mStage = Stage()
    /**
     * Null until attachView and after onDetachView; calls made during that time still update
     * mStage but reach no card or listener.
     */
    internal var mView: StageChooserContract.View? = null
        /**
         * Wires the card click listeners; the argument is ignored.
         */
        override fun onViewLoaded(any : Any?) {
            mView?.setOnClickListeners()
        }

    /**
     * Plain toggle: with byteIsChecked false, a click sets it true and calls selectByte; a second
     * click sets it false and calls unSelectByte.
     */
    override fun onByteClick() {
        if(mStage?.byteIsChecked!!){
            mStage?.byteIsChecked = false
            mView?.unSelectByte(mStage)
        }else{
            mStage?.byteIsChecked = true
            mView?.selectByte(mStage)
        }
    }

    override fun onSTrayClick() {
        if(mStage?.sTrayIsChecked!!){
            mStage?.sTrayIsChecked = false
            mView?.unSelectSTray(mStage)
        }else{
            mStage?.sTrayIsChecked = true
            mView?.selectSTray(mStage)
        }
    }

    override fun onTryInClick() {
        if(mStage?.tryInIsChecked!!){
            mStage?.tryInIsChecked = false
            mView?.unSelectTryIn(mStage)
        }else{
            // Turning try-in on also clears fit. With fit on, a click leaves tryIn true and fit
            // false, then fires unSelectFit and selectTryIn, so the listener sees that final state
            // twice; unSelectFit fires even if fit was already off.
            mStage?.tryInIsChecked = true
            mStage?.fitIsChecked = false
            mView?.unSelectFit(mStage)
            mView?.selectTryIn(mStage)
        }
    }

    override fun onFitClick() {
        if(mStage?.fitIsChecked!!){
            mStage?.fitIsChecked = false
            mView?.unSelectFit(mStage)
        }else{
            // Mirror of the try-in rule: turning fit on forces try-in off.
            mStage?.fitIsChecked = true
            mStage?.tryInIsChecked = false
            mView?.unSelectTryIn(mStage)
            mView?.selectFit(mStage)
        }
    }

    /**
     * Every true flag is applied, in the order STray, Byte, TryIn, Fit. Nothing is cleared
     * beforehand, and all-false changes nothing. The flags are read before any callback, because
     * the listener writes the whole Stage back into this same appliance.
     */
    override fun onPopulateData(dataAppliance: Appliance) {
       val sTray = dataAppliance.currentSTray
       val byte = dataAppliance.currentByte
       val tryIn = dataAppliance.currentTryIn
       val fit = dataAppliance.currentFit
       if(sTray){
           mStage?.sTrayIsChecked = true
           mView?.selectSTray(mStage)
       }
       if(byte){
           mStage?.byteIsChecked = true
           mView?.selectByte(mStage)
       }
       if(tryIn){
           mStage?.tryInIsChecked = true
           mView?.selectTryIn(mStage)
       }
       // Unlike the click handlers, this does not make try-in and fit exclusive; an appliance with
       // both set selects both cards.
       if(fit){
           mStage?.fitIsChecked = true
           mView?.selectFit(mStage)
       }
    }

    override fun clearViews() {
        // All flags are cleared before any callback, so each of the four notifications carries an
        // all-false Stage.
        mStage?.byteIsChecked = false
        mStage?.sTrayIsChecked = false
        mStage?.tryInIsChecked = false
        mStage?.fitIsChecked = false
        mView?.unSelectByte(mStage)
        mView?.unSelectSTray(mStage)
        mView?.unSelectTryIn(mStage)
        mView?.unSelectFit(mStage)
    }
}

/*
 * Splits the stage chooser into a presenter, which owns the Stage flags and decides what changes,
 * and a view, which only recolours cards and passes the Stage on. Each View callback receives the
 * Stage after its flags have been updated.
 */
package com.elrivio.dentalmatch.rcompoundviews.stagechooser

import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.mvp.IBasePresenter

interface StageChooserContract{
    interface View{
        fun setOnClickListeners()
        fun selectByte(stage: Stage)
        fun unSelectByte(stage: Stage)
        fun selectSTray(stage: Stage)
        fun unSelectSTray(stage: Stage)
        fun selectTryIn(stage: Stage)
        fun unSelectTryIn(stage: Stage)
        fun selectFit(stage: Stage)
        fun unSelectFit(stage: Stage)
    }

    interface Presenter: IBasePresenter<View>{
        fun onByteClick()
        fun onSTrayClick()
        fun onTryInClick()
        fun onFitClick()
        fun onPopulateData(dataAppliance: Appliance)
        fun clearViews()
    }
}

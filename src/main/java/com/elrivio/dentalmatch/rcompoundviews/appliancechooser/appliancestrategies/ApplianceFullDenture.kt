/*
 * Describes the full denture for one arch. display shows an arch-specific image, the arch label,
 * the type title and the stage selector, then sets the button state. No teeth selector is shown.
 * getDataAppliance stamps arch and type onto the held Appliance, which is the caller's object once
 * setDataAppliance has run.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceFullDenture(private val arch:String,
                           private var mAppliance:Appliance=Appliance()):IAppliance{

    override fun getDataAppliance():Appliance{

        mAppliance.arch=arch
        mAppliance.currentApplianceType="Full denture"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {
        // An arch other than "Upper" or "Lower" shows no views; only the button state is still
        // set.
        when(arch){
            "Upper"->{
                iApplianceDisplayView.displayImage(R.drawable.upperfull)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.full_denture_type)

                iApplianceDisplayView.setStageViews(View.VISIBLE)
            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.lowerfull)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.full_denture_type)

                iApplianceDisplayView.setStageViews(View.VISIBLE)
            }
        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    /**
     * Any one of the four stage flags is enough: only currentFit true enables the button, and all
     * four false disables it.
     */
    override fun checkIfCanEnableBtn(mDataAppliance: Appliance):Boolean {

        return mDataAppliance.currentSTray|| mDataAppliance.currentByte || mDataAppliance.currentTryIn || mDataAppliance.currentFit
    }

    override fun getTypeResId():Int {
        return R.string.full_denture_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }


}

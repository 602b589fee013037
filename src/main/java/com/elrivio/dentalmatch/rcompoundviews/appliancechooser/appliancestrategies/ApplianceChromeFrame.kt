/*
 * Describes the chrome frame for one arch. display shows the arch-specific chrome image, the arch
 * label, the type title, the stage selector and that arch's teeth selector, then sets the button
 * state through checkIfCanEnableBtn. getDataAppliance stamps arch and type onto the held
 * Appliance, which is the caller's own object after setDataAppliance.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceChromeFrame(private val arch:String,private var mAppliance: Appliance=Appliance()):IAppliance{

    override fun getDataAppliance():Appliance{

       mAppliance.arch=arch
       mAppliance.currentApplianceType="Chrome frame"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {

        // An arch other than "Upper" or "Lower" skips all views, but the button state is still
        // set.
        when(arch){

            "Upper"->{
                iApplianceDisplayView.displayImage(R.drawable.chromeupper)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.chrome_frame_type)

                iApplianceDisplayView.setStageViews(View.VISIBLE)

                iApplianceDisplayView.setUpperTeeth(View.VISIBLE)

            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.chromelower)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.chrome_frame_type)

                iApplianceDisplayView.setStageViews(View.VISIBLE)

                iApplianceDisplayView.setLowerTeeth(View.VISIBLE)
            }

        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    // Try-in and fit stages additionally require selected teeth
    override fun checkIfCanEnableBtn(mDataAppliance: Appliance):Boolean {

        // If currentSTray or currentByte is set, the result is true unless try-in or fit is also
        // set without teeth. For example, currentSTray with currentFit and teeth null gives false,
        // while currentSTray alone gives true.
        if(mDataAppliance.currentSTray || mDataAppliance.currentByte){
            if(mDataAppliance.currentTryIn || mDataAppliance.currentFit){
                // isNotEmpty accepts whitespace-only teeth text, unlike the blank check in
                // ApplianceAddition.
                if(mDataAppliance.currentTeeth?.isNotEmpty() == true){
                    return true
                }
            }else return true
        }else{
            // Without those two flags, try-in or fit must be set and teeth must be non-empty. With
            // no stage flag set at all, the method falls through to false.
            if(mDataAppliance.currentTryIn){
                if(mDataAppliance.currentTeeth?.isNotEmpty() == true) {
                    return true
                }
            }else if(mDataAppliance.currentFit){
                if(mDataAppliance.currentTeeth?.isNotEmpty() == true){
                    return true
                }
            }
        }


        return false
    }

    override fun getTypeResId():Int {
        return R.string.chrome_frame_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }


}

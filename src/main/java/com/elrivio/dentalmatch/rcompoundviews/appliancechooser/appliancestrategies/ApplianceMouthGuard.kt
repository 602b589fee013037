/*
 * Describes the mouth guard for one arch. display fills a null color with the standard string
 * resource, then shows the guard image, arch label, type title and color selector, and sets the
 * button state from checkIfCanEnableBtn. Both arches show the same controls apart from the label.
 * getDataAppliance stamps arch and type onto the held Appliance, which is the caller's own object
 * after setDataAppliance.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceMouthGuard(private val arch:String,private var mAppliance: Appliance=Appliance()):IAppliance{

    override fun getDataAppliance():Appliance{

        mAppliance.arch=arch
        mAppliance.currentApplianceType="Mouth guard"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {

        // This runs before the switch so the color views and the button check see the default. A
        // blank color is kept and disables the button.
        if(mAppliance.currentColor== null){
            val standardTh=iApplianceDisplayView.getStringRes(R.string.standard)
            mAppliance.currentColor=standardTh
        }



        when(arch){

            "Upper"->{
                iApplianceDisplayView.displayImage(R.drawable.mouthguard)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.mouth_guard_type)

                iApplianceDisplayView.setColorViews(View.VISIBLE, mAppliance.currentColor)

            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.mouthguard)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.mouth_guard_type)

                iApplianceDisplayView.setColorViews(View.VISIBLE, mAppliance.currentColor)

            }
        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance):Boolean {

        return !mDataAppliance.currentColor.isNullOrBlank()
    }

    override fun getTypeResId():Int {
        return R.string.mouth_guard_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }



}

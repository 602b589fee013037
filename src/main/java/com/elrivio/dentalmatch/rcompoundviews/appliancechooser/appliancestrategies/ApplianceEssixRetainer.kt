/*
 * Describes the Essix retainer for one arch. display gives a null thickness the standard string
 * resource, then shows the retainer image, arch label, type title and thickness selector, and sets
 * the button state from checkIfCanEnableBtn. Upper and Lower differ only in the arch label. The
 * held Appliance is shared by reference, so the defaulted thickness and the arch and type from
 * getDataAppliance are visible to whoever passed it to setDataAppliance.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceEssixRetainer(private val arch:String,private var mAppliance: Appliance=Appliance()):IAppliance{

    override fun getDataAppliance():Appliance{

        mAppliance.arch=arch
        mAppliance.currentApplianceType="Essix retainer"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {

        // The default is set before the switch so the thickness views and the button check both
        // see it. An empty string is not replaced.
        if(mAppliance.currentThickness== null){
            val standardTh=iApplianceDisplayView.getStringRes(R.string.standard)
            mAppliance.currentThickness=standardTh
        }


        when(arch){

            "Upper"->{
                iApplianceDisplayView.displayImage(R.drawable.essix)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.essix_retainer_type)

                iApplianceDisplayView.setThicknessViews(View.VISIBLE, mAppliance.currentThickness)

            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.essix)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.essix_retainer_type)

                iApplianceDisplayView.setThicknessViews(View.VISIBLE, mAppliance.currentThickness)

            }

        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance):Boolean {

        return !mDataAppliance.currentThickness.isNullOrBlank()
    }

    override fun getTypeResId():Int {
        return R.string.essix_retainer_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }


}

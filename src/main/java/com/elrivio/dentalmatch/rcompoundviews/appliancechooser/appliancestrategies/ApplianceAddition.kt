/*
 * Describes the addition appliance for one arch. display shows the addition image, the arch label,
 * the type title and that arch's teeth selector, then sets the button state from
 * checkIfCanEnableBtn. setDataAppliance keeps the caller's object by reference, so
 * getDataAppliance writes arch and type onto that same object.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceAddition(private val arch:String,private var mAppliance:Appliance=Appliance()):IAppliance{


    /**
     * Writes arch and the type tag into the held object on every call instead of building a copy.
     */
    override fun getDataAppliance():Appliance{

       mAppliance.arch= arch
       mAppliance.currentApplianceType="Addition"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {


        // Only the exact strings "Upper" and "Lower" match; any other arch shows no views but
        // still sets the button state.
        when(arch){

            "Upper"->{
                iApplianceDisplayView.displayImage(R.drawable.additionimplant)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.addition_type)

                iApplianceDisplayView.setUpperTeeth(View.VISIBLE)
            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.additionimplant)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.addition_type)

                iApplianceDisplayView.setLowerTeeth(View.VISIBLE)
            }

        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    /**
     * Either field is enough: teeth null with non-blank clasps enables the button, while both
     * null, empty or whitespace-only disables it.
     */
    override fun checkIfCanEnableBtn(mDataAppliance: Appliance):Boolean {
        if(mDataAppliance.currentTeeth.isNullOrBlank() && mDataAppliance.currentClasps.isNullOrBlank()){
            return false
        }

        return true
    }

    override fun getTypeResId():Int {
        return R.string.addition_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }



}

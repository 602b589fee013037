/*
 * Stands for no appliance chosen. display changes no views, the button check always returns false,
 * and getDataAppliance only tags the held object with the "NONE" type.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceNone(private var mAppliance: Appliance?=Appliance()):IAppliance{

    /**
     * Returns null when the class was built with a null appliance and setDataAppliance has not
     * run.
     */
    override fun getDataAppliance():Appliance?{

        mAppliance?.currentApplianceType="NONE"
        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {

    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }

    override fun getTypeResId():Int {
        return R.string.none_type
    }


    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        return false
    }


}

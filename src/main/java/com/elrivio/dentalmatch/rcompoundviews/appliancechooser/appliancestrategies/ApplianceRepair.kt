package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceRepair(private val arch: String, private var mAppliance: Appliance = Appliance()) : IAppliance {
    /**
     * Each read writes arch and "Repair" onto the held Appliance, so outside changes to either are
     * overwritten.
     */
    override var dataAppliance: Appliance
        get() {
            mAppliance.arch = arch
            mAppliance.currentApplianceType = "Repair"
            return mAppliance
        }
        set(dataAppliance) {
            mAppliance = dataAppliance
        }

    override val typeResId: Int
        get() = R.string.repair_type

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance?) {
        // Both arches share one image and differ only in the arch label.
        when (arch) {
            "Upper" -> {
                iApplianceDisplayView.displayImage(R.drawable.repair)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(typeResId)
            }
            "Lower" -> {
                iApplianceDisplayView.displayImage(R.drawable.repair)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(typeResId)
            }
        }
        // The button is enabled here without calling checkIfCanEnableBtn, so its false result does
        // not reach this view.
        iApplianceDisplayView.isButtonEnabled(true)
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        return false
    }

}

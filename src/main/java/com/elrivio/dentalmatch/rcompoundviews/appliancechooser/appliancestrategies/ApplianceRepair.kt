/*
 * Strategy for a repair on an upper or lower arch, with the same shape as the other appliance
 * strategies. The held Appliance record gets its arch and type stamped when it is read. display
 * shows the repair image, the arch label and the type title, with no stage views or tooth picker.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceRepair(private val arch: String, private var mAppliance: Appliance = Appliance()) : IAppliance {
    override fun getDataAppliance(): Appliance {
            mAppliance.arch = arch
            mAppliance.currentApplianceType = "Repair"
            return mAppliance
        }
    override fun setDataAppliance(dataAppliance: Appliance) {
            mAppliance = dataAppliance
        }

    override fun getTypeResId(): Int = R.string.repair_type

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance?) {
        // An arch other than "Upper" or "Lower" leaves the image and labels untouched but still
        // reaches the button call.
        when (arch) {
            "Upper" -> {
                iApplianceDisplayView.displayImage(R.drawable.repair)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
            "Lower" -> {
                iApplianceDisplayView.displayImage(R.drawable.repair)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
        }
        // The button is enabled directly here; checkIfCanEnableBtn is not consulted, so its false
        // result has no effect on display.
        iApplianceDisplayView.isButtonEnabled(true)
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        return false
    }

}

/*
 * Strategy for a reline on an upper or lower arch. getDataAppliance stamps the arch and type onto
 * the held Appliance record. display shows the shared reline image, the arch label and the type
 * title, then sets the button from checkIfCanEnableBtn; no stage views or tooth picker are shown.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceReline(private val arch: String, private var mAppliance: Appliance = Appliance()) : IAppliance {
    override fun getDataAppliance(): Appliance {
            // These two fields are overwritten on each call, so they never keep values from a
            // record passed to setDataAppliance.
            mAppliance.arch = arch
            mAppliance.currentApplianceType = "Reline"
            return mAppliance
        }
    override fun setDataAppliance(dataAppliance: Appliance) {
            mAppliance = dataAppliance
        }

    override fun getTypeResId(): Int = R.string.reline_type

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance?) {
        when (arch) {
            "Upper" -> {
                iApplianceDisplayView.displayImage(R.drawable.reline)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
            "Lower" -> {
                iApplianceDisplayView.displayImage(R.drawable.reline)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
        }
        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        // No field of the record is checked, so display always enables the button.
        return true
    }
}

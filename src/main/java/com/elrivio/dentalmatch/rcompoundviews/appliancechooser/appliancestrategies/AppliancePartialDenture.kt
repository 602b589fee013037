/*
 * Strategy for a partial denture on an upper or lower arch, wrapping an Appliance record.
 * getDataAppliance stamps the arch and type onto that record. display draws the matching image,
 * labels, stage views and tooth picker, then asks checkIfCanEnableBtn whether the submit button
 * may be enabled, based on the record's stage flags and selected teeth.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class AppliancePartialDenture(private val arch: String, private var mAppliance: Appliance = Appliance()) : IAppliance {
    override fun getDataAppliance(): Appliance {
            // These fields are written on every call, so the arch and type replace whatever the
            // record passed to setDataAppliance held.
            mAppliance.arch = arch
            mAppliance.currentApplianceType = "Partial denture"
            return mAppliance
        }
    override fun setDataAppliance(dataAppliance: Appliance) {
            // This swaps the held reference, so later getDataAppliance calls change this same
            // object.
            mAppliance = dataAppliance
        }

    override fun getTypeResId(): Int = R.string.partial_denture_type

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance?) {
        // Only the exact strings "Upper" and "Lower" set up the view; any other arch skips
        // straight to the button state.
        when (arch) {
            "Upper" -> {
                iApplianceDisplayView.displayImage(R.drawable.upperpartial)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
                iApplianceDisplayView.setStageViews(View.VISIBLE)
                iApplianceDisplayView.setUpperTeeth(View.VISIBLE)
            }
            "Lower" -> {
                iApplianceDisplayView.displayImage(R.drawable.lowerpartial)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
                iApplianceDisplayView.setStageViews(View.VISIBLE)
                iApplianceDisplayView.setLowerTeeth(View.VISIBLE)
            }
        }
        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    // Try-in and fit stages can only be submitted once teeth are selected
    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        var canEnable = false
        // For example, currentSTray set with no try-in or fit enables the button, while
        // currentSTray plus currentFit with empty teeth keeps it disabled. A record with no stage
        // flag at all matches no branch and returns false.
        when {
            mDataAppliance.currentSTray || mDataAppliance.currentByte -> {
                when {
                    mDataAppliance.currentTryIn || mDataAppliance.currentFit -> {
                        if (!mDataAppliance.currentTeeth.isNullOrEmpty()) {
                            canEnable = true
                        }
                    }
                    else -> canEnable = true
                }
            }
            mDataAppliance.currentTryIn -> {
                if (!mDataAppliance.currentTeeth.isNullOrEmpty()) {
                    canEnable = true
                }
            }
            mDataAppliance.currentFit -> {
                if (!mDataAppliance.currentTeeth.isNullOrEmpty()) {
                    canEnable = true
                }
            }
        }
        return canEnable
    }
}

/*
 * Strategy for a study model on an upper or lower arch. getDataAppliance writes the arch and the
 * "Study model" type onto the held record each time it is read, and setDataAppliance swaps in
 * another record. display shows the study model image, the arch label and the type title.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceStudyModel(private val arch: String, private var mAppliance: Appliance = Appliance()) : IAppliance {
    override fun getDataAppliance(): Appliance {
            mAppliance.arch = arch
            mAppliance.currentApplianceType = "Study model"
            return mAppliance
        }
    override fun setDataAppliance(dataAppliance: Appliance) {
            // This keeps the caller's object itself, so getDataAppliance later changes the arch
            // and type on that same instance.
            mAppliance = dataAppliance
        }

    override fun getTypeResId(): Int = R.string.study_model_type

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance?) {
        when (arch) {
            "Upper" -> {
                iApplianceDisplayView.displayImage(R.drawable.studymodel)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
            "Lower" -> {
                iApplianceDisplayView.displayImage(R.drawable.studymodel)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(getTypeResId())
            }
        }
        // The button is enabled regardless of the record's stage flags and of checkIfCanEnableBtn,
        // which returns false.
        iApplianceDisplayView.isButtonEnabled(true)
    }

    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        return false
    }

}

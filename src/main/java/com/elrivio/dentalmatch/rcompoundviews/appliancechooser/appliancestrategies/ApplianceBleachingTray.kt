/*
 * Describes the bleaching tray for one arch. display first gives a null thickness the standard
 * string resource, then shows the tray image, arch label, type title, thickness selector and any
 * reservoirs, and finally sets the button state. Both arches show the same controls; only the arch
 * label differs. After setDataAppliance the held Appliance is the caller's own object, so the
 * thickness default and the arch and type from getDataAppliance land on it.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import android.view.View

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

class ApplianceBleachingTray(private val arch:String,private var mAppliance:Appliance=Appliance()):IAppliance{

    override fun getDataAppliance():Appliance{

       mAppliance.arch= arch
       mAppliance.currentApplianceType="Bleaching tray"

        return mAppliance
    }

    override fun display(iApplianceDisplayView: IApplianceDisplayCreationView,editIAppliance: IAppliance?) {

        // Only null is replaced, so an empty or blank thickness is kept and leaves the button
        // disabled.
        if(mAppliance.currentThickness== null){
            val standardTh=iApplianceDisplayView.getStringRes(R.string.standard)
            mAppliance.currentThickness=standardTh
        }

        when(arch){

            "Upper" -> {

                iApplianceDisplayView.displayImage(R.drawable.bleachingtray)
                iApplianceDisplayView.displayArch(R.string.upper)
                iApplianceDisplayView.displayTypeTitle(R.string.bleaching_tray_type)

                iApplianceDisplayView.setThicknessViews(View.VISIBLE, mAppliance.currentThickness)

                // Reservoir views are left unchanged when no reservoirs value is set.
                mAppliance.currentReservoirs?.let {
                    iApplianceDisplayView.setReservoirsViews(View.VISIBLE, it)
                }
            }

            "Lower"->{
                iApplianceDisplayView.displayImage(R.drawable.bleachingtray)
                iApplianceDisplayView.displayArch(R.string.lower)
                iApplianceDisplayView.displayTypeTitle(R.string.bleaching_tray_type)

                mAppliance.currentReservoirs?.let {
                    iApplianceDisplayView.setReservoirsViews(View.VISIBLE, it)
                }
                iApplianceDisplayView.setThicknessViews(View.VISIBLE, mAppliance.currentThickness)

            }

        }

        iApplianceDisplayView.isButtonEnabled(checkIfCanEnableBtn(mAppliance))
    }

    /**
     * Thickness is the only requirement, so once display has filled a null thickness, the button
     * state follows that default text.
     */
    override fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean {
        return !mDataAppliance.currentThickness.isNullOrBlank()
    }

    override fun getTypeResId():Int {
        return R.string.bleaching_tray_type
    }

    override fun setDataAppliance(dataAppliance: Appliance) {
        mAppliance=dataAppliance
    }



}

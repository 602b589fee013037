/*
 * Common contract for appliance strategies: each one holds an Appliance record, renders itself
 * into an IApplianceDisplayCreationView, and decides whether its submit button may be enabled.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies

import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView

interface IAppliance {
    fun getDataAppliance(): Appliance?
    fun setDataAppliance(dataAppliance: Appliance)
    fun display(iApplianceDisplayView: IApplianceDisplayCreationView, editIAppliance: IAppliance? = null)
    fun checkIfCanEnableBtn(mDataAppliance: Appliance): Boolean
    fun getTypeResId(): Int
}

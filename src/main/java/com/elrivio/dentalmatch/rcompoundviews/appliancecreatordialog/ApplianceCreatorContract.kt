/*
 * Defines the contract between the appliance creator view and its presenter. The view owns the
 * current appliance and renders it, and the presenter also receives stage and teeth/clasp changes
 * so it can write them into that appliance and redraw it.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog

import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.OnTeethClaspsDataChangeListener
import com.elrivio.dentalmatch.rcompoundviews.stagechooser.StageChooserCompoundView

interface ApplianceCreatorContract {

    interface View : IApplianceDisplayCreationView {

        fun clearPreviousViews()

        /**
         * The appliance is nullable. The presenter reaches it only through safe calls, so while
         * the view holds no appliance those calls do nothing.
         */
        fun getIAppliance(): IAppliance?

        fun getTranslatedTypeName(nameType: String): String

        fun initListeners()

        fun populateSelectedAppliance(iAppliance: IAppliance?)

        fun dismiss()

        fun resetAppliance(iAppliance: IAppliance)
    }

    /**
     * The presenter is registered directly as the stage chooser's listener and as the teeth/clasp
     * listener, so those compound views report straight into it.
     */
    interface Presenter : IBasePresenter<View>,
            StageChooserCompoundView.StageListener,
            OnTeethClaspsDataChangeListener {

        fun onColorSelected(color: String)

        fun onChangeApplianceTypeClick(applianceType: String, arch: String)

    }

}

/*
 * Declares both sides of the appliance chooser. The view shows a popup menu for each arch and sets
 * the button icons. The presenter turns clicks into IAppliance results. PublicMethods lets outside
 * code preload appliances and register the listener that receives the result.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser

import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance

interface ApplianceChooserContract{

    interface View{

        fun showPopUpMenu(v:android.view.View, arch: String)

        fun getStringRes(stringIntId : Int): String

        fun setUpperButtonIcon(icon:Int)

        fun setLowerButtonIcon(icon: Int)

    }

    /**
     * The presenter is also a click listener, so the view attaches it directly to both arch
     * buttons.
     */
    interface Presenter:IBasePresenter<View>,android.view.View.OnClickListener{

        fun onItemApplianceTypeClick(itemTypeId: Int, arch: String)

        fun getUpperSelectedAppliance(): IAppliance?

        fun getLowerSelectedAppliance(): IAppliance?

    }

    interface PublicMethods{

        fun setUpperAppliance(upperAppliance: Appliance?)

        fun setLowerAppliance(lowerAppliance: Appliance?)

        fun setOnIApplianceChooseListener(listener: ApplianceChooserView.OnChooseIApplianceListener)

    }

}

/*
 * Turns arch button clicks and popup menu picks into IAppliance strategy objects and hands them to
 * the registered listener. An appliance preloaded with setUpperAppliance or setLowerAppliance is
 * stored per arch. While it is stored, its button returns it at once instead of opening the menu.
 * The arch is passed as the exact strings "Upper" and "Lower". Strategies are looked up only while
 * a view is attached, so attachView must come before any preload or menu pick, or the lookup
 * throws.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancechooser

import android.content.res.Resources
import android.view.View
import android.widget.Button

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceAddition
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceBleachingTray
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceChromeFrame
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceEssixRetainer
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceFullDenture
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceMouthGuard
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceNone
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.AppliancePartialDenture
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceReline
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceRepair
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.ApplianceStudyModel
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.appliancestrategies.IAppliance

class ApplianceChooserPresenter: ApplianceChooserContract.Presenter, ApplianceChooserContract.PublicMethods{

    private var mEditUpperAppliance: IAppliance? = null
    private var mEditLowerAppliance: IAppliance? = null
    private var mView: ApplianceChooserContract.View? = null
    private var onChooseIAppliance : ApplianceChooserView.OnChooseIApplianceListener? = null

    override fun attachView(view: ApplianceChooserContract.View) {
        mView = view
    }

    /**
     * The type is resolved before the view check, so an unknown item id throws even after detach.
     * If an appliance is already stored for the arch, that one is returned and the picked type is
     * ignored.
     */
    override fun onItemApplianceTypeClick(itemTypeId: Int,arch:String){
        val applianceType = getTypeFromItemId(itemTypeId)
        mView?.let {
            if (mEditUpperAppliance != null && arch == "Upper")
                onChooseIAppliance?.returnSelectedAppliance(mEditUpperAppliance!!)
            else if (mEditLowerAppliance != null && arch == "Lower")
                onChooseIAppliance?.returnSelectedAppliance(mEditLowerAppliance!!)
            else {
                val appliance = createNewIApplianceFromType(arch,applianceType)
                onChooseIAppliance?.returnSelectedAppliance(appliance)
            }
        }
    }

    /**
     * Maps a popup menu item id to the type string compared against each strategy's data. For
     * example, item_popup_menu_reline_type gives "Reline". Any other id throws
     * Resources.NotFoundException.
     */
    private fun getTypeFromItemId(itemTypeId: Int) : String {
        when(itemTypeId){
            R.id.item_popup_menu_addition_type -> return "Addition"
            R.id.item_popup_menu_bleaching -> return "Bleaching tray"
            R.id.item_popup_menu_chrome_frame_type -> return "Chrome frame"
            R.id.item_popup_menu_essix_retainer_type -> return "Essix retainer"
            R.id.item_popup_menu_full_denture_type -> return "Full denture"
            R.id.item_popup_menu_mouth_guard_type -> return "Mouth guard"
            R.id.item_popup_menu_partial_denture_type -> return "Partial denture"
            R.id.item_popup_menu_reline_type -> return "Reline"
            R.id.item_popup_menu_repair_type -> return "Repair"
            R.id.item_popup_menu_study_model_type -> return "Study model"
        }
        throw Resources.NotFoundException("Type not found ")
    }

    /**
     * Returns the first strategy in getTypeNames order whose getDataAppliance() reports the
     * requested type. It throws when no view is attached or nothing matches. Each call gets new
     * instances, so callers never share a strategy.
     */
    private fun createNewIApplianceFromType(arch: String,applianceType: String) : IAppliance{
        when{
            mView != null -> {
                getTypeNames(arch).forEach {
                    val dataAppliance = it.getDataAppliance()
                    if (applianceType == dataAppliance?.currentApplianceType)
                        return it
                }
            }
        }
        throw Resources.NotFoundException("Not found this type of appliance")
    }

    /**
     * An appliance that is null or lacks a type or arch is ignored, and any stored value stays.
     * The strategy is built from the appliance's own arch field, not a fixed "Upper", and then
     * takes the given data.
     */
    override fun setUpperAppliance(upperAppliance: Appliance?) {
        if(upperAppliance?.currentApplianceType != null && upperAppliance.arch != null) {
            val applianceToAddData = createNewIApplianceFromType(upperAppliance.arch!!,upperAppliance.currentApplianceType!!)
            applianceToAddData.setDataAppliance(upperAppliance)
            this.mEditUpperAppliance = applianceToAddData
            upDateButtonsToShowApplianceExist()
        }
    }

    /**
     * Same rules as the upper setter, applied to the lower slot.
     */
    override fun setLowerAppliance(lowerAppliance: Appliance?) {
        if  (lowerAppliance?.currentApplianceType != null && lowerAppliance.arch != null){
            val applianceToAddData = createNewIApplianceFromType(lowerAppliance.arch!!,lowerAppliance.currentApplianceType!!)
            applianceToAddData.setDataAppliance(lowerAppliance)
            this.mEditLowerAppliance = applianceToAddData
            upDateButtonsToShowApplianceExist()
        }
    }

    override fun getUpperSelectedAppliance(): IAppliance? {
        return mEditUpperAppliance
    }

    override fun getLowerSelectedAppliance(): IAppliance? {
        return mEditLowerAppliance
    }

    /**
     * Only the two arch buttons react. Any other view, or a null one, does nothing.
     */
    override fun onClick(v: View?) {
        when{
            v is Button && v.id == R.id.button_upper -> {
                if (mEditUpperAppliance != null)
                    onChooseIAppliance?.returnSelectedAppliance(mEditUpperAppliance!!)
                else
                    mView?.showPopUpMenu(v, "Upper")
            }
            v is Button && v.id == R.id.button_lower -> {
                if (mEditLowerAppliance != null)
                    onChooseIAppliance?.returnSelectedAppliance(mEditLowerAppliance!!)
                else
                    mView?.showPopUpMenu(v, "Lower")
            }
        }
    }

    override fun setOnIApplianceChooseListener(listener: ApplianceChooserView.OnChooseIApplianceListener) {
        onChooseIAppliance = listener
    }

    /**
     * The list order decides which strategy wins when several report the same type. ApplianceNone
     * is the only entry built without the arch.
     */
    private fun getTypeNames(arch: String) : ArrayList<IAppliance> {
        return arrayListOf(
            ApplianceBleachingTray(arch),
            //Full
            ApplianceFullDenture(arch),
            //Partial
            AppliancePartialDenture(arch),
            //Essix retainer
            ApplianceEssixRetainer(arch),
            //Study model
            ApplianceStudyModel(arch),
            //Mouth Guard
            ApplianceMouthGuard(arch),
            ApplianceChromeFrame(arch),
            //Addition
            ApplianceAddition(arch),
            //Repair
            ApplianceRepair(arch),
            //Reline
            ApplianceReline(arch),
            //None
            ApplianceNone())
    }

    /**
     * Refreshes both icons on every call, whichever slot changed. An arch with no stored type
     * shows the add icon, and one with a type shows the done icon.
     */
    private fun upDateButtonsToShowApplianceExist() {
        when (mEditUpperAppliance?.getDataAppliance()?.currentApplianceType) {
           null -> mView?.setUpperButtonIcon(R.drawable.ic_add_white_24dp)
           else -> mView?.setUpperButtonIcon(R.drawable.ic_done_green_24dp)
        }
        when (mEditLowerAppliance?.getDataAppliance()?.currentApplianceType){
            null -> mView?.setLowerButtonIcon(R.drawable.ic_add_white_24dp)
            else -> mView?.setLowerButtonIcon(R.drawable.ic_done_green_24dp)
        }
    }

    /**
     * Menu picks and button clicks that arrive after this call skip their view work. A later
     * preload throws, because the strategy lookup needs a view.
     */
    override fun onDetachView() {
        mView = null
    }

    override fun onViewLoaded(any: Any?) {}

}

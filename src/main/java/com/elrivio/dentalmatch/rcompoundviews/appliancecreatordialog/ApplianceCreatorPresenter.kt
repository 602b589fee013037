/*
 * Keeps the appliance held by the attached view in step with user input and redraws it after each
 * change. Colour, stage and teeth/clasp callbacks copy their values into the appliance's data
 * object, then call display with the view. A type change builds new candidates for the arch, picks
 * the one whose translated name matches, and hands it to the view through resetAppliance.
 * attachView must run before any callback has an effect; after onDetachView every method does
 * nothing, because all work goes through a null-checked mView.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog

import android.util.Log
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
import com.elrivio.dentalmatch.rcompoundviews.appliancedisplay.IApplianceDisplayCreationView
import com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps.TeethClasps
import com.elrivio.dentalmatch.rcompoundviews.stagechooser.Stage

class ApplianceCreatorPresenter : ApplianceCreatorContract.Presenter {

    private var mView: ApplianceCreatorContract.View? = null

    override fun onDetachView() {
        mView = null
    }

    override fun attachView(view: ApplianceCreatorContract.View) {
        mView = view
    }

    /**
     * Listeners are wired before the first display. display is skipped when getIAppliance returns
     * null, but populateSelectedAppliance is still called, then with null.
     */
    override fun onViewLoaded(any: Any?) {
        mView?.let {
            it.initListeners()

            it.getIAppliance()?.display(it)
            it.populateSelectedAppliance(mView?.getIAppliance())
        }
    }

    override fun onColorSelected(color: String) {
        mView?.getIAppliance()?.getDataAppliance()?.currentColor = color
        // The cast runs only when mView is non-null, because the safe-call chain stops before its
        // argument is evaluated. display re-renders from the colour set just above.
        mView?.getIAppliance()?.display(mView as IApplianceDisplayCreationView)
    }

    /**
     * Each line fetches the appliance and its data again. All four flags therefore land on one
     * object only if getIAppliance returns the same instance every time.
     */
    override fun onStageDataChange(stages: Stage) {
        mView?.getIAppliance()?.getDataAppliance()?.currentSTray = stages.sTrayIsChecked
        mView?.getIAppliance()?.getDataAppliance()?.currentByte = stages.byteIsChecked
        mView?.getIAppliance()?.getDataAppliance()?.currentTryIn = stages.tryInIsChecked
        mView?.getIAppliance()?.getDataAppliance()?.currentFit = stages.fitIsChecked

        mView?.getIAppliance()?.display(mView as IApplianceDisplayCreationView)
    }

    override fun onTeethClaspsDataChanged(teethClasps: TeethClasps) {
        Log.wtf("onTeethClaspsDataChanged", "teeth " + teethClasps.teeth + ": clasps " + teethClasps.clasps)
        mView?.getIAppliance()?.getDataAppliance()?.currentTeeth = teethClasps.teeth
        mView?.getIAppliance()?.getDataAppliance()?.currentClasps = teethClasps.clasps

        // Redraws once, after both teeth and clasps are stored, so the display never shows a
        // half-updated pair.
        mView?.getIAppliance()?.display(mView as IApplianceDisplayCreationView)
    }

    override fun onChangeApplianceTypeClick(applianceType: String, arch: String) {
        // Old display output is cleared first. If no candidate matches, the view stays cleared and
        // its appliance is left unchanged.
        mView?.let{it->
            it.clearPreviousViews()

            //TRANSLATE THE STRINGS, AS APPLIANCNOBJECT WILL BE ENGLISH
            val types = getTypeNames(arch)
            // Matching compares display text. Each candidate's type resource is resolved through
            // the view's getStringRes and compared with the clicked string, so applianceType must
            // be the translated name. Every match becomes the view's appliance and is displayed.
            for(appli in types){
                if(applianceType == it.getStringRes(appli.getTypeResId())){
                    mView?.resetAppliance(appli)
                    appli.display(it) //THIS == IApplianceDisplayCreationView
                }
            }
        }
    }

    /**
     * Creates new instances on every call, so a reset appliance is a fresh object carrying its own
     * initial data, not the one the view held before. ApplianceNone is the only candidate built
     * without the arch.
     */
    private fun getTypeNames(arch: String): ArrayList<IAppliance>{
        return arrayListOf(
                ApplianceBleachingTray(arch),
                ApplianceFullDenture(arch),
                AppliancePartialDenture(arch),
                ApplianceEssixRetainer(arch),
                ApplianceStudyModel(arch),
                ApplianceMouthGuard(arch),
                ApplianceChromeFrame(arch),
                ApplianceAddition(arch),
                ApplianceRepair(arch),
                ApplianceReline(arch),
                ApplianceNone())
    }

}

/*
 * Defines the MVP contract for the case print screen. The presenter drives the View through
 * toolbar setup, listener wiring and display of user details. It reads the case id and the docket
 * layout from the View, and hands a saved file path back to doPrint. The Presenter takes user
 * updates and the docket extract click, and is linked to the parent home view and a case
 * displayer.
 */
package com.elrivio.dentalmatch.afragments.print.printcase

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.afragments.print.Zoomable
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.utils.interfaces.HasCaseObserver
import com.elrivio.dentalmatch.utils.interfaces.HasLocaleCheck
import com.elrivio.dentalmatch.utils.interfaces.HasUserObserver

interface PrintCaseContract {

    interface View : IBaseView, HasCaseObserver, HasUserObserver, HasLocaleCheck, Zoomable {

        fun inflateToolbarMenu()
        fun setToolBarTitle()
        fun setToolbarBackNavigationIcon()
        fun setToolbarBackNavigationClickListener()
        fun setListeners()
        /**
         * Receives an already formatted name, such as "A.Smith", built from the first initial, a
         * dot and the last name.
         */
        fun displayUserName(formattedName: String)
        fun displayUserWorkPlaceName(workPlaceName: String)
        fun displayWorkPlaceNumber(phoneNumber: String)
        fun displayWorkPlaceAddress(workPlaceAddress: String)
        /**
         * Paired with the presenter's case listener when one case is requested on load.
         */
        fun getSpecificCaseId(): String
        /**
         * Nullable: when it returns null, the presenter builds no PDF and never calls doPrint.
         */
        fun getLabDocketLayout(): android.view.View?
        fun doPrint(path: String, fileName: String)

    }

    interface Presenter : IBasePresenter<PrintCaseContract.View> {
        fun onUpdateUserDetails(user: User)
        fun onExtractDocketClick()
        fun attachParentView(parentView: HomeContract.View)
        fun attachDisplayer(iViewDisplayer: IViewDisplayer)
    }

}

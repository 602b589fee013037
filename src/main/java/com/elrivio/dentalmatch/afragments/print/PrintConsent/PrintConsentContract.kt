/*
 * MVP contract for the consent printing screen. The View inherits case and user observation,
 * locale checks and zoom control, exposes the layout and case id the presenter needs, and renders
 * toolbar, user details and printing. The Presenter receives user updates, a parent view, a
 * displayer and the extract click.
 */
package com.elrivio.dentalmatch.afragments.print.PrintConsent

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.afragments.print.Zoomable
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.utils.interfaces.HasCaseObserver
import com.elrivio.dentalmatch.utils.interfaces.HasLocaleCheck
import com.elrivio.dentalmatch.utils.interfaces.HasUserObserver

interface PrintConsentContract {
    interface View : IBaseView, HasCaseObserver, HasUserObserver, HasLocaleCheck, Zoomable {
        /**
         * The layout the presenter restores to its initial zoom, converts to PDF and prints.
         */
        val labDocketLayout: android.view.View
        /**
         * Passed to requestSpecificCase when the view loads.
         */
        val specificCaseId: String

        fun setToolBarTitle()

        fun setToolbarBackNavigationIcon()

        fun setToolbarBackNavigationClickListener()

        fun inflateToolbarMenu()

        fun setListeners()

        fun displayUserName(formattedName: String)

        fun displayUserWorkPlaceName(workPlaceName: String)

        fun displayWorkPlaceNumber(phoneNumber: String)

        fun displayWorkPlaceAddress(workPlaceAddress: String)

        /**
         * path is the saved PDF file. fileName is the name given to the printed document.
         */
        fun doPrint(path: String, fileName: String)
    }

    interface Presenter : IBasePresenter<View> {

        fun onUpdateUserDetails(user: User)

        fun attachParentView(parentView: HomeContract.View)

        /**
         * Saves the docket as a PDF and calls doPrint with its path.
         */
        fun onExtractDocketClick()

        fun attachDisplayer(iViewDisplayer: IViewDisplayer)

    }
}

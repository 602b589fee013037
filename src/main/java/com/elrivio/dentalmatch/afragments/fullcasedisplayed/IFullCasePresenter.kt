/*
 * Declares the events the full case screen's presenter handles: menu and case id clicks, view
 * setup, the docket button, user updates, and attaching the case displayer and the parent home
 * view.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed

import android.view.MenuItem

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter

/*
Presenter of the full case screen.
 */
interface IFullCasePresenter<T> : IBasePresenter<T> {

    fun onMenuItemClick(item: MenuItem?)

    fun onCaseIdClick(caseId: String)

    fun onInitView()

    fun onFabGenerateDocketPressed()

    fun onUpdateUserDetails(user: User)

    fun attachDisplayer(mIViewDisplayer: IViewDisplayer)

    fun attachParentView(parentView: HomeContract.View)

}

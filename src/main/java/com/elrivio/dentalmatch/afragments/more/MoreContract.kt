/*
 * MVP contract for the More screen. The view offers feedback navigation, sign-out and about
 * dialogs, bottom-navigation visibility and string lookup. The presenter reacts to button clicks
 * and can be linked to the home presenter.
 */
package com.elrivio.dentalmatch.afragments.more

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.IBaseFragment
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

/**
 * [MVP CONTRACT AND BASE METHODS]
 */

interface MoreContract {
    interface View : IBaseFragment, IBaseView {
        fun showFeedbackFragment()
        fun initListeners()
        fun showAlertDialogSignOut()
        fun showAlertDialogAbout(textAbout: String)
        fun setBottomNavigationViewVisibility(viewVisibility: Int)
        fun getStringRes(idResource: Int): String?
    }

    interface Presenter : IBasePresenter<View> {
        fun initView()
        fun attachParentPresenter(parentPresenter: HomeContract.Presenter?)
        fun onSendFeedbackBtnClick()
        fun onSignOutBtnClick()
        fun onSignOut()
        fun onAboutBtnClick()
    }
}

/*
 * Handles the more menu's logic: it holds nullable references to its view and to the host's
 * presenter and reacts to the menu clicks. The feedback, sign-out confirmation and about actions
 * each log a named event through mEvents before asking the view to act. The actual sign-out is
 * passed on to the parent presenter.
 */
package com.elrivio.dentalmatch.afragments.more

import android.view.View
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import javax.inject.Inject

class MorePresenter @Inject constructor(private val mEvents:FireBaseUserEvents) : MoreContract.Presenter{
    private var mParentPresenter : HomeContract.Presenter? = null
    private var mView : MoreContract.View? = null

    override fun attachParentPresenter(parentPresenter: HomeContract.Presenter?) {
        mParentPresenter = parentPresenter
    }

    override fun attachView(view: MoreContract.View) {
        mView = view
    }

    override fun initView() {
        // Records "MORE" as the current screen before showing the bottom navigation.
        Screens.setCurrentScreen("MORE")
        mView?.setBottomNavigationViewVisibility(View.VISIBLE)
    }

    override fun onViewLoaded(args: Any?) {
        mView?.initListeners()
    }

    override fun onSendFeedbackBtnClick() {
        mEvents.logSimpleEvent("send_feedBack_click")
        mView?.showFeedbackFragment()
    }

    override fun onSignOutBtnClick() {
        // Clicking sign-out only opens the confirmation dialog, and onSignOut runs after the user
        // confirms.
        mView?.showAlertDialogSignOut()
    }

    override fun onSignOut() {
        mEvents.logSimpleEvent("sign_out_confirmed")
        mParentPresenter?.onSignOut()
    }


    override fun onAboutBtnClick() {
        mEvents.logSimpleEvent("about_click")
        // The dialog text is the text_app_version string fetched through the view with a version
        // suffix appended.
        mView?.showAlertDialogAbout(mView!!.getStringRes(R.string.text_app_version) +" 3.0.6")
    }


    override fun onDetachView() {
        // After this, the null-safe view calls above do nothing.
        mView=null
    }
}

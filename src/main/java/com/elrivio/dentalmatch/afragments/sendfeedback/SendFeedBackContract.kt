/*
 * Declares the two sides of the feedback settings screen. The presenter reacts to view setup,
 * toggle clicks and settings updates, and calls back into the view to show the toggle state,
 * animate, and save settings.
 */
package com.elrivio.dentalmatch.afragments.sendfeedback

import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface SendFeedBackContract {

    interface View : IBaseView {

        fun setBottomNavigationViewVisibility(visibility: Int)

        fun showInstabugChecked()

        fun showInstabugUnchecked()

        fun animateShakeImage()

        fun delegateToSettingsViewModelCreateUserSettings(newUserSettings: Settings)

        fun initListeners()

        fun requestSettingsUpdates()
    }

    interface Presenter : IBasePresenter<View> {

        fun initView()

        fun onInstabugEnableClick()

        fun onUpdateSettings(settings: Settings?)
    }
}

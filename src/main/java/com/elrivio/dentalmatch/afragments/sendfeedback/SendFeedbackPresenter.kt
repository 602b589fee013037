package com.elrivio.dentalmatch.afragments.sendfeedback

import android.view.View
import com.instabug.library.Instabug
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.utils.constants.Screens

class SendFeedbackPresenter : SendFeedBackContract.Presenter {

    private var mView: SendFeedBackContract.View? = null
    private var mSettings: Settings? = null

    override fun attachView(view: SendFeedBackContract.View) {
        this.mView = view
    }

    override fun initView() {
        Screens.setCurrentScreen("FEEDBACK")
        // Hidden while this screen is shown; nothing here restores it.
        mView?.setBottomNavigationViewVisibility(View.GONE)
    }

    override fun onViewLoaded(any: Any?) {
        // Init listeners
        mView?.initListeners()
        // Request settings updates
        mView?.requestSettingsUpdates()
    }

    override fun onUpdateSettings(settings: Settings?) {
        // Save reference to Settings
        mSettings = settings
        // mSettings is replaced even by null, which makes clicks do nothing; a null
        // isInstabugEnabled leaves the toggle as it was.
        settings?.apply {
            // Ensure that isInstabugEnabled is not null
            this.isInstabugEnabled?.let {
                if (it) {
                    // Instabug is enabled by checking this button
                    mView?.showInstabugChecked()
                } else {
                    // Instabug is disabled by checking this button
                    mView?.showInstabugUnchecked()
                }
            }
        }
    }

    /**
     * Ignored until settings arrive. The stored flag is read back from Instabug after toggling, so
     * it follows the SDK state even if the saved value disagreed.
     */
    override fun onInstabugEnableClick() {
        mSettings?.apply {
            // Checking that Instabug is not enabled
            if (!Instabug.isEnabled()) {
                // Enabling Instabug
                Instabug.enable()
                // Animating image shake
                mView?.animateShakeImage()
            } else {
                // Disabling Instabug
                Instabug.disable()
            }
            // Saving whether shake and send feedback is enabled or not
            mSettings?.isInstabugEnabled = Instabug.isEnabled()
            // Save user settings
            mView?.delegateToSettingsViewModelCreateUserSettings(this)
        }
    }

    override fun onDetachView() {
        mView = null
    }
}

/*
 * Pairs a view that loads a URL, toggles a progress indicator and reports the device language with
 * a presenter told about setup and page-load completion.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions

import com.elrivio.dentalmatch.mvp.IBasePresenter

interface TermsAndConditionsContract {
    interface View {

        fun loadWebView(termsAndConditionsUrl: String)

        fun showProgressDialog()

        fun dismissProgressDialog()

        fun getDeviceLanguage(): String
    }

    interface Presenter : IBasePresenter<View> {
        fun onInitView()

        fun onWebViewLoaded()
    }
}

/*
 * Presenter that shows a progress indicator, picks a terms URL from the view's reported language
 * and hides the indicator once the page finishes loading. Every view call is null-safe, so calls
 * made before attachView or after onDetachView have no effect.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions

import com.elrivio.dentalmatch.utils.constants.Screens

import java.util.Locale

class TermsAndConditionsPresenter : TermsAndConditionsContract.Presenter {

    internal var mView: TermsAndConditionsContract.View? = null
    private val mTermsAndConditionsEnglishUrl = "https://terms.example/home"
    private val mTermsAndConditionsItalianUrl = "https://terms.example/home"
    private val mTermsAndConditionsGermanUrl = "https://terms.example/home"
    private val mTermsAndConditionsFranceUrl = "https://terms.example/home"

    override fun attachView(view: TermsAndConditionsContract.View) {
        mView = view
    }

    override fun onInitView() {
        Screens.setCurrentScreen("TERMS_AND_CONDITIONS")
    }

    override fun onViewLoaded(any: Any?) {
        mView?.showProgressDialog()
        detectDeviceLanguageAndLoadPrivacyAndPolicy()
    }

    /**
     * Compares the two-letter language code: "it" selects the Italian URL, "de" the German one and
     * "fr" the French one. Any other code, or null when no view is attached, falls back to
     * English.
     */
    internal fun detectDeviceLanguageAndLoadPrivacyAndPolicy() {
        val deviceLanguage = mView?.getDeviceLanguage()
        when {
            deviceLanguage == Locale.ITALIAN.language -> mView?.loadWebView(mTermsAndConditionsItalianUrl)
            deviceLanguage == Locale.GERMAN.language -> mView?.loadWebView(mTermsAndConditionsGermanUrl)
            deviceLanguage == Locale.FRANCE.language -> mView?.loadWebView(mTermsAndConditionsFranceUrl)
            else -> mView?.loadWebView(mTermsAndConditionsEnglishUrl)
        }
    }

    override fun onWebViewLoaded() {
        mView?.dismissProgressDialog()
    }

    override fun onDetachView() {
        mView = null
    }
}

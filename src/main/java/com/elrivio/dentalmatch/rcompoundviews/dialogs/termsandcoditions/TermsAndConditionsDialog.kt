/*
 * Full-screen dialog that acts as the view for the terms presenter. It injects its dependencies
 * and binds the web view and progress bar, then hands control to the presenter, which picks a URL
 * and drives the progress indicator. Page-finished events flow back to the presenter, and
 * detaching from the window releases the presenter's view reference.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.utils.App

import java.util.Locale

import javax.inject.Inject

class TermsAndConditionsDialog  constructor(context: Context) : Dialog(context, R.style.DialogFullscreen), TermsAndConditionsContract.View {

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics
    @Inject
    lateinit var mPresenter: TermsAndConditionsContract.Presenter

    private lateinit var mWebView: WebView
    private lateinit var mProgressView: ProgressBar
        
    /**
     * Injection runs before super.onCreate, so mPresenter is set before any presenter call below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (context.applicationContext as App).getComponent()
            .dentistComponentBuilder().build().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_terms_and_conditions)

        mWebView = findViewById(R.id.webView_terms_and_condition)
        mProgressView = findViewById(R.id.progress_bar)

        // The view must be attached first, because the presenter's null-safe calls would otherwise
        // do nothing.
        mPresenter.attachView(this)
        mPresenter.onInitView()
        mPresenter.onViewLoaded()
    }

    override fun loadWebView(termsAndConditionsUrl: String) {
        // A new client is set on each load so that onPageFinished sends completion back to the
        // presenter, which hides the progress bar.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                mPresenter.onWebViewLoaded()
            }
        }
        mWebView.loadUrl(termsAndConditionsUrl)
    }

    override fun showProgressDialog() {
        mProgressView.visibility = View.VISIBLE
    }

    override fun dismissProgressDialog() {
        mProgressView.visibility = View.GONE
    }

    override fun getDeviceLanguage() = Locale.getDefault().language

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.onDetachView()
    }
}

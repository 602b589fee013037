/*
 * Shows a rate-the-app dialog whose decisions are made by an injected RateAppContract.Presenter.
 * The dialog attaches itself to the presenter as soon as it is built, finds its views in onCreate,
 * and in onStart asks the presenter to start the animation and wire the buttons. The caller hands
 * over an AppReview through setAppReviewAndShowIfNeeded. The presenter reads it back through
 * getAppReview, edits it, and returns it through onCallBackUpdateAppReviewSettings, which forwards
 * it to the RateAppListener. The presenter is detached when the window goes away.
 */
package com.elrivio.dentalmatch.rcompoundviews.rateapp

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.utils.App
import javax.inject.Inject

class CustomDialogAppRating(context: Context) : Dialog(context), RateAppContract.View {

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var mPresenter: RateAppContract.Presenter

    private var mAppReview: AppReview? = null

    private lateinit var mLottieFiveStars: LottieAnimationView
    private lateinit var mBtnRateNow: TextView
    private lateinit var mBtnMaybeLater: TextView

    private var mRateAppListener: RateAppContract.RateAppListener? = null

    /**
     * Injection has to finish before the presenter is used, and attaching here lets
     * showRateViewIfNeeded call show() on this dialog.
     */
    init {
        (context.applicationContext as App).getComponent().dentistComponentBuilder().build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_app_view)
        mLottieFiveStars = findViewById(R.id.lottieView_five_stars)
        mBtnRateNow = findViewById(R.id.textView_rate_now)
        mBtnMaybeLater = findViewById(R.id.textView_maybe_later)
    }

    /**
     * Runs after onCreate, so the views that the presenter's callbacks touch have already been
     * found.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.onViewLoaded()
    }

    override fun setClickListeners() {
        mBtnRateNow.setOnClickListener { mPresenter.onBtnRateNowClick() }
        mBtnMaybeLater.setOnClickListener { mPresenter.onBtnMaybeLaterClick() }
    }

    fun setRateAppListener(listener: RateAppContract.RateAppListener) {
        this.mRateAppListener = listener
    }

    override fun onCallBackUpdateAppReviewSettings(appReview: AppReview?) {
        mRateAppListener?.onUpdateAppReviewSettings(appReview)
    }

    /**
     * The review must be stored first because the presenter reads it back through getAppReview
     * when deciding whether to show the dialog.
     */
    fun setAppReviewAndShowIfNeeded(appReview: AppReview) {
        this.mAppReview = appReview
        mPresenter.showRateViewIfNeeded()
    }

    override fun getAppReview(): AppReview? = mAppReview

    override fun rateAppInGooglePlay(appUrl: String) {
        val uri = Uri.parse(appUrl)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            // Reached when no activity takes the flagged intent; the same link is retried without
            // the flags.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
            } catch (e: ActivityNotFoundException) {
                // No app on the device opens the link, so nothing is opened.
            }
        }
    }

    override fun show() {
        super.show()
    }

    override fun showFullScreenError() {
    }

    override fun showProgressDialog() {
    }

    override fun dismissProgressDialog() {
    }

    override fun playStarsLottieAnimation() {
        mLottieFiveStars.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Clears the presenter's view, so its later calls on mView do nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.onDetachView()
    }

}

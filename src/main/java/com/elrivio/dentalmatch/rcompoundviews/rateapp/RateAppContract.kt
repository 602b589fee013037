/*
 * Defines the rate-app screen's contract: the presenter handles the two buttons and the show
 * decision, the view displays the dialog and opens the store, and RateAppListener receives the
 * edited AppReview.
 */
package com.elrivio.dentalmatch.rcompoundviews.rateapp

import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface RateAppContract {

    interface RateAppListener {
        fun onUpdateAppReviewSettings(appReview: AppReview?)
    }

    interface Presenter : IBasePresenter<View> {
        fun onBtnRateNowClick()
        fun onBtnMaybeLaterClick()
        fun showRateViewIfNeeded()
    }

    interface View : IBaseView {
        fun setClickListeners()
        fun rateAppInGooglePlay(appUrl: String)
        fun playStarsLottieAnimation()
        /**
         * Returns the review that the presenter reads and edits in place.
         */
        fun getAppReview(): AppReview?
        fun onCallBackUpdateAppReviewSettings(appReview: AppReview?)
        fun show()
        fun dismiss()
    }
}

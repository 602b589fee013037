/*
 * Decides when the rate-app dialog appears and records the user's answer in the AppReview that the
 * view holds. showRateViewIfNeeded shows the dialog once the stored next-show time has passed,
 * unless the stored version is "3.0.6" and its counter has reached the cap. Rate now opens the
 * store page, stamps the date, pushes the next show 21 days out and raises the counter. Maybe
 * later pushes the next show 2 days out and counts a refusal. Every change is passed back through
 * the view's onCallBackUpdateAppReviewSettings.
 */
package com.elrivio.dentalmatch.rcompoundviews.rateapp

import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Equals 172,800,000 ms; the accept delay below equals 1,814,400,000 ms.
 */
private const val WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_REFUSE_RATE = 2 * 24  * 60  * 60 * 1000L //2 days
private const val WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_ACCEPT_RATE = 3 * 7 * 24  * 60  * 60 * 1000L //3 week
/**
 * After two rate-now answers under version "3.0.6" the dialog is no longer shown; maybe-later
 * answers do not raise the counter.
 */
private const val HOW_MANY_TIMES_SHOW_APP_RATE_VIEW_FOR_APP_VERSION = 2
private const val DENTAL_MATCH_URL = "com.elrivio.dentalmatch"
private const val MARKET_BASE_URL = "https://play.google.com/store/apps/details?id="

class RateAppPresenter @Inject constructor(private val mEvents: FireBaseUserEvents) : RateAppContract.Presenter {

    internal var mView: RateAppContract.View? = null

    override fun attachView(view: RateAppContract.View) {
        mView = view
    }

    override fun onViewLoaded(any: Any?) {
        mView?.playStarsLottieAnimation()
        mView?.setClickListeners()
    }

    /**
     * The review is read before dismiss. Failures to open the store are swallowed in the view, so
     * the settings are still saved for this click.
     */
    override fun onBtnRateNowClick() {
        mEvents.logSimpleEvent("rate_app_now_click", "")
        val urlStrAppId = "https://play.google.com/store/apps/details?id=com.elrivio.dentalmatch"
        mView?.rateAppInGooglePlay(urlStrAppId)
        onUpdateAppReviewSettings()
        mView?.dismiss()
    }

    /** Records the accepted rating date and postpones the next prompt by 21 days. The per-version
     * shown counter is increased for the same app version, or restarted at 1 when the version changed.*/
    private fun onUpdateAppReviewSettings() {
        // Formats with the default locale, so month names follow the device language.
        val dateFormat = SimpleDateFormat("dd MMM yyyy")

        val appReview = mView?.getAppReview()
        appReview?.setLastAcceptedRateDate(dateFormat.format(Date()).toString())

        val tempAppVersion = appReview?.getCurrentAppVersion()
        val tempTimesShown = appReview?.getTimesAppRateViewShownForCurrentVersion() ?: 0

        // Example: a stored "3.0.6" with a count of 1 gives 2; a stored "3.0.5" or a null version
        // is replaced, and the counter restarts at 1.
        val updatedTimes: Int = when {
            (tempAppVersion == "3.0.6") -> {
                tempTimesShown + 1
            }
            else -> {
                appReview?.setCurrentAppVersion("3.0.6")
                1
            }
        }

        appReview?.setWhenToShowAppRateView(Date().time + WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_ACCEPT_RATE)
        appReview?.setTimesAppRateViewShownForCurrentVersion(updatedTimes)
        mView?.onCallBackUpdateAppReviewSettings(appReview)
    }

    override fun onBtnMaybeLaterClick() {
        mEvents.logSimpleEvent("rate_app_maybe_later_click", "")
        closeRateView()
    }

    private fun closeRateView() {
        val appReview = mView?.getAppReview()
        // With no review held, only the dismiss below runs.
        appReview?.let {
            it.setWhenToShowAppRateView(Date().time + WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_REFUSE_RATE)
            it.setRefusedRateTimes(it.getRefusedRateTimes() + 1)
            // A count kept under an older version does not count for this one.
            if (it.getCurrentAppVersion() != "3.0.6") it.setTimesAppRateViewShownForCurrentVersion(0)
            it.setCurrentAppVersion("3.0.6")
            mView?.onCallBackUpdateAppReviewSettings(it)
        }
        mView?.dismiss()
    }

    override fun showRateViewIfNeeded() {
        val already = mView?.getAppReview()?.getCurrentAppVersion()
        val timesShownForCurrAppVersion = mView?.getAppReview()?.getTimesAppRateViewShownForCurrentVersion() ?: 0

        // A null review or time counts as 0, so the dialog is due. The comparison is strict, so
        // the dialog is not shown at exactly the stored moment.
        val isTimeToShowRateView = Date().time > (mView?.getAppReview()?.getWhenToShowAppRateView() ?: 0L)
        // Example: a stored "3.0.6" with a count of 2 blocks showing, while the same count under
        // another stored version does not.
        val notNeedToShow = (already == "3.0.6" && timesShownForCurrAppVersion >= HOW_MANY_TIMES_SHOW_APP_RATE_VIEW_FOR_APP_VERSION)

        if (isTimeToShowRateView && !notNeedToShow) {
            mEvents.logSimpleEvent("on_show_rate_view", "app_version_code_360000")
            mView?.show()
        }
    }

    override fun onDetachView() {
        mView = null
    }
}

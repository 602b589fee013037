package com.elrivio.dentalmatch.dmodels

/**
 * Counters start at zero and whenToShowAppRateView stays null until set; every argument is
 * optional.
 */
data class AppReview(
    var currentAppVersion: String? = "3.0.6",
    var timesAppRateViewShownForCurrentVersion: Int = 0,
    var whenToShowAppRateView: Long? = null,
    var acceptedRateTimes: Int = 0,
    var refusedRateTimes: Int = 0,
    var lastAcceptedRateDate: String? = null
)

package com.elrivio.dentalmatch.rcompoundviews.rateapp

/**
 * Delays are in milliseconds. 2 days is 172,800,000 and 3 weeks is 1,814,400,000.
 */
private const val WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_REFUSE_RATE = 2 * 24  * 60  * 60 * 1000L //2 days
private const val WHEN_TO_SHOW_RATE_APP_VIEW_AGAIN_WHEN_USER_ACCEPT_RATE = 3 * 7 * 24  * 60  * 60 * 1000L //3 week
private const val HOW_MANY_TIMES_SHOW_APP_RATE_VIEW_FOR_APP_VERSION = 2
private const val DENTAL_MATCH_URL = "com.elrivio.dentalmatch"
private const val MARKET_BASE_URL = "https://play.google.com/store/apps/details?id="

package com.elrivio.dentalmatch.afragments.createcase

/**
 * The time picker opens at 10:00. The hour is 0..23.
 */
private const val HOUR_TO_SHOW_ON_TIME_PICKER = 10
private const val MINUTE_TO_SHOW_ON_TIME_PICKER = 0

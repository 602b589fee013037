package com.elrivio.dentalmatch.dmodels

/**
 * Represents the settings model used to store various settings related to the app
 */
data class Settings(
        var appReview: AppReview? = null,
        var totalCreatedCases: Long = 0L,
        var isInstabugEnabled: Boolean? = false
)

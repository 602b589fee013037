package com.elrivio.dentalmatch.mvp

/**
 * Contract for views. Presenters drive progress and full-screen error display through it.
 */
interface IBaseView {
    // Show progressDialog
    fun showProgressDialog()

    // Dismiss progressDialog
    fun dismissProgressDialog()

    // Display the fullscreen error
    fun showFullScreenError()
}

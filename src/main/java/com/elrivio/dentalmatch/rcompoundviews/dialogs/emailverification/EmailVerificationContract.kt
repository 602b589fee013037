/*
 * Ties the email-verification dialog to its presenter: the presenter drives the View's messages,
 * progress spinner and closing, the dialog forwards its two action buttons to the presenter, and
 * the verified button is reported to the outer listener.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification

import com.elrivio.dentalmatch.mvp.IBasePresenter

interface EmailVerificationContract {

    interface View {

        fun initListeners()

        fun messageError(message: String?)

        fun messageEmailHasBeenSent()

        fun messageAccountHaveBeenDeleted()

        fun showProgressDialog()

        fun dismissProgressDialog()

        fun showUserEmail(userEmail: String)

        fun dismiss()
    }

    interface Presenter : IBasePresenter<View> {

        fun onBtnClickSendVerificationEmail()

        fun onBtnClickDeleteUnverifiedAccount()
    }

    interface OnEmailVerifiedClickListener {

        fun onVerifiedClick()
    }
}

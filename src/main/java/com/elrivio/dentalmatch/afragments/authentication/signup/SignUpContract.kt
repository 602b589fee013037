/*
 * Declares the two sides of the email sign-up screen. The view exposes the entered email, password
 * and confirmation, and shows field errors, toasts, progress and dialogs. The presenter takes a
 * UserViewModel, handles the sign-up and terms clicks, and checks email verification for a given
 * user type.
 */
package com.elrivio.dentalmatch.afragments.authentication.signup

import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract

interface SignUpContract {

    interface ISignUpView : IBaseView {
        fun setProgressVisibility(visibility: Int)
        val userEmail: String
        val userPassword: String
        val confirmPass: String
        fun finishCurrentActivity()
        fun showUnderlineErrorUserEmail()
        fun showUnderlineErrorUserPassword()
        fun showUnderlineErrorConfirmPass()
        fun singUpErrorPasswordLength()
        fun messageSignUpSuccess()
        fun errorSignUpWithEmailFailure(exceptionMessage: String)
        fun showUnderlineLengthErrorUserPassword()
        fun message(message: String)
        /**
         * Takes a string resource id that the view resolves, while the String overload shows the
         * text as given.
         */
        fun message(message: Int)
        fun observeRegisteredUser()
        fun initViewListeners()
        fun showTermsAndConditions()
        fun showEmailNotVerifiedDialog(listener: EmailVerificationContract.OnEmailVerifiedClickListener)
    }

    interface ISignUpPresenter : IBasePresenter<ISignUpView> {
        /**
         * Lets the presenter use a view model that the view creates and scopes to itself, rather
         * than one the presenter builds.
         */
        fun attachUserViewModel(userViewModel: UserViewModel)
        fun onBtnSignUpWithEmailAndPasswordClick()
        fun onTermsAndConditions()
        /**
         * The user type is passed through unchanged from the caller, so the check is made per user
         * type.
         */
        fun onCheckIfUserEmailIsVerified(userType:String)
    }

}

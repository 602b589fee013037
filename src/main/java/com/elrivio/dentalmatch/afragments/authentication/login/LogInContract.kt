/*
 * Sets the two sides of the log-in screen. The presenter takes user actions and task results: log
 * in, forgot password, send reset email and user data loaded. The view shows errors, toasts and
 * dialogs, loads user data, and moves on to sign-up or onward. Password-reset and sign-in results
 * arrive as Google Play services Task objects.
 */
package com.elrivio.dentalmatch.afragments.authentication.login

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface LogInContract {
    interface View : IBaseView {

        fun errorFieldCannotBeEmpty()

        fun showMessageEnterValidEmail()

        fun showToastError(exceptionMessage: String)

        fun showToastEmailSentSuccessfully()

        fun showDialogSendPassResetEmail()

        fun loadDataUserFromFireBase()

        fun proceedToSignUpNewUser()

        fun finishCurrentActivity()

        fun deleteAuthUser()

        fun showErrorUserDataNullOrDeletedByAdmin()

        fun observeRegisteredUserAndTryToLaunchNextActivity()

        fun setOnBtnLogInClickListener()

        fun setOnForgotPasswordClickListener()
    }

    interface Presenter : IBasePresenter<View> {
        fun onInitView()
        fun logInWithEmailAndPassword(email: String, password: String)
        /**
         * The caller supplies the listener, so the reset result goes where it chooses.
         */
        fun onSendEmailClick(email: String, listener: OnCompleteListener<Void>)
        fun onResetPasswordSendEmailPassResponse(task: Task<Void>)
        fun onForgotPasswordClick(email: String)
        /**
         * A null user means the signed-in account has no stored profile.
         */
        fun onDataUserLoadedFromFireBase(user: User?)
    }
}

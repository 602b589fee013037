/*
 * A presenter for the email-verification dialog that reads the current Firebase user, logs each
 * step as a pre-sign-up event and reports task results back to the attached view. The view is held
 * as a nullable field from attachView until onDetachView, so completion listeners that fire after
 * detach make no view calls.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification

import android.util.Log

import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.utils.FireBaseUserEvents

class EmailVerificationPresenter(private val mAuth: FirebaseAuth,private val mEvents:FireBaseUserEvents) :
    EmailVerificationContract.Presenter {

    private var mView: EmailVerificationContract.View? = null

    override fun attachView(view: EmailVerificationContract.View) {
        mView = view
    }

    override fun onViewLoaded(any: Any?) {
        mEvents.logPreSignUpEvent("on_email_not_verified_dialog")
        mView?.initListeners()
        // Without a signed-in user or an email, an empty string is shown.
        mView?.showUserEmail(mAuth.currentUser?.email ?: "")
    }

    override fun onBtnClickSendVerificationEmail() {
        mEvents.logPreSignUpEvent("click_send_verification_email")
        // The sent message appears on success, the error on failure. Nothing happens without a
        // current user.
        mAuth.currentUser?.sendEmailVerification()
            ?.addOnCompleteListener {
                if (it.isSuccessful) mView?.messageEmailHasBeenSent() else mView?.messageError(it.exception?.localizedMessage)
            }
    }

    override fun onBtnClickDeleteUnverifiedAccount() {
        mEvents.logPreSignUpEvent("user_click_delete_account")
        // The spinner is shown before the delete starts, and both branches below close it before
        // showing their message.
        mView?.showProgressDialog()
        mAuth.currentUser?.delete()
            ?.addOnCompleteListener {

                if (it.isSuccessful) {
                    mEvents.logPreSignUpEvent("account_deleted_success")
                    mView?.dismissProgressDialog()
                    mView?.messageAccountHaveBeenDeleted()
                    // Only on success does the dialog close itself; on failure it stays open so
                    // the user can press delete again.
                    mView?.dismiss()
                } else {
                    mEvents.logPreSignUpEvent("error_deleting_account")
                    Log.e("error", "onBtnClickDeleteUnverifiedAccount: ${it.exception?.localizedMessage}")
                    mView?.dismissProgressDialog()
                    mView?.messageError(it.exception?.localizedMessage)
                }
            }
    }

    override fun onDetachView() {
        mView = null
    }
}

/*
 * Drives email log-in and password reset. It checks the input, starts Firebase Auth requests, and
 * turns each result into view calls, with analytics events for failures and several other
 * branches. The presenter is itself the sign-in task's completion listener, so onComplete carries
 * the flow on after logInWithEmailAndPassword, ending in onDataUserLoadedFromFireBase once the
 * view has loaded the profile. attachView must come first, because every view call is null-safe
 * and does nothing after onDetachView.
 */
package com.elrivio.dentalmatch.afragments.authentication.login

import android.util.Patterns
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import javax.inject.Inject

class LogInPresenter @Inject constructor(
    private val mAuth: FirebaseAuth,
    private val mEvents: FireBaseUserEvents
) : LogInContract.Presenter,
    OnCompleteListener<AuthResult> {
    /**
     * Nullable so results that arrive after onDetachView are dropped instead of reaching a
     * destroyed view.
     */
    internal var mView: LogInContract.View? = null
    override fun attachView(view: LogInContract.View) {
        mView = view
    }

    override fun onForgotPasswordClick(email: String) {
        if (isEmailValidFormat(email)) {
            mEvents.logPreSignUpEvent("show_dialog_reset_email")
            mView?.showDialogSendPassResetEmail()
        } else {
            mEvents.logPreSignUpEvent("show_enter_valid_email")
            mView?.showMessageEnterValidEmail()
        }
    }

    private fun isEmailValidFormat(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onViewLoaded(any: Any?) {
        // Listeners are set only once the view reports it has loaded, since onInitView does
        // nothing.
        mView?.setOnBtnLogInClickListener()
        mView?.setOnForgotPasswordClickListener()
    }

    override fun logInWithEmailAndPassword(email: String, password: String) {
        // Only emptiness is checked here, not email format; other bad input shows up as a failed
        // task in onComplete.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            mView?.showProgressDialog()
            val task: Task<AuthResult> = mAuth.signInWithEmailAndPassword(email, password)
            // Passing this sends the result to onComplete below; the progress dialog stays up
            // until then.
            task.addOnCompleteListener(this)
        } else {
            mView?.errorFieldCannotBeEmpty()
            mEvents.logPreSignUpEvent("show_error_field_empty")
        }
    }

    override fun onSendEmailClick(email: String, listener: OnCompleteListener<Void>) {
        // This has no format check and no progress dialog; the caller's listener may pass the task
        // on to onResetPasswordSendEmailPassResponse.
        val task = mAuth.sendPasswordResetEmail(email)
        task.addOnCompleteListener(listener)
    }

    override fun onResetPasswordSendEmailPassResponse(task: Task<Void>) {
        if (task.isSuccessful) {
            mView?.showToastEmailSentSuccessfully()
            mEvents.logPreSignUpEvent("email_pass_reset_success")
        } else {
            mEvents.logPreSignUpEvent("email_pass_reset_fail")
            mView?.showToastError(task.exception?.message ?: "Something went wrong")
        }
    }

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user: FirebaseUser? = mAuth.currentUser
            // A successful task with no current user or no email counts as a failure, and the
            // session is signed out so no half-signed-in state remains.
            if (user?.email != null) {
                mView?.dismissProgressDialog()
                mView?.loadDataUserFromFireBase()
            } else {
                // The exception is null for a successful task, so this branch shows the fallback
                // text.
                mView?.showToastError(task.exception?.message ?: " Log in error")
                mView?.dismissProgressDialog()
                mAuth.signOut()
                mEvents.logPreSignUpEvent("sign_in_fail_user_null")
            }
        } else {
            mView?.showToastError(task.exception?.message ?: " Log in error")
            mView?.dismissProgressDialog()
            mEvents.logPreSignUpEvent("sign_in_fail_exception")
        }
    }

    override fun onDataUserLoadedFromFireBase(user: User?) {
        // Null sends the user to sign-up; otherwise the view takes over launching the next screen.
        if (user == null) {
            mView?.proceedToSignUpNewUser()
            mEvents.logPreSignUpEvent("data_user_null_so_sign_up")
        } else {
            mView?.observeRegisteredUserAndTryToLaunchNextActivity()
        }
    }

    override fun onInitView() {}
    override fun onDetachView() {
        mView = null
    }
}

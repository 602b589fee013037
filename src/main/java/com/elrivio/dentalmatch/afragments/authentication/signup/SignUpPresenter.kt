/*
 * Runs the email-and-password sign-up screen's logic on top of Firebase Auth, and logs an
 * analytics event through mEvents at each outcome. A button click validates the view's fields,
 * shows a progress dialog and asks the UserViewModel to create the auth account, with this
 * presenter as the completion listener. onComplete then checks whether the new user's email is
 * verified, offering a dialog that reloads the user until it is. Once verified, a User record is
 * built from the view model's auth user and saved, and onResponseDataUser closes the screen.
 * attachView and attachUserViewModel must be called before a click; onDetachView clears both,
 * after which callbacks touch no view.
 */
package com.elrivio.dentalmatch.afragments.authentication.signup

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.interfaces.HasUserViewModel
import javax.inject.Inject

/**
 * The presenter is its own OnCompleteListener for account creation, so that result arrives in
 * onComplete below.
 */
class SignUpPresenter
@Inject constructor(
    private val mEvents: FireBaseUserEvents,
    private val mAuth: FirebaseAuth
) : SignUpContract.ISignUpPresenter,
    OnCompleteListener<AuthResult>,
    HasUserViewModel {

    // Every later use goes through a safe call, so results that arrive after onDetachView update
    // no view.
    internal var mView: SignUpContract.ISignUpView? = null
    private var mUserViewModel: UserViewModel? = null

    override fun attachView(view: SignUpContract.ISignUpView) {
        mView = view
    }

    override fun attachUserViewModel(userViewModel: UserViewModel) {
        mUserViewModel = userViewModel
    }

    override fun onViewLoaded(any: Any?) {
        mView?.initViewListeners()
    }

    override fun onTermsAndConditions() {
        mEvents.logPreSignUpEvent("on_click_terms_and_conditions")
        mView?.showTermsAndConditions()
    }

    override fun onBtnSignUpWithEmailAndPasswordClick() {
        // Creation starts before the click is logged; a failed check logs its own event and
        // returns early.
        if (allFieldsAreValid()) {
            onCreateUserWithEmailAndPassword()
            mEvents.logPreSignUpEvent("on_btn_sign_up_click")
        }
    }

    // Step 01.
    private fun allFieldsAreValid(): Boolean {
        // With no view attached this returns true, but onCreateUserWithEmailAndPassword then does
        // nothing, since it also needs a view.
        val view = mView ?: return true

        val userEmail = view.userEmail
        val pass = view.userPassword
        val passConf = view.confirmPass

        if (userEmail.isEmpty()) {
            view.showUnderlineErrorUserEmail()
            mEvents.logPreSignUpEvent("show_error_email_empty")
            return false
        }

        // Checks stop at the first failure, so one click shows one underline error. Lengths are
        // measured after trimming: "secret12" (8) passes, while "  secret1 " trims to 7 and fails.
        if (pass!!.trim().isEmpty()) {
            view.showUnderlineErrorUserPassword()
            mEvents.logPreSignUpEvent("show_error_empty_pass")
            return false
        }

        if (pass.trim().length < 8) {
            view.showUnderlineLengthErrorUserPassword()
            mEvents.logPreSignUpEvent("show_error_length_pass")
            return false
        }

        if (passConf!!.trim().isEmpty()) {
            view.showUnderlineErrorConfirmPass()
            mEvents.logPreSignUpEvent("show_error_conf_pass_empty")
            return false
        }

        // Both sides are trimmed, so "password1 " matches "password1".
        if (passConf.trim() != view.userPassword!!.trim()) {
            view.showUnderlineErrorConfirmPass()
            mEvents.logPreSignUpEvent("show_error_password_no_match")
            return false
        }

        return true
    }

    // Step 02.
    override//goTo sign up with email and password
    // On success the progress dialog stays up, because the verification check or the data save
    // continues the work.
    fun onComplete(response: Task<AuthResult>) {
        if (response.isSuccessful) {
            //Step 03
            onCheckIfUserEmailIsVerified("Dentist")
            // This logs once the check has started, which can be before the user confirms in the
            // dialog.
            mEvents.logPreSignUpEvent("signUp_auth_attempt_success")

        } else {

            mView?.dismissProgressDialog()
           val errorMessage: String = response.exception?.localizedMessage ?: "Sign Up error "
            mView?.errorSignUpWithEmailFailure(errorMessage)
            mEvents.logPreSignUpEvent("signUp_attempt_failed")
        }
    }

    // Step 3
    override fun onCheckIfUserEmailIsVerified(userType: String) {
        val view = mView
        if (view != null) {
            // A verified user goes straight to saving data with the progress dialog still shown;
            // otherwise the dialog is dismissed and the verification prompt takes over.
            val currentUser = mAuth.currentUser

            if (currentUser!=null && currentUser.isEmailVerified) {

                // Step 04
                assembleUserAndCreateDataAccount(userType)

            } else {

                view.dismissProgressDialog()

                // show the email verification dialog.
                view.showEmailNotVerifiedDialog(
                    object : EmailVerificationContract.OnEmailVerifiedClickListener {
                        override fun onVerifiedClick() {

                            mView?.showProgressDialog()
                            // reload refreshes the cached user so isEmailVerified reflects the
                            // server, which is why the user is read from mAuth again inside the
                            // listener.
                            mAuth.currentUser?.reload()?.addOnSuccessListener {

                                mView?.dismissProgressDialog()
                                // Retrieve the user
                                val reloadedUser = mAuth.currentUser
                                if (reloadedUser != null && reloadedUser.isEmailVerified) {

                                    // Step 04
                                    assembleUserAndCreateDataAccount(userType)

                                } else {
                                    mView?.message(R.string.text_email_is_not_verified_yet)
                                }
                            }?.addOnFailureListener {
                                mView?.dismissProgressDialog()
                                mView?.errorSignUpWithEmailFailure(it.localizedMessage ?: "Sign Up error")
                            } ?: run {
                                mView?.dismissProgressDialog()
                                mView?.errorSignUpWithEmailFailure("Sign Up error")
                            }
                        }
                    })
            }
        }
    }

    // step 04
    internal fun assembleUserAndCreateDataAccount(userType: String): Unit? {
        /*----create user data base---*/

        // Assemble the Data  object
        val assembledDataUser = getAssembledDataUser(userType)
        // getAssembledDataUser runs first and throws if no view model is attached; the Unit?
        // result exists only because of the safe call.
        return mUserViewModel?.createFireBaseDataUser(
            assembledDataUser,
            OnCompleteListener { onResponseDataUser(it) })
    }

    internal fun onResponseDataUser(response: Task<Void>) {
        if (response.isSuccessful) {

            // The registered-user observer is set up before the activity is asked to finish.
            mView?.dismissProgressDialog()
            // ref to observe the user data event
            mView?.observeRegisteredUser()
            mView?.finishCurrentActivity()

        } else {

            mView?.dismissProgressDialog()
            val errorMessage = response.exception?.localizedMessage ?: "Sign Up error"
            mView?.errorSignUpWithEmailFailure(errorMessage)
            mEvents.logPreSignUpEvent("signUp_failed_userData")
        }
    }

    private fun getAssembledDataUser(userType: String): User {

            val viewModel = mUserViewModel
            if (viewModel == null){
                throw kotlin.RuntimeException("Could not assemble user mUserViewModel cannot be null ContentValues")
            }
            // Fields come from the view model's auth user, not from mAuth.currentUser.
            val authUser: FirebaseUser = viewModel.authUser

            val userId = authUser.uid
            val firebaseUser: User = User(userId)
            // Email is the one required field; the display name, photo and phone below are copied
            // only when present.
            firebaseUser.setEmail(authUser.email?: kotlin.run {
                throw kotlin.RuntimeException("authUserEmail cannot be null ContentValues")
            })


            if (authUser.displayName != null) {
                firebaseUser.setFirstName(authUser.displayName)
            }

            if (authUser.photoUrl != null) {
                firebaseUser.setProfileImageUri(authUser.photoUrl!!.toString())
            }

        if (authUser.phoneNumber != null) {
            firebaseUser.setPhoneNumber(authUser.phoneNumber)
        }

        firebaseUser.setUserType(userType)

        return firebaseUser
    }

    private fun onCreateUserWithEmailAndPassword() {
        if (mUserViewModel != null && mView != null) {
            // The progress dialog shown here is dismissed on every failure path and after the data
            // record is saved.
            mView!!.showProgressDialog()
            val userEmail = mView?.userEmail
            val password = mView?.userPassword

            // A null email or password from the view throws NullPointerException before any
            // Firebase call.
            mUserViewModel?.createUserWithEmailAndPassword(
                userEmail ?: kotlin.run { throw NullPointerException() },
                password ?: kotlin.run { throw NullPointerException() },
                this@SignUpPresenter)

        }
    }

    override fun onDetachView() {
        // Clearing the view model as well means a re-attached screen must call attachUserViewModel
        // again before signing up.
        mView = null
        mUserViewModel = null
    }
}

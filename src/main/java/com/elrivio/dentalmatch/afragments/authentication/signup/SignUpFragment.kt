/*
 * Hosts the email sign-up form as the passive view of an injected presenter. onAttach injects
 * dependencies and attaches this view. onCreateView hands the presenter a fragment-scoped
 * UserViewModel and binds the widgets, and onViewCreated then signals the presenter that the view
 * is ready. Clicks go straight to the presenter, and dialogs, progress and navigation go to the
 * host activity. The presenter is detached in onDestroy.
 */
package com.elrivio.dentalmatch.afragments.authentication.signup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.FirstContract
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.constants.Screens

import javax.inject.Inject

class SignUpFragment : Fragment(), SignUpContract.ISignUpView {


    companion object {
        /**
         * The bundle is empty, so the fragment carries no arguments and everything it shows comes
         * from its widgets and the presenter.
         */
        @JvmStatic
        fun newInstance() = SignUpFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The injected fields stay unset until onAttach, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory
    @Inject
    lateinit var mPresenter: SignUpContract.ISignUpPresenter
    @Inject
    lateinit var mAnalytics: FirebaseAnalytics

    private lateinit var mBtnSignUp: Button
    private lateinit var mProgressbar: ProgressBar
    private lateinit var mEditUserEmail: EditText
    private lateinit var mEditUserPassword: EditText
    private lateinit var mEditConfirmPass: EditText
    private lateinit var mTermsAndConditions: TextView
    /**
     * Stays null until onAttach, and every host call uses ?. so it does nothing while the host is
     * unset.
     */
    private var mFirstView: FirstContract.View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity implements
        // FirstContract.View, so this fragment only works inside such a host.
        mFirstView = context as FirstContract.View
        context.applicationContext
                .also { (it as App).component.signUpComponentBuilder().build().inject(this) }
        mPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        // Scoping to this fragment keeps the same UserViewModel across configuration changes while
        // the fragment lives. It is attached before the presenter can react to onViewLoaded.
        ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)
                .also { mPresenter.attachUserViewModel(it) }
        // The screen name comes from the shared Screens.currentScreen value, and the null argument
        // keeps the default class name.
        mAnalytics.setCurrentScreen(activity as Activity, Screens.currentScreen, null /* class override */)
        mEditUserEmail = view.findViewById(R.id.EditTextUserEmail)
        mEditUserPassword = view.findViewById(R.id.signUpUserPasswordEditText)
        mBtnSignUp = view.findViewById(R.id.signUp_btn_id)
        mEditConfirmPass = view.findViewById(R.id.confirm_pass_id)
        mTermsAndConditions= view.findViewById(R.id.TextView_terms_and_conditions)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widgets are bound in onCreateView, which runs before this, so presenter callbacks
        // that touch them, such as initViewListeners, are safe to call by now.
        mPresenter.onViewLoaded()
    }

    override fun initViewListeners() {

        // Both listeners only forward to the presenter, which owns validation and the sign-up
        // flow.
        mBtnSignUp.setOnClickListener { mPresenter.onBtnSignUpWithEmailAndPasswordClick() }
        mTermsAndConditions.setOnClickListener {mPresenter.onTermsAndConditions()}
    }

    override fun  showTermsAndConditions(){
        mFirstView?.showTermsAndConditionsDialog()

    }


    override fun messageSignUpSuccess() {
        val message = getString(R.string.MessageRegistrationSuccess)
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun singUpErrorPasswordLength() {
        val message = getString(R.string.ErrorMessageLengthPassword)
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
    }

    // Asks the presenter to check whether the user's email is verified for the given user type
    fun createFireBaseDataUserFromAuthAccount(userType:String) {
        mPresenter.onCheckIfUserEmailIsVerified(userType)
    }

    override fun showEmailNotVerifiedDialog(listener: EmailVerificationContract.OnEmailVerifiedClickListener) {
        mFirstView?.showDialogEmailNotVerified(listener)
    }

    override fun setProgressVisibility(visibility: Int) {
        mProgressbar.visibility = visibility
    }

    override fun message(message: Int) {
        // requireActivity is evaluated first and throws IllegalStateException if the fragment is
        // not attached.
        Toast.makeText(requireActivity(), context?.getString(message).toString(), Toast.LENGTH_LONG).show()
    }

    override val userEmail get() = mEditUserEmail.text.toString().trim()
    override val userPassword get()= mEditUserPassword.text.toString().trim()
    override val confirmPass get() = mEditConfirmPass.text.toString().trim()

    override fun finishCurrentActivity() {
        // Finishes the host activity and lets any exit transition run first.
        activity?.finishAfterTransition()
    }

    override fun observeRegisteredUser() {
        mFirstView?.onObserverRegisteredUserAndLaunchCorrespondentActivity()

    }

    /**
     * Setting error shows the field's error icon and message, and requestFocus moves the cursor
     * there so the message is shown.
     */
    private fun underlineError(editText: EditText, errorMessage: String) {
        editText.error = errorMessage
        editText.requestFocus()
    }

    override fun showUnderlineErrorUserEmail() {
        underlineError(mEditUserEmail, getString(R.string.enter_valid_email))
    }

    override fun showUnderlineErrorUserPassword() {
        underlineError(mEditUserPassword, getString(R.string.please_enter_valid_password))
    }

    override fun showUnderlineErrorConfirmPass() {
        // The confirmation field reuses the password message rather than having its own text.
        underlineError(mEditConfirmPass, getString(R.string.please_enter_valid_password))
    }

    override fun showFullScreenError() {
        mFirstView?.showFullScreenError()
    }

    override fun showUnderlineLengthErrorUserPassword() {
        underlineError(mEditUserPassword, getString(R.string.error_pass_length))
    }

    override fun showProgressDialog() {
        mFirstView?.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mFirstView?.dismissProgressDialog()
    }

    override fun onDestroy() {
        // The presenter is detached in onDestroy rather than onDestroyView, so it keeps this view
        // reference while the fragment's view is being torn down.
        mPresenter.onDetachView()
        super.onDestroy()
    }

    override fun errorSignUpWithEmailFailure(exceptionMessage: String) {
        // The exception message is shown as given, with no string resource lookup.
        Toast.makeText(requireActivity(), exceptionMessage, Toast.LENGTH_LONG).show()
    }

    override fun message(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}

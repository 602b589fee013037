/*
 * Runs the login screen as the passive view of a presenter: it forwards button taps, the
 * forgot-password link and the reset dialog's answer to the presenter, and carries out the
 * presenter's callbacks as toasts, dialogs or calls on the host activity. Injection, the view
 * model and the presenter link are set up in onAttach. The input widgets are bound in
 * onCreateView, and the presenter is told when the view is ready. The signed-in user's data
 * reaches the presenter through a LiveData on the shared user view model, and host-level work such
 * as progress dialogs, sign-up and launching the next activity is handed to the host.
 */
package com.elrivio.dentalmatch.afragments.authentication.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.FirstContract
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.constants.Screens

import javax.inject.Inject

import org.jetbrains.anko.alert

class LoginFragment : Fragment(), LogInContract.View {



    /**
     * Holds the host activity, cast when the fragment attaches; the safe calls on it do nothing
     * while it is null.
     */
    private var mFirstView: FirstContract.View? = null
  @Inject lateinit var mAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mPresenter: LogInContract.Presenter


    private lateinit var mUserViewModel: UserViewModel

    private lateinit  var mEmailInput: EditText
    private lateinit var mPasswordInput: EditText
    private lateinit var mTextViewForgotPassword: TextView
    private lateinit var mButtonLogIn: Button



    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    companion object {
        @JvmStatic
        fun newInstance() : LoginFragment{
            return LoginFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).component.logInComponentBuilder().build().inject(this)
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)
        // Throws ClassCastException if the host activity does not implement FirstContract.View.
        mFirstView = context as FirstContract.View
        mPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before any widget is bound, so presenter work done here must not reach the input
        // fields.
        mPresenter.onInitView()
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        mAnalytics.setCurrentScreen(activity as Activity, Screens.currentScreen, null)
        mEmailInput = view.findViewById(R.id.emailEditText)
        mPasswordInput = view.findViewById(R.id.passwordEditText)
        mTextViewForgotPassword = view.findViewById(R.id.textView_forgotPassword)
        mButtonLogIn = view.findViewById(R.id.logInBtn)

    return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter hears the view is loaded only after onCreateView has bound every lateinit
        // widget, so listener setup from here on finds them assigned.
        mPresenter.onViewLoaded()
    }


    override fun setOnBtnLogInClickListener(){
        mButtonLogIn.setOnClickListener {
            // The email is trimmed and the password is passed exactly as typed.
            mPresenter.logInWithEmailAndPassword(mEmailInput.text.toString().trim(), mPasswordInput.text.toString())
        }
    }

    override fun showDialogSendPassResetEmail() {
        // The email is read once as the dialog title; the send button reads the field again when
        // tapped and does not trim it.
        val email = mEmailInput.text.toString()
        requireActivity().alert(
                email,
                getString(R.string.message_dialog_forgot_email)
        ) {
            positiveButton(getString(R.string.text_positive_button_send_email)) {
                // The reset-email task's completion is handed back to the presenter, which decides
                // whether to show the success or error toast.
                mPresenter.onSendEmailClick(mEmailInput.text.toString(), OnCompleteListener<Void> { task -> mPresenter.onResetPasswordSendEmailPassResponse(task) })
            }
            negativeButton(getString(R.string.cancel)) {}
        }.show()
    }

    override fun showToastEmailSentSuccessfully() {
        Toast.makeText(requireActivity(), getString(R.string.email_sent_success), Toast.LENGTH_SHORT)
                .show()
    }

    override fun showMessageEnterValidEmail() {
        Toast.makeText(requireActivity(), getString(R.string.toast_message_enter_valid_email), Toast.LENGTH_SHORT)
                .show()
    }

    override fun setOnForgotPasswordClickListener(){
        mTextViewForgotPassword.setOnClickListener {
            mPresenter.onForgotPasswordClick(mEmailInput.text.toString())
        }
    }

    override fun errorFieldCannotBeEmpty() {
        Toast.makeText(requireActivity(), getString(R.string.Error_email_or_pass), Toast.LENGTH_SHORT)
                .show()
    }


    override fun loadDataUserFromFireBase() {
        onObserveUser()
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun onObserveUser(){
        // The fragment itself is the lifecycle owner, so each call adds a new observer that lives
        // until the fragment is destroyed, not just its view.
        mUserViewModel.userFireBaseInfo.observe(this, Observer<User> {  user ->
            mPresenter.onDataUserLoadedFromFireBase(user)
            // The user may be null, so Crashlytics may receive a null identifier.
            Crashlytics.setUserIdentifier(user?.id)
        })
    }


    override fun observeRegisteredUserAndTryToLaunchNextActivity() {
        mFirstView?.onObserverRegisteredUserAndLaunchCorrespondentActivity()
    }

    override fun deleteAuthUser() {
       mUserViewModel.deleteUserAuth()
    }

    override fun showErrorUserDataNullOrDeletedByAdmin() {
        Toast.makeText(requireActivity(), getString(R.string.text_error_user_data_does_not_exist_plese_sign_up), Toast.LENGTH_SHORT)
                .show()
    }


    override fun onDetach() {
        // The presenter is told about detaching here and also from onDestroy, which runs first, so
        // onDetachView is reached twice.
        mPresenter.onDetachView()
        super.onDetach()
    }

    override fun finishCurrentActivity() {
        // Does nothing once the fragment no longer has an activity.
        activity?.finishAfterTransition()
    }

    override fun showProgressDialog() {
        this.mFirstView?.showProgressDialog()
    }
    override fun showFullScreenError() {
        Toast.makeText(requireActivity(), getString(R.string.error_could_not_find_dentist_type), Toast.LENGTH_SHORT)
                .show()
    }

    override fun proceedToSignUpNewUser() {
        mFirstView?.signUpNewUser()
    }

    override fun dismissProgressDialog() {
        mFirstView?.dismissProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDetachView()
    }
            override fun showToastError(exceptionMessage: String) {
        // Uses the long duration, unlike the fixed-message toasts, so the raw exception text stays
        // up longer.
        Toast.makeText(requireActivity(), exceptionMessage, Toast.LENGTH_LONG)
                .show()

    }

}

/*
 * A full-screen dialog that asks the signed-in user to verify their email and acts as the View for
 * its injected presenter. onCreate injects, binds the views, then attaches itself and asks the
 * presenter to load, which calls back into initListeners and showUserEmail. onStart repeats that
 * pair each time the dialog starts. The send and delete buttons go to the presenter, while the
 * verified button goes only to the listener handed to showDialog. Detaching from the window clears
 * the presenter's view reference, so Firebase callbacks that finish later make no view calls.
 */
package com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract.OnEmailVerifiedClickListener
import com.elrivio.dentalmatch.utils.App

import javax.inject.Inject

class EmailVerificationDialog(context: Context) : Dialog(context, R.style.DialogFullscreen),
    EmailVerificationContract.View {

    @Inject
    lateinit var mPresenter: EmailVerificationContract.Presenter

    private var mEmailVerificationListener: OnEmailVerifiedClickListener? = null

    private lateinit var mBtnSendEmail: Button
    private lateinit var mBtnDeleteAccount: Button
    private lateinit var mTextViewUserEmail: TextView
    private lateinit var mBtnUserHasVerifiedEmail: Button
    private var mProgressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (context.applicationContext as App).component.dentistComponentBuilder().build().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fullscreen_email_verification)

        mBtnSendEmail = findViewById(R.id.button_send_verification_email)
        mBtnDeleteAccount = findViewById(R.id.button_delete_not_verified_account)
        mTextViewUserEmail = findViewById(R.id.textView_user_email)
        mBtnUserHasVerifiedEmail = findViewById(R.id.btn_has_verified)

        mPresenter.attachView(this)
        mPresenter.onViewLoaded()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.attachView(this)
        mPresenter.onViewLoaded()
    }


    override fun initListeners() {
        mBtnSendEmail.setOnClickListener {
            mPresenter.onBtnClickSendVerificationEmail()
        }

        mBtnDeleteAccount.setOnClickListener { mPresenter.onBtnClickDeleteUnverifiedAccount() }

        // A null listener makes this button do nothing.
        mBtnUserHasVerifiedEmail.setOnClickListener { mEmailVerificationListener?.onVerifiedClick() }


    }

    override fun messageError(message: String?) {
        // A null message, such as from a failed task without an exception, shows no toast.
        message?.let { it ->
            val toast = Toast.makeText(context, it, Toast.LENGTH_LONG)
            toast.show()

        }
    }


    override fun messageEmailHasBeenSent() {
        val message = context.getString(R.string.email_sent_success)
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun messageAccountHaveBeenDeleted() {
        val message = context.getString(R.string.message_account_has_been_deleted)
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun showProgressDialog() {
        mProgressDialog = ProgressDialog(context)
        mProgressDialog?.setMessage(context.getString(R.string.progress_dialog_message))
        // The back button can close the spinner, but a touch outside it cannot.
        mProgressDialog?.setCancelable(true)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.show()
    }

    override fun dismissProgressDialog() {
        mProgressDialog?.dismiss()

    }

    override fun showUserEmail(userEmail: String) {
        mTextViewUserEmail.text = userEmail
    }

    /**
     * The listener is stored before show() so that it is in place by the time the button can be
     * clicked.
     */
    fun showDialog(listener: OnEmailVerifiedClickListener?) {
        mEmailVerificationListener = listener

        show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPresenter.onDetachView()
    }


}

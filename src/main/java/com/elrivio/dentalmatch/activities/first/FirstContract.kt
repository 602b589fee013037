/*
 * Defines the two halves of the sign-in screen's model-view-presenter pair. The View exposes
 * widget, fragment, animation, dialog and navigation operations. The Presenter receives button
 * clicks, activity results and the current User, and decides which View operations to run. The
 * presenter is attached to a View and calls back into it for every visible change, reading
 * isSignIn to choose between the sign-in and sign-up layouts.
 */
package com.elrivio.dentalmatch.activities.first

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.elrivio.dentalmatch.activities.IBaseActivity
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog

interface FirstContract {
    interface View : IBaseActivity {
        /**
         * Nullable; the presenter skips building the Google sign-in intent when it is null.
         */
        val context : Context?
        val isSignIn : Boolean
        fun getPresenter() : Presenter
        fun setOnBtnClickListeners()
        fun addSignInFragment(name : String)
        fun addSignUpFragment(name : String)
        fun rotateGoogleBtn(rotation : Float, duration: Long)
        fun getDrawableResource(drawableRes : Int) : Drawable?
        fun getColorResource(colorRes : Int) : ColorStateList?
        fun showTermsAndConditionsDialog()
        fun setArrowUp(color : ColorStateList?, drawable : Drawable)
        fun setArrowDown(color : ColorStateList?, drawable : Drawable)

        fun showDialogEmailNotVerified(onEmailVerifiedClickListener: EmailVerificationContract.OnEmailVerifiedClickListener)
        fun onObserverRegisteredUserAndLaunchCorrespondentActivity()
        fun launchHomeActivityDentistMode()
        fun getFragment(name: String): Fragment?
        fun createNewEmailVerificationDialog()
        fun finishThisActivity()
        fun signUpNewUser()
        fun addFragmentToLayout(fragment: Fragment, layoutId: Int, tag : String)
        fun signInWithGoogle(intent: Intent, code: Int)
        /**
         * Takes a nullable Intent because the presenter passes null when either the view or its
         * context is missing.
         */
        fun startActivityForResult(intent: Intent?, code: Int)
        fun shrinkAnim(v: android.view.View)
        fun growAnim(v: android.view.View)
        fun getVerificationEmailDialog(): EmailVerificationDialog?
        fun moveConstrainSetToSignIn()
        fun moveConstrainSetToSignUp()
        fun beginDelayTransitionFastOutSlowInOneSec(duration: Long)
        fun getDeviceLanguage() : String
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * The attached View, or null before attachView and after onDetachView.
         */
        val parentView : View?
        val signUpFragmentName : String
        val animationInterpolator : FastOutSlowInInterpolator
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onBtnGoogleSignInClick()
        /**
         * A null user triggers signUpNewUser, while a Dentist or Technician user closes this
         * screen.
         */
        fun onCheckIfUserIsLoggedAndStartCorrespondentActivity(user: User?)
        fun onBtnSwitchToSignInOrSignUpClick()
    }
}

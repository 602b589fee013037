/*
 * Drives the first screen's sign-in and sign-up flow: it wires the View's buttons and fragments
 * once loaded and starts Google sign-in. It turns the returned activity result into a Firebase
 * credential sign-in through GoogleSignInHelper, then routes a signed-in User to the right next
 * screen. The presenter holds the attached View and a once-only launch flag, and attachView must
 * come before the other calls, since every View call goes through a null-safe reference and
 * silently does nothing otherwise. onDetachView clears both, so a later attach starts fresh, and
 * analytics events are logged through FireBaseUserEvents at each branch.
 */
package com.elrivio.dentalmatch.activities.first

import android.content.Intent

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents

import javax.inject.Inject

/**
 * Request code matched in onActivityResult to recognise the Google account chooser's result.
 */
private const val RC_GOOGLE_SIGN_IN = 321
private const val SIGN_IN_FRAGMENT_NAME = "signIn"
private const val SIGN_UP_FRAGMENT_NAME = "signUp"

class FirstPresenter @Inject constructor(private val mEvents : FireBaseUserEvents,
    private val mGoogleSignInHelper: GoogleSignInHelper) : FirstContract.Presenter {

    private val mAnimDuration = 1000L
    /**
     * Two full turns: the Google button spins +720 degrees towards sign-up and -720 back, each
     * over mAnimDuration of 1000 ms.
     */
    private val btnRotation = 720f
    private val mInterpolator = FastOutSlowInInterpolator()

    internal var mView : FirstContract.View? = null
    /**
     * Set once a user type is routed, so repeated calls don't launch or finish twice; reset in
     * onDetachView.
     */
    internal var mHomeActivityHasAlreadyStartedOnce = false

    override fun attachView(view: FirstContract.View) {
        mView = view
    }

    override fun onViewLoaded(data: Any?) {
        val view = mView
        view?.setOnBtnClickListeners()
        view?.addSignInFragment(SIGN_IN_FRAGMENT_NAME)
        view?.addSignUpFragment(SIGN_UP_FRAGMENT_NAME)
    }

    override fun onBtnGoogleSignInClick() {
        val view = mView
        val context = mView?.context
        val intent = if(view != null && context != null)
            mGoogleSignInHelper.getSignInIntent(context) else null
        view?.startActivityForResult(intent, RC_GOOGLE_SIGN_IN)
    }

    override fun onCheckIfUserIsLoggedAndStartCorrespondentActivity(user : User?) {
        if(user == null) mView?.signUpNewUser()
        // A null user falls through here with no branch matching, and any type other than Dentist
        // or Technician is ignored.
        if(!mHomeActivityHasAlreadyStartedOnce) {
            if(user?.userType == "Dentist") {
                mHomeActivityHasAlreadyStartedOnce = true
                mView?.launchHomeActivityDentistMode()
                mView?.finishThisActivity()
                mEvents.logPreSignUpEvent("logged_as_dentist")
            } else if(user?.userType == "Technician") {
                mHomeActivityHasAlreadyStartedOnce = true
                mView?.finishThisActivity()
                mEvents.logPreSignUpEvent("logged_as_technician")
            }
        }
    }

    override val animationInterpolator: FastOutSlowInInterpolator
        get() = mInterpolator

    override val parentView: FirstContract.View?
        get() = mView

    override val signUpFragmentName: String
        get() = SIGN_UP_FRAGMENT_NAME

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            if (data != null) {
                // Shown before authentication starts; failure paths in the listener and in
                // GoogleSignInHelper dismiss it, while success hands over to the View.
                mView?.showProgressDialog()
                mView?.let { mGoogleSignInHelper.createFireBaseAuthFromIntent(
                    data, getOnCompleteListener(), it) }
            }
        }
    }

    private fun getOnCompleteListener() : OnCompleteListener<AuthResult> {
        return object : OnCompleteListener<AuthResult> {
            override fun onComplete(task: Task<AuthResult>) {
                if (task.isSuccessful) {
                    mView?.onObserverRegisteredUserAndLaunchCorrespondentActivity()
                } else {
                    mEvents.logPreSignUpEvent("sign_in_with_google_fail")
                    mView?.showFullScreenError()
                    // [START remove_google_auth_failure]
                    mView?.context?.let {
                        // A failed Firebase sign-in also signs out of Google, so the Google
                        // account is not left signed in after Firebase rejects it.
                        mGoogleSignInHelper.signOutFormGoogleAndFireBase(
                            it, object : ResultCallback<Status> {
                                override fun onResult(status: Status) {}
                            })
                    }
                    // [END remove_google_auth_failure]
                    mView?.dismissProgressDialog()
                }
            }
        }
    }

    override fun onBtnSwitchToSignInOrSignUpClick() {
        val view = mView
        view?.apply {
            beginDelayTransitionFastOutSlowInOneSec(mAnimDuration)
            closeKeyBoard()
            // isSignIn tells which layout is showing; the switch goes to the other one, with the
            // arrow drawable and colour swapped to match.
            if(isSignIn) {
                mEvents.logPreSignUpEvent("switch_to_sign_up_view")
                val arrow = getDrawableResource(R.drawable.ic_up_arrowhead_in_a_circle)
                val color = getColorResource(R.color.colorAccent)
                moveConstrainSetToSignUp()
                arrow?.let { setArrowDown(color, it) }
                rotateGoogleBtn(btnRotation, mAnimDuration)
            } else { // SignUp
                mEvents.logPreSignUpEvent("switch_to_sign_in_view")
                val arrow = getDrawableResource(R.drawable.ic_down_arrowhead_in_a_circle)
                val color = getColorResource(R.color.colorPrimaryDark)
                moveConstrainSetToSignIn()
                arrow?.let { setArrowUp(color, it) }
                rotateGoogleBtn(-btnRotation, mAnimDuration)
            }
        }
    }

    override fun onDetachView() {
        mHomeActivityHasAlreadyStartedOnce = false
        mView = null
    }
}

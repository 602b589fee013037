/*
 * Runs the sign-in and sign-up screen as the passive view of an injected presenter. In onCreate it
 * injects dependencies, builds the user view model and attaches itself to the presenter. If
 * Firebase already reports a user id, it sets no layout and observes the user's Firebase info,
 * handing each value to the presenter. Otherwise it inflates the sign-in layout, copies
 * constraints from both layouts into two ConstraintSets and calls onViewLoaded. From then on the
 * presenter calls back to swap constraint sets, add fragments, animate the arrows and show
 * dialogs, while clicks and activity results are forwarded to it.
 */
package com.elrivio.dentalmatch.activities.first

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.internal.SignInButtonImpl
import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.afragments.authentication.login.LoginFragment
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpFragment
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog
import com.elrivio.dentalmatch.utils.App

import java.util.Locale

import javax.inject.Inject

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.startActivity

/**
 * Implements FirstContract.View: the presenter decides what happens, and these methods carry out
 * the requests on screen.
 */
class FirstActivity : AppCompatActivity(), FirstContract.View
{


    // Inject dependencies

    @Inject
    lateinit var mainViewModelFactory : MainViewModelFactory
    // Injected in onCreate before any use; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mPresenter : FirstContract.Presenter

    // The lateinit views below are assigned only in the signed-out branch of onCreate, so methods
    // that touch them must not run when onCreate took the signed-in branch.
    private lateinit var mParentLayout : ConstraintLayout
    private lateinit var mLayoutSingUp : ConstraintLayout
    private lateinit var mLayoutSingIp : ConstraintLayout
    private lateinit var mBtnSwitchToSignInOrSignUpUpper : ImageView
    private lateinit var mBtnSwitchToSignInOrSignUpLower : ImageView
    private lateinit var mBtnGoogleSignInOptions : SignInButtonImpl
    private var mUserViewModel : UserViewModel? = null

    // Starts true to match the sign-in layout inflated first; only the two moveConstrainSet
    // methods change it.
    private var mIsSignIn : Boolean = true
    // Reused by showDialogEmailNotVerified and replaced by createNewEmailVerificationDialog.
    private var mEmailNotVerifiedDialog : EmailVerificationDialog? = null
    private var mAuth : FirebaseAuth = FirebaseAuth.getInstance()
    // Holds only the most recent dialog, so dismissProgressDialog closes only that one.
    private var mProgressDialog : ProgressDialog? = null

    // Each set holds constraints copied from one layout file, and applying it to mParentLayout
    // moves the existing children without inflating anything again.
    private val mConstraintSetSignIn = ConstraintSet()
    private val mConstraintSetSignUp = ConstraintSet()



    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

        //Inject dependencies
        (application as App).component.inject(this)
        // Built after injection because it needs the factory, and before the branch because the
        // signed-in path observes it.
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel ::class.java)

        // Attached before any other presenter call so the presenter can call back into this view.
        mPresenter.attachView(this)

        // In this branch no content view is set, so the screen stays empty while the observer
        // waits for user data.
        if (mAuth.uid != null)
        {
            // User is already signed in, launch the correspondent activity
            onObserverRegisteredUserAndLaunchCorrespondentActivity()
        }
        else
        {
            // The theme must be set before setContentView, because it only affects views inflated
            // afterwards.
            setTheme(R.style.AppTheme)
            setContentView(R.layout.layout_auth_sign_in)

            window.statusBarColor = (ContextCompat.getColor(this, R.color.colorAccent))

            // Initialize
            mParentLayout = findViewById(R.id.auth_mainLayout)
            mLayoutSingUp = findViewById(R.id.signup_layout)
            mLayoutSingIp = findViewById(R.id.signin_layout)
            // clone reads constraints by view id, so both layouts must use the same child ids; the
            // sign-up layout is never inflated as views.
            mConstraintSetSignIn.clone(this, R.layout.layout_auth_sign_in)
            mConstraintSetSignUp.clone(this, R.layout.layout_auth_sign_up)
            mBtnSwitchToSignInOrSignUpUpper = findViewById(R.id.btn_switch_upper)
            mBtnSwitchToSignInOrSignUpLower = findViewById(R.id.btn_switch_lower)
            mBtnGoogleSignInOptions = findViewById(R.id.btn_google_sign_in)

            // Called last, once every view field is assigned, because the presenter may then call
            // setOnBtnClickListeners or the animation methods.
            mPresenter.onViewLoaded()
        }
    }


    override fun onObserverRegisteredUserAndLaunchCorrespondentActivity()
    {
        // The observer lives as long as this activity's lifecycle, and each new value goes to the
        // presenter; if the view model is null, nothing is observed.
        mUserViewModel?.userFireBaseInfo?.observe(this, Observer {

            mPresenter.onCheckIfUserIsLoggedAndStartCorrespondentActivity(it)

            // Set user id
            mAuth.uid?.let {
                // The inner let shadows the observer's it, so the uid is read again here.
                Crashlytics.setUserIdentifier(mAuth.uid!!)
            }
        })
    }

    override fun showProgressDialog()
    {
        // A new dialog is made on every call, and the reference to any earlier one is overwritten.
        mProgressDialog = ProgressDialog(this)
        mProgressDialog?.setMessage(getString(R.string.progress_dialog_message))
        // It cannot be cancelled by the back key or an outside touch, so only
        // dismissProgressDialog closes it.
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.show()
    }

    override fun dismissProgressDialog()
    {
        mProgressDialog?.dismiss()
    }

    override fun showFullScreenError()
    {
        // Tapping the error animation replays it; only the close image dismisses the dialog.
        val dialog = Dialog(this,R.style.DialogFullscreen)
        dialog.setContentView(R.layout.dialog_fullscreen_something_went_wrong)

        val lottieAnimFullScreen = dialog.findViewById<LottieAnimationView>(R.id.lottie_error_emoji)
        lottieAnimFullScreen.playAnimation()
        lottieAnimFullScreen.setOnClickListener {
            lottieAnimFullScreen.playAnimation()
        }
        dialog.findViewById<ImageView>(R.id.img_dialog_fullscreen_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showTermsAndConditionsDialog()
    {
        val termsDialog = TermsAndConditionsDialog(this)
        termsDialog.show()
    }

    override fun getDeviceLanguage() : String
    {
        // Gives only the language code, for example "en" for an English US locale.
        return Locale.getDefault().language
    }

    override val isSignIn: Boolean get()
    {
        return mIsSignIn
    }

    override fun moveConstrainSetToSignIn()
    {
        // The change is instant unless beginDelayTransitionFastOutSlowInOneSec was called on the
        // same layout just before.
        mConstraintSetSignIn.applyTo(mParentLayout)
        mIsSignIn = true
    }

    override fun moveConstrainSetToSignUp()
    {
        mConstraintSetSignUp.applyTo(mParentLayout)
        mIsSignIn = false
    }

    override fun signInWithGoogle(intent : Intent,requestCode:Int)
    {
        // The result comes back through onActivityResult with the same requestCode.
        startActivityForResult(intent,requestCode)
    }

    override fun getFragment(fragmentName : String) : Fragment?
    {
        // Returns null when no fragment was added under that tag.
        return supportFragmentManager.findFragmentByTag(fragmentName)
    }

    override fun onActivityResult(requestCode : Int,resultCode : Int,data : Intent?)
    {
        super.onActivityResult(requestCode,resultCode,data)
        // super passes the result to fragments first; the presenter then gets the same values.
        mPresenter.onActivityResult(requestCode,resultCode,data)
    }

    override fun addSignUpFragment(fragmentName : String)
    {
        addFragmentToLayout(SignUpFragment.newInstance(),R.id.signup_layout,fragmentName)
    }

    override fun addSignInFragment(fragmentName: String)
    {
        addFragmentToLayout(LoginFragment.newInstance(),R.id.signin_layout,fragmentName)
    }

    override fun addFragmentToLayout(fragment: Fragment,layout : Int,fragmentName : String)
    {
        // This uses add, not replace, so a second call with the same tag adds another instance;
        // commit is asynchronous, so getFragment may still return null right after it.
        supportFragmentManager.beginTransaction().add(layout,fragment,fragmentName).commit()
    }

    override fun getPresenter(): FirstContract.Presenter
    {
        return mPresenter
    }

    override fun finishThisActivity()
    {
        // Plays any exit transition before the activity finishes.
        finishAfterTransition()
    }

    override fun closeKeyBoard(view : View)
    {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken,0)
    }


    override fun closeKeyBoard()
    {
        // If nothing has focus, the token is null and the keyboard is not hidden.
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken,0)
    }

    override fun setOnBtnClickListeners()
    {
        // Set on click listeners for the btn of google login and switch arrow
        mBtnGoogleSignInOptions.setOnClickListener {
            mPresenter.onBtnGoogleSignInClick()
        }

        // Both arrows call the same handler, and nothing tells the presenter which arrow was
        // tapped.
        mBtnSwitchToSignInOrSignUpUpper.setOnClickListener {
            mPresenter.onBtnSwitchToSignInOrSignUpClick()
        }
        mBtnSwitchToSignInOrSignUpLower.setOnClickListener {
            mPresenter.onBtnSwitchToSignInOrSignUpClick()
        }
    }

    override val context: Context get()
    {
        // Gives the activity itself, so resources and dialogs resolved through it use the activity
        // theme.
        return this
    }

    // Both arrows always get the same drawable and tint; setArrowDown has the same body, so the
    // direction comes only from the arguments passed in.
    override fun setArrowUp(color : ColorStateList?,drawable : Drawable)
    {
        shrinkAnim(mBtnSwitchToSignInOrSignUpUpper)
        shrinkAnim(mBtnSwitchToSignInOrSignUpLower)

        mBtnSwitchToSignInOrSignUpUpper.backgroundDrawable = drawable
        mBtnSwitchToSignInOrSignUpUpper.backgroundTintList = color

        mBtnSwitchToSignInOrSignUpLower.backgroundDrawable = drawable
        mBtnSwitchToSignInOrSignUpLower.backgroundTintList = color

        growAnim(mBtnSwitchToSignInOrSignUpUpper)
        growAnim(mBtnSwitchToSignInOrSignUpLower)
    }

    override fun setArrowDown(color : ColorStateList?, drawable : Drawable)
    {
        shrinkAnim(mBtnSwitchToSignInOrSignUpUpper)
        shrinkAnim(mBtnSwitchToSignInOrSignUpLower)

        mBtnSwitchToSignInOrSignUpUpper.backgroundDrawable = drawable
        mBtnSwitchToSignInOrSignUpUpper.backgroundTintList = color

        mBtnSwitchToSignInOrSignUpLower.backgroundDrawable = drawable
        mBtnSwitchToSignInOrSignUpLower.backgroundTintList = color

        growAnim(mBtnSwitchToSignInOrSignUpUpper)
        growAnim(mBtnSwitchToSignInOrSignUpLower)
    }

    override fun getDrawableResource(drawableId : Int) : Drawable?
    {
        // Themed lookup; may return null.
        return getDrawable(drawableId)
    }

    override fun getColorResource(colorId : Int) : ColorStateList
    {
        // This Resources overload resolves the color state list without a theme.
        return this.resources.getColorStateList(colorId)
    }

    override fun rotateGoogleBtn(rotation : Float,duration : Long)
    {
        // A ViewPropertyAnimator starts on its own on the next frame, so no start call is needed.
        mBtnGoogleSignInOptions.animate()
                .rotation(rotation)
                .setInterpolator(mPresenter.animationInterpolator)
                .setDuration(duration)
    }

    override fun shrinkAnim(view : View)
    {
        val shrink = AnimationUtils.loadAnimation(this,R.anim.shrink_to_midle)
        // Assigning the animation replaces any animation already set on the view.
        view.animation = shrink
    }

    override fun growAnim(view : View)
    {
        val grow = AnimationUtils.loadAnimation(this,R.anim.grow_from_middle)
        view.animation = grow
    }

    override fun beginDelayTransitionFastOutSlowInOneSec(duration : Long)
    {
        // Records the children's current bounds so that the next layout change, such as a
        // ConstraintSet being applied, animates with ChangeBounds over the given duration despite
        // the method name.
        TransitionManager.beginDelayedTransition(mParentLayout,ChangeBounds()
                .setInterpolator(mPresenter.animationInterpolator).setDuration(duration))
    }

    override fun showDialogEmailNotVerified(listener : EmailVerificationContract.OnEmailVerifiedClickListener)
    {
        // An existing dialog is shown again with the new listener; one is created only on first
        // use.
        if (mEmailNotVerifiedDialog != null)
        {
            mEmailNotVerifiedDialog?.showDialog(listener)
        }
        else
        {
            mEmailNotVerifiedDialog = EmailVerificationDialog(this)
            mEmailNotVerifiedDialog?.showDialog(listener)
        }
    }

    override fun getVerificationEmailDialog() : EmailVerificationDialog?
    {
        return mEmailNotVerifiedDialog
    }

    override fun createNewEmailVerificationDialog()
    {
        // The earlier dialog is dropped without being dismissed.
        mEmailNotVerifiedDialog = EmailVerificationDialog(this)
    }

    override fun signUpNewUser()
    {
        // Started signed in, no form was added: a sign-up fragment without a container creates
        // the record.
        val signUpFragment  = getFragment(mPresenter.signUpFragmentName) ?: SignUpFragment.newInstance()
            .also { supportFragmentManager.beginTransaction().add(it, mPresenter.signUpFragmentName).commitNow() }
        // commitNow attaches a fragment created above before this point; the type check skips the
        // call if the tag belongs to a fragment of another class.
        if (signUpFragment is SignUpFragment)
        {
            signUpFragment.createFireBaseDataUserFromAuthAccount("Dentist")
        }
    }

    override fun onDestroy()
    {
        // Detaches before super so the presenter stops calling into a view that is being
        // destroyed.
        mPresenter.onDetachView()
        super.onDestroy()
    }

    override fun launchHomeActivityDentistMode()
    {
        // The Anko helper builds an explicit Intent; this activity is not finished here.
        startActivity<HomeActivityDentistMode>()
    }
}

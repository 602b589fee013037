/*
 * Runs the dentist-mode home screen as the passive view of an MVP pair. User input such as bottom
 * navigation taps, back presses and dialog buttons goes to the injected presenter, which decides
 * what to show and calls back into this activity's view methods. Dependencies are injected in
 * onCreate before the presenter is attached, and the presenter is detached in onDestroy. Fragments
 * go either into the frame layout container (replaced, stacked, or toggled by hide and show) or
 * over the whole parent layout. String tags such as "DASHBOARD" and "PROFILE" are the keys used to
 * find fragments again later.
 */
package com.elrivio.dentalmatch.activities.home.homedentistmode

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.elrivio.dentalmatch.afragments.IBaseFragment
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseFragment
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorFragment
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment
import com.elrivio.dentalmatch.afragments.profile.ProfileFragment
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens

import javax.inject.Inject

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class HomeActivityDentistMode : AppCompatActivity(), HomeContract.View {

    /**
     * Logs analytics events for the alert dialog buttons; being injected, reading it before the
     * inject call in onCreate throws.
     */
    @Inject
    lateinit var mEvents : FireBaseUserEvents
    /**
     * Obtained through the injected factory and scoped to this activity, so it survives
     * configuration changes.
     */
    private lateinit var mUserViewModel : UserViewModel
    @Inject
    lateinit var mPresenter : HomeContract.Presenter
    @Inject
    lateinit var mainViewModelFactory : MainViewModelFactory
    /**
     * Fetched once in onCreate for closeKeyBoard; showKeyboardOnView looks up its own instance
     * instead.
     */
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var mBottomNavigationView : BottomNavigationView
    /**
     * Full-screen progress overlay, toggled only by showProgressDialog and dismissProgressDialog.
     */
    private lateinit var mLayoutProgress : ConstraintLayout
    private lateinit var mParentActivityConstraintLayout : ConstraintLayout

    companion object {
        /**
         * Carries no extras, so onViewLoaded receives an intent with nothing beyond the component.
         */
        fun prepareIntent(context: Context) = Intent(context, HomeActivityDentistMode::class.java)
    }

    override fun initListeners() {
        // The presenter's boolean is returned to the navigation view; true displays the tapped
        // item as selected, false leaves the selection unchanged.
        mBottomNavigationView.setOnNavigationItemSelectedListener{mPresenter.onNavigationItemSelected(it)}
    }


    /**
     * The theme is set before super.onCreate so it applies before any view is inflated.
     * onViewLoaded runs last, after every view field and the view model are assigned, because the
     * presenter may call back into this view. The presenter adds its own fragments on each create,
     * so the saved ones are not restored: super gets no saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(null)
        (applicationContext as App).component.dentistComponentBuilder().build().inject(this)

        setContentView(R.layout.activity_home)
        // The view fields are assigned only below, so a callback from attachView into a method
        // that uses them would throw.
        mPresenter.attachView(this)
        mBottomNavigationView = findViewById(R.id.bottom_navigation_view)
        mParentActivityConstraintLayout = findViewById(R.id.activity_parent_layout)
        mLayoutProgress = findViewById(R.id.layout_progress)

        inputMethodManager = getInputManager()
        initUserViewModel()
        mPresenter.onViewLoaded(intent)
    }

    override fun setBottomNavigationTabPosition(itemId : Int){
        // Setting selectedItemId also fires the selection listener, so the presenter's
        // onNavigationItemSelected runs just as for a user tap.
        mBottomNavigationView.selectedItemId = itemId
    }

    override fun notifyNewAddedAppointment(caseId: String) {
        // findFragmentByTag returns null when no dashboard has been added or it was removed by a
        // replace, and the safe call then does nothing.
        val currentDashBoardFragment = supportFragmentManager.findFragmentByTag("DASHBOARD") as DashboardFragment?
        currentDashBoardFragment?.onNewAppointmentAdded(caseId)
    }

    private fun initUserViewModel(){
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)

    }

    override fun onStart() {
        super.onStart()
        // Registered with this activity as owner, so updates stop once it is destroyed; the
        // observer body does not use the user.
        observerUser()
    }

    override fun observerUser() {
        mUserViewModel.userFireBaseInfo.observe(this , Observer<User>{
        })
    }

    override fun onCreateNewCaseClick() {
        mPresenter.onCreateNewCaseClick()
    }


    fun showAlertPopUpPleaseCompleteAccountWithFullDetails(){
        alert (getString(R.string.message_info_account_not_complete) , getString(R.string.title_account_not_complete_alert) ) {
            // Both buttons log under the same dialog name; only the positive one hands control to
            // the presenter.
            positiveButton(getString(R.string.positiveButton_editAccount)) { mEvents.logSimpleEvent("go_to_profile_click" , "account_not_completed_dialog") ; mPresenter.onPositiveButtonGoEditAccount()}
            negativeButton(getString(R.string.negativeButton_cancel_alert)) { mEvents.logSimpleEvent("cancel_go_to_profile_click" , "account_not_completed_dialog")}
        }.show()
    }

    override fun closeKeyBoard(view: View) {
        // Flag 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken , 0)
    }

    override fun closeKeyBoard() {
        // With nothing focused both values are null and the null token is passed straight through.
        val view : View? = this.currentFocus
        val binder : IBinder? = view?.windowToken
        inputMethodManager.hideSoftInputFromWindow(binder , 0)
    }

    private fun getInputManager() : InputMethodManager {
        return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }



    override fun showKeyboardOnView(view: View?){
        val inputManager: InputMethodManager = getInputManager()
        // SHOW_IMPLICIT marks the request as not coming from an explicit user action.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

    }

    override fun getContext(): Context {
        return this
    }

    override fun showAlertSignOut() {
        alert(getString(R.string.are_you_sure_to_log_out), getString(R.string.sign_out)) {
            // Both buttons log the same event name, with the localized button label as the second
            // argument, so the label tells yes from no.
            positiveButton(getString(R.string.yes)) { mEvents.logSimpleEvent("user_confirm_log_out" , getString(R.string.yes)) ; mPresenter.onSignOut() }
            negativeButton(getString(R.string.no)) { mEvents.logSimpleEvent("user_confirm_log_out" , getString(R.string.no))}
        }.show()
    }

    override fun showFullOrderDisplayedFragment(caseId : String) {
        // Added rather than replaced, so the fragment underneath keeps its state and a back press
        // pops this one off.
        addFragmentInFrameLayoutToBackStack(FullCaseDisplayedFragment.newInstance(caseId) , "FULL_CASE_IN_PROGRESS")
    }

    override fun getFreshCreatedCase(): Case? {
        return mPresenter.getCreatedFreshCase()
    }

    override fun showProfileFragment() {
        // An existing tagged instance is reused. Replace removes every fragment in the container,
        // including hidden ones and the dashboard.
        val profileFragment = supportFragmentManager.findFragmentByTag("PROFILE") as ProfileFragment?
        replaceFragmentInFrameLayout(profileFragment ?: ProfileFragment.newInstance(), "PROFILE")
    }

    override fun shareText(subject: String, text: String) {
        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT , subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is shown even when the user has set a default app for text sharing.
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_using)))
    }

    override fun showCreateNewCaseFragment() {
        addFragmentInFrameLayoutToBackStack(CreateNewCaseFragment.newInstance() , "CREATE_NEW_APPOINTMENT")
    }

    override fun showCreateNewCaseFragmentEditMode(caseId: String) {
        addFragmentInFrameLayoutToBackStack(CreateNewCaseFragment.newInstance(caseId) , "EDIT_APPOINTMENT")
    }

    override fun showPrintCaseFragment(caseId: String) {
        // With a null name the fragment has no tag and its back stack entry is unnamed, so
        // removeFragment cannot find it; a back press pops it.
        addFragmentInMainLayout(PrintCaseFragment.newInstance(caseId) , null)
    }
    override fun showPrintConsentFragment(caseId: String) {
        addFragmentInMainLayout(PrintConsentFragment.newInstance(caseId) , null)
    }

    override fun showDocketGeneratorFragment(caseId: String) {
        addFragmentInMainLayout(DocketGeneratorFragment.newInstance(caseId) , "DOCKET_GENERATOR")
    }

    override fun showOnHoldListFragment() {
        // Only records the screen name; no fragment transaction happens here.
        Screens.setCurrentScreen("ON_HOLD_LIST")
    }

    override fun saveCaseInTheHomePresenter(freshCreatedCase: Case) {
        // The presenter holds the case so that other callers can read it later through
        // getFreshCreatedCase.
        mPresenter.setCreatedFreshCase(freshCreatedCase)
    }

    override fun saveOnClipboard(label: String, text: String) {
        val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(label, text)
        clipboard!!.setPrimaryClip(clip)
    }


    override fun onBackPressed() {
        // The presenter decides what back does; superOnBackPressed exposes the default
        // pop-or-finish behaviour for it to fall back on.
        mPresenter.onBackPressed()
    }

    override fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun finishActivity() {
        finish()
    }

    override fun showToast(stringId: Int) {
        Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show()
    }

    override fun setCurrentFragmentActive(fragment: Fragment, currentActiveFragment: Fragment) {
        // Both fragments stay added, so their views and state persist across tab switches. Plain
        // commit throws if called after the state is saved.
        supportFragmentManager.beginTransaction().hide(currentActiveFragment).show(fragment).commit()
    }

    override fun replaceFragmentInFrameLayout(fragment: Fragment, fragmentName : String?){
          // commitAllowingStateLoss does not throw after onSaveInstanceState, but the transaction
          // may be lost if the activity is later recreated.
          supportFragmentManager.beginTransaction()
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
              .replace(R.id.frame_layout_container, fragment, fragmentName)
              .commitAllowingStateLoss()
    }

    override fun addFragmentInFrameLayoutToBackStack(fragment: Fragment, name: String?) {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(R.id.frame_layout_container, fragment, name)
            .addToBackStack(name)
            .commitAllowingStateLoss()
    }

    override fun addAndHideFragmentInFrameLayout(fragment: Fragment, name: String?) {
        // Adding and hiding in one transaction creates the fragment without showing it;
        // setCurrentFragmentActive reveals it later.
        supportFragmentManager.beginTransaction().add(R.id.frame_layout_container, fragment, name).hide(fragment).commitAllowingStateLoss()
    }

    override fun addFragmentInFrameLayout(fragment: Fragment, name: String?) {
        supportFragmentManager.beginTransaction().add(R.id.frame_layout_container, fragment, name).commitAllowingStateLoss()
    }

    override fun addFragmentInMainLayout(fragment: Fragment, name: String?) {
        // The parent layout covers both the container and the bottom navigation, so these
        // fragments appear above the whole screen.
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(R.id.activity_parent_layout, fragment, name)
            .addToBackStack(name)
            .commitAllowingStateLoss()
    }

    override fun removeFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // Unlike the frame layout helpers this uses plain commit, which throws after the state
            // is saved; an unknown tag does nothing.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    override fun backPressOnFragment(tag: String) {
        // A fragment under this tag must implement IBaseFragment; when none is found the call does
        // nothing.
        val fragmentToBackPress = supportFragmentManager.findFragmentByTag(tag) as IBaseFragment?
        fragmentToBackPress?.onActivityBackPressedCallBack()
    }

    override fun beginDelayedTransitionWithDuration(duration: Long) {
        // Animates bound changes of the parent's children on the next layout pass, over the given
        // duration in milliseconds.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.activity_parent_layout), ChangeBounds().setInterpolator(AccelerateInterpolator()).setDuration(duration))
    }

    override fun showProgressDialog() {
        mLayoutProgress.visibility = View.VISIBLE
    }

    override fun showFullScreenError() {
        // A separate dialog window styled full screen rather than an in-layout view, so it covers
        // everything until closed.
        val dialog = Dialog(this , R.style.DialogFullscreen)
        dialog.setContentView(R.layout.dialog_fullscreen_something_went_wrong)
        dialog.findViewById<LottieAnimationView>(R.id.lottie_error_emoji).apply {
            playAnimation()
            setOnClickListener {
                // Tapping the animation replays it.
                playAnimation()
            }
        }
        dialog.findViewById<ImageView>(R.id.img_dialog_fullscreen_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun dismissProgressDialog() {
        mLayoutProgress.visibility = View.GONE
    }
    override fun setBottomNavigationViewVisibility(visibility: Int) {
        mBottomNavigationView.visibility = visibility
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after super so the presenter stops calling a destroyed view.
        mPresenter.onDetachView()
    }


    override fun startFirstActivity(){
        // Starts the first screen without finishing this one; finishActivity does that separately.
        startActivity<FirstActivity>()
    }

    override fun showToast(message: String) {
        Toast.makeText(this , message, Toast.LENGTH_SHORT).show()
    }


}

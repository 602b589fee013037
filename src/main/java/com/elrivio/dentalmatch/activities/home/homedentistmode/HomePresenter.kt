/*
 * Presents the dentist-mode home screen: it creates the three bottom-tab fragments once, adds them
 * to the view, switches between them on tab selection and routes back presses. Control flows from
 * attachView to onViewLoaded, then into onNavigationItemSelected and onBackPressed, each of which
 * logs an analytics event and tells the view what to show. Navigation decisions read and write the
 * global Screens.currentScreen string, while mActiveFragment tracks which tab fragment is shown.
 * After onDetachView every view call is skipped because mView is null.
 */
package com.elrivio.dentalmatch.activities.home.homedentistmode

import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment
import com.elrivio.dentalmatch.afragments.more.MoreFragment
import com.elrivio.dentalmatch.afragments.profile.ProfileConstants
import com.elrivio.dentalmatch.afragments.profile.ProfileFragment
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens

import javax.inject.Inject

class HomePresenter @Inject
constructor(private val mEvents: FireBaseUserEvents,
            private val mGoogleSignInHelper: GoogleSignInHelper) : HomeContract.Presenter, BottomNavigationView.OnNavigationItemSelectedListener {

    internal var mView: HomeContract.View? = null

    private var mUser: User? = null

    // NEW CASE WITH INFO
    private var mNewCase: Case? = null

    // FRAGMENTS
    private var mDashboardFragment: DashboardFragment = DashboardFragment.newInstance()

    private var mProfileFragment: ProfileFragment = ProfileFragment.newInstance()

    private var mMoreFragment: MoreFragment = MoreFragment.newInstance()

    // Starts as the dashboard because onViewLoaded shows the dashboard and hides the others; it
    // must be updated after each switch, or the next switch would pass the wrong fragment as the
    // one to replace.
    private var mActiveFragment: Fragment = mDashboardFragment

    /*****
     * LIFE CYCLE::: METHODS
     ****/


    override fun attachView(view: HomeContract.View) {
        mView = view
    }

    override fun onViewLoaded(data: Any?) {

        // The data argument is ignored; loading only sets up listeners and the tab fragments.
        mView?.showProgressDialog()

        mView?.initListeners()

        // Profile and More are added hidden before Dashboard is added visible, so all three exist
        // in the container and later switches only change which one is shown.
        mView?.addAndHideFragmentInFrameLayout(mProfileFragment, "PROFILE")

        mView?.addAndHideFragmentInFrameLayout(mMoreFragment, "MORE")

        mView?.addFragmentInFrameLayout(mDashboardFragment, "DASHBOARD")

    }

    override fun onDetachView() {
        mView = null
    }


    /********
     ***** BOTTOM NAVIGATION SELECTED ITEM LISTENER
     *********/

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Any item id not listed falls through with no action but still returns true.
        when (item.itemId) {

            R.id.item_menu_dashboard -> {
                // Reselecting the dashboard is not guarded by isChecked, so it logs again and
                // calls setCurrentFragmentActive with the dashboard as both arguments.
                Screens.currentScreen = "DASHBOARD"
                mEvents.logSimpleEvent("navigate_to_dashboard")
                mView?.setCurrentFragmentActive(mDashboardFragment, mActiveFragment)
                mActiveFragment = mDashboardFragment
            }


            R.id.itemMenu_profile -> {

                // Skips the switch when this tab is already checked, so reselecting Profile
                // neither logs nor changes fragments.
                if (!item.isChecked) {
                    Screens.currentScreen = "PROFILE"
                    mEvents.logSimpleEvent("navigate_to_profile")
                    mView?.setCurrentFragmentActive(mProfileFragment, mActiveFragment)
                    mActiveFragment = mProfileFragment
                }
            }

            R.id.itemMenu_more -> {
                if (!item.isChecked) {
                    Screens.currentScreen = "MORE"
                    mEvents.logSimpleEvent("navigate_to_more_menu")
                    mView?.setCurrentFragmentActive(mMoreFragment, mActiveFragment)
                    mActiveFragment = mMoreFragment
                }
            }
        }

        // Returning true tells BottomNavigationView to show the tapped item as selected.
        return true
    }

    override fun unCheckItemsFromDrawer(menu: Menu) {

        // Clears the checked state of every item; an empty menu leaves the loop with nothing to
        // do.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isChecked = false
        }

    }


    /**
     * ACTIONS
     */
    override fun onBackPressed() {
        // Each nested screen resets the name to its parent before popping. For example, a press in
        // DOCKET_GENERATOR sets FULL_CASE_IN_PROGRESS. The next press then sets DASHBOARD and
        // shows the bottom bar again.
        when (Screens.currentScreen) {
            "DASHBOARD" -> {
                mEvents.logSimpleEvent("back_from_dashboard")
                mView?.backPressOnFragment("DASHBOARD")
                mView?.setBottomNavigationViewVisibility(View.VISIBLE)

            }
            "PROFILE" -> {

                // If the profile mode matches neither EDIT_MODE nor DISPLAY_MODE, the press does
                // nothing.
                if (ProfileConstants.currentProfileMode == ProfileConstants.EDIT_MODE) {
                    mEvents.logSimpleEvent("back_from_edit_profile")
                    mView?.backPressOnFragment("PROFILE")
                }
                // DISPLAY MODE
                else if (ProfileConstants.currentProfileMode == ProfileConstants.DISPLAY_MODE) {
                    mEvents.logSimpleEvent("back_from_profile")
                    mView?.setCurrentFragmentActive(mDashboardFragment, mActiveFragment)
                    // Selects the dashboard tab as well, so the bottom bar matches the fragment
                    // that was just shown.
                    mView?.setBottomNavigationTabPosition(R.id.item_menu_dashboard)
                    mActiveFragment = mDashboardFragment
                }
            }
            "MORE" -> {
                mEvents.logSimpleEvent("back_from_more_screen")
                mView?.setCurrentFragmentActive(mDashboardFragment, mActiveFragment)
                mView?.setBottomNavigationTabPosition(R.id.item_menu_dashboard)
                mActiveFragment = mDashboardFragment
            }

            "FEEDBACK" -> {
                mEvents.logSimpleEvent("back_from_send_feedback")
                // Set before popping so that the next back press is handled as the More tab.
                Screens.currentScreen = "MORE"
                mView?.superOnBackPressed()
                mView?.setBottomNavigationViewVisibility(View.VISIBLE)
            }
            "FULL_CASE_IN_PROGRESS" -> {
                mEvents.logSimpleEvent("back_from_full_case")
                Screens.currentScreen = "DASHBOARD"
                mView?.superOnBackPressed()
                mView?.setBottomNavigationViewVisibility(View.VISIBLE)

            }
            "DOCKET_GENERATOR" -> {
                mEvents.logSimpleEvent("back_from_docket_generator")
                Screens.currentScreen = "FULL_CASE_IN_PROGRESS"
                mView?.superOnBackPressed()

            }

            "CREATE_NEW_APPOINTMENT" -> {
                mEvents.logSimpleEvent("back_from_new_appointment")
                Screens.currentScreen = "DASHBOARD"
                mView?.superOnBackPressed()
                mView?.setBottomNavigationViewVisibility(View.VISIBLE)

            }

            "EDIT_APPOINTMENT" -> {
                mEvents.logSimpleEvent("back_from_edit_appointment")
                Screens.currentScreen = "DASHBOARD"
                mView?.superOnBackPressed()
                mView?.setBottomNavigationViewVisibility(View.VISIBLE)
            }
            else -> {
                // Unknown or unset screen names fall back to the view's default back handling.
                mView?.superOnBackPressed()
            }
        }
    }

    override fun onCreateNewCaseClick() {
        // GO TO CREATE A NEW CASE
        mView?.showCreateNewCaseFragment()
    }

    /*****
     *
     *** DECISION BUTTONS
     ********/

    override fun onPositiveButtonGoEditAccount() {
        mView?.showProfileFragment()
    }

    /***
     *** FUNCTIONS
     ****/


    /**
     *** CHECK IF THE USER HAS A FULL ACCOUNT
     ****/

    private fun userHasAccountWithFullDetails(): Boolean {

        if (mUser != null) {
            val hasName = if (mUser!!.firstName.isNotEmpty()) true else false
            val hasEmail = if (mUser!!.email.isNotEmpty()) true else false
            val hasWorkPlaceAddress = if (mUser!!.workPlaceAddress.isNotEmpty()) true else false
            val hasPhoneNumber = if (mUser!!.phoneNumber.isNotEmpty()) true else false
            val hasLastName = if (mUser!!.lastName.isNotEmpty()) true else false
            val hasWorkPlaceName = if (mUser!!.workPlaceName.isNotEmpty()) true else false
            val hasId = if (mUser!!.id.isNotEmpty()) true else false

            return hasName && hasEmail && hasPhoneNumber && hasWorkPlaceAddress && hasLastName && hasWorkPlaceName && hasId
        }

        return false

    }


    override fun setCreatedFreshCase(freshCreatedCase: Case) {
        this.mNewCase = freshCreatedCase
    }


    override fun getCreatedFreshCase(): Case? {
        return mNewCase
    }

    override fun clearAssignedCase() {
        mNewCase = null
    }

    override fun onSignOut() {
        mView?.showProgressDialog()
        mView?.getContext()?.let {
            // The returned status is not examined: on completion the dialog is dismissed, the
            // first activity is started and this one is finished. The callback uses mView as it is
            // when the callback runs, so a detached view receives none of these calls.
            mGoogleSignInHelper.signOutFormGoogleAndFireBase(it, ResultCallback<Status> { _ ->
                mView?.dismissProgressDialog()
                mView?.startFirstActivity()
                mView?.finishActivity()
            })
        }
    }

    override fun onShowProfileFragment() {
        // Prevents showing the profile again while it is already the current screen.
        if (Screens.currentScreen != "PROFILE") {
            mView?.showProfileFragment()
        }
    }

}

/*
 * Declares the contract between the dentist-mode home screen's presenter and its view. The
 * presenter receives navigation, back-press, sign-out and new-case events and holds one freshly
 * created case. The view carries out fragment add, hide, replace and back-stack operations, and
 * shows case-specific screens by case id. It also offers toast, sharing, clipboard and keyboard
 * helpers. Once attached, the presenter drives the view through these calls.
 */
package com.elrivio.dentalmatch.activities.home.homedentistmode

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.elrivio.dentalmatch.activities.IBaseActivity
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.utils.interfaces.HasUserObserver

interface HomeContract {

    interface Presenter : IBasePresenter<View> {

        // NAVIGATION
        fun onNavigationItemSelected(item: MenuItem): Boolean

        fun unCheckItemsFromDrawer(menu: Menu)

        fun onBackPressed()

        fun onCreateNewCaseClick()

        // ON BUTTONS PRESSED
        fun onPositiveButtonGoEditAccount()

        /**
         * Together with getCreatedFreshCase and clearAssignedCase, this keeps at most one new case
         * in the presenter; the getter returns null before any set and after a clear.
         */
        fun setCreatedFreshCase(freshCreatedCase: Case)

        fun getCreatedFreshCase(): Case?

        fun clearAssignedCase()

        fun onSignOut()

        fun onShowProfileFragment()
    }

    interface View : IBaseActivity, HasUserObserver {

        fun addFragmentInFrameLayout(fragment: Fragment, name: String?)

        fun addFragmentInMainLayout(fragment: Fragment, name: String?)

        /**
         * HomePresenter passes android.view.View visibility constants here, such as View.VISIBLE.
         */
        fun setBottomNavigationViewVisibility(visibility: Int)

        fun replaceFragmentInFrameLayout(fragment: Fragment, fragmentName: String?)

        fun addAndHideFragmentInFrameLayout(fragment: Fragment, name: String?)

        fun addFragmentInFrameLayoutToBackStack(fragment: Fragment, name: String?)

        /**
         * The first argument is the fragment to bring forward and the second the one currently
         * shown; HomePresenter passes its tracked active fragment as the second.
         */
        fun setCurrentFragmentActive(fragment: Fragment, currentActiveFragment: Fragment)

        fun setBottomNavigationTabPosition(itemId: Int)

        // Login
        fun startFirstActivity()

        fun finishActivity()

        /**
         * HomePresenter passes the same tags it used when adding the tab fragments, such as
         * DASHBOARD or PROFILE.
         */
        fun backPressOnFragment(tag: String)

        // POP UPS
        fun showAlertSignOut()

        fun initListeners()

        fun onCreateNewCaseClick()

        // NEW STRUCTURE (IN FRAGMENT OPERATIONS)
        fun showProfileFragment()

        fun showDocketGeneratorFragment(caseId: String)

        fun showPrintCaseFragment(caseId: String)

        fun showPrintConsentFragment(caseId: String)

        fun showCreateNewCaseFragment()

        fun showFullOrderDisplayedFragment(caseId: String)

        fun showOnHoldListFragment()

        fun notifyNewAddedAppointment(caseId: String)

        /**
         * HomePresenter calls this for screens it does not route itself, and after resetting the
         * current screen name for nested screens.
         */
        fun superOnBackPressed()

        fun getFreshCreatedCase(): Case?

        fun saveCaseInTheHomePresenter(freshCreatedCase: Case)

        /**
         * May return null, in which case HomePresenter performs no sign-out call.
         */
        fun getContext(): Context?

        fun showToast(stringId: Int)

        fun showToast(message: String)

        fun onBackPressed()

        fun showKeyboardOnView(view: android.view.View?)

        fun beginDelayedTransitionWithDuration(duration: Long)

        fun shareText(subject: String, text: String)

        fun saveOnClipboard(label: String, text: String)

        fun removeFragment(tag: String)

        fun showCreateNewCaseFragmentEditMode(caseId: String)
    }

}

/*
 * Presenter for the in-progress case screen. It holds the fragment view, the home parent view and
 * a CaseDisplayer wrapping a display callback, each set by its own attach call before
 * onViewLoaded. On load it wires listeners, shows the NHS/private view for a UK locale and
 * requests the case. The first case returned is rendered and its id kept for docket generation.
 * Menu items open print screens through the parent. onDetachView clears all three references, so
 * later callbacks do nothing.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress

import android.content.ContentValues.TAG
import android.os.Build
import android.util.Log
import android.view.MenuItem

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.CaseDisplayer
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener

import java.util.Locale

class OrderDisplayedPresenter<T>(private val mEvents: FireBaseUserEvents) : IFullCasePresenter<T> {

    /**
     * Stays empty until a case arrives, so pressing the fab earlier passes an empty id to
     * generateDocket.
     */
    private var mCaseID: String = ""
    internal var mView: FullCaseDisplayedContract.View? = null
    internal var mHomeView: HomeContract.View? = null
    private var mDisplayer: CaseDisplayer? = null

    override fun attachParentView(parentView: HomeContract.View) {
        mHomeView = parentView
    }

    override fun attachView(view: T) {
        // The cast is unchecked against T, so a view that does not implement the contract throws
        // ClassCastException here.
        mView = view as FullCaseDisplayedContract.View?
    }

    override fun attachDisplayer(iViewDisplayer: IViewDisplayer) {
        mDisplayer = CaseDisplayer(iViewDisplayer)
    }

    override fun onInitView() {
        // Current Screen
        Screens.setCurrentScreen("FULL_CASE_IN_PROGRESS")
    }

    override fun onViewLoaded(any: Any?) {
        mView?.setOnCaseIdClickListener()
        mView?.setOnFabListener()
        mView?.observerUser()
        showNhsOrPrivateIfNecessary()
        requestCase()
    }

    override fun onFabGenerateDocketPressed() {
        mEvents.logSimpleEvent("generate_docket_click")
        mView?.showProgressDialog()
        mView?.generateDocket(mCaseID)
    }

    private fun requestCase() {
        // The id comes from the view and may be null; the result goes to onUpDateCase.
        mView?.requestSpecificCase(object : OnCasesChangeListener {
            override fun onDataChangedSuccess(listCases: List<Case>) {
                onUpDateCase(listCases)
            }

            override fun onDataChangeFail() {
                // A failure is only logged, and the screen keeps whatever it last showed.
                Log.e(TAG, "onDataChangeFail: listenerCancelled")
            }
        }, mView?.getCaseId())
    }

    override fun onMenuItemClick(item: MenuItem?) {
        when (item?.itemId) {
            R.id.item_create_lab_docket -> {
                mEvents.logSimpleEvent("on_create_lab_docket_click")
                // Retrieve the case ID and send it as a parameter
                val caseId = mView?.getCaseId()
                // A null id means nothing opens.
                if (caseId != null) mHomeView?.showPrintCaseFragment(caseId)
            }

            R.id.item_create_patient_consent -> {
                mEvents.logSimpleEvent("on_create_consent_click")
                val caseId = mView?.getCaseId()
                if (caseId != null) mHomeView?.showPrintConsentFragment(caseId)
            }
        }
    }

    private fun showNhsOrPrivateIfNecessary() {
        if (mView != null && isUkLocale()) mView?.showUkNhsPrivateView()
    }

    override fun onCaseIdClick(caseId: String) {
        mView?.showToastCopiedOnClipboard()
        mView?.saveOnClipBoard("CASE_ID_LABEL", caseId)
    }

    private fun onUpDateCase(caseList: List<Case>?) {
        // A null or empty list is ignored, leaving the previous case and id in place. Only the
        // first element is used.
        if (caseList != null && !caseList.isEmpty()) {
            mCaseID = caseList[0].id
            mDisplayer?.display(caseList[0])
        }
    }

    private fun isUkLocale(): Boolean {
        return mView?.let {
            // From API 24 the first entry of the locale list is checked; older versions read the
            // single locale. Locale.UK is en_GB, so en_US or cy_GB both give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.getResourceConfig().locales.get(0) == Locale.UK
            } else {
                it.getResourceConfig().locale == Locale.UK
            }
        } ?: false
    }

    override fun onUpdateUserDetails(user: User) {
        mView?.displayUserName(user.firstName)
        mView?.displayUserWorkPlaceName(user.workPlaceName)
        // The photo is set only when a URI exists; an existing photo is not cleared otherwise.
        user.profileImageUri?.let {
            mView?.displayUserProfilePhoto(it)
        }
    }

    override fun onDetachView() {
        mView = null
        mDisplayer = null
        mHomeView = null
    }
}

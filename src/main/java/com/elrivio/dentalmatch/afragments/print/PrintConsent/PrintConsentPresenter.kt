/*
 * Drives the consent printing screen. On load it records the layout's zoom, sets up the toolbar
 * and listeners, requests the case by id, starts observing the user, and shows the NHS/private
 * view for a UK locale. Cases go to a CaseDisplayer built from the attached IViewDisplayer, and
 * user details go to the view's display methods. On extract, it restores the recorded zoom,
 * converts the docket layout to a PDF, saves it and asks the view to print it. attachView must
 * come before onViewLoaded, or nothing is set up.
 */
package com.elrivio.dentalmatch.afragments.print.PrintConsent

import android.content.ContentValues.TAG
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.CaseDisplayer
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IViewDisplayer
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.model.internalData.DeviceStorage
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.converters.ViewConverter
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener

import java.util.Locale

/**
 * Used both as the name the PDF is saved under and as the printed document's name.
 */
private const val CONSENT_DOCKET = "CONSENT_DOCKET"

class PrintConsentPresenter(
        private val mEvents: FireBaseUserEvents, private val mDeviceStorage: DeviceStorage, private val mViewConverter: ViewConverter,
        private val mHandler: Handler = Handler()) : PrintConsentContract.Presenter {

    private var mView: PrintConsentContract.View? = null
    private var mHomeView: HomeContract.View? = null
    private var mViewCaseViewDisplayer: CaseDisplayer? = null
    private val dot = "."

    /**
     * Null until onViewLoaded runs with a view attached; extraction then skips the zoom reset.
     */
    private var mInitialLayoutZoom: Float? = null


    override fun attachView(view: PrintConsentContract.View) {
        mView = view
    }

    override fun attachParentView(parentView: HomeContract.View) {
        this.mHomeView = parentView
    }

    /**
     * Without this call, received cases are never displayed, though the progress dialog is still
     * dismissed.
     */
    override fun attachDisplayer(iViewDisplayer: IViewDisplayer) {
        this.mViewCaseViewDisplayer = CaseDisplayer(iViewDisplayer)
    }

    override fun onViewLoaded(any: Any?) {
        mView?.let {
            // Runs before the other setup steps, so the stored value is the zoom the layout had
            // when loaded.
            saveInitIalPrintImageZoom()
            it.setToolBarTitle()
            it.setToolbarBackNavigationIcon()
            it.setToolbarBackNavigationClickListener()
            it.inflateToolbarMenu()
            it.setListeners()
            it.requestSpecificCase(caseChangeListener, it.specificCaseId)
            it.observerUser()
            showNhsOrPrivateIfNecessary()
        }
    }

    private fun saveInitIalPrintImageZoom() {
        mInitialLayoutZoom = mView?.getLayoutCurrentZoom()
    }

    private fun showNhsOrPrivateIfNecessary() {
        if (mView != null && isUkLocale) {
            mView?.showUkNhsPrivateView()
        }
    }

    /**
     * The getter builds a new listener on each access; it is read once, in onViewLoaded.
     */
    private val caseChangeListener: OnCasesChangeListener
        get() = object : OnCasesChangeListener {
            override fun onDataChangedSuccess(listCases: List<Case>) {
                onUpDateCase(listCases)
            }

            override fun onDataChangeFail() {
                // A failure also dismisses the progress dialog, so the screen does not stay
                // blocked.
                mEvents.logSimpleEvent("on_update_cases_print_fail")
                Log.e(TAG, "onDataChangeFail: listenerCancelled")
                mView?.dismissProgressDialog()
            }
        }

    override fun onUpdateUserDetails(user: User) {

        // "jane", "Smith" gives "J.Smith"; an empty first name gives ".Smith".
        val userName = user.firstName.take(1).uppercase() + dot + user.lastName
        mView?.displayUserName(userName)
        mView?.displayUserWorkPlaceName(user.workPlaceName)
        mView?.displayWorkPlaceNumber(user.phoneNumber)
        mView?.displayWorkPlaceAddress(user.workPlaceAddress)
    }

    /**
     * False while no view is attached.
     */
    private val isUkLocale: Boolean
        get() {
            if (mView != null) {
                return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android N and later only the first locale of the list counts. Equality
                    // with Locale.UK needs both language and country to match, so "en" alone does
                    // not match.
                    mView!!.getResourceConfig().locales.get(0) == Locale.UK
                } else {
                    mView!!.getResourceConfig().locale == Locale.UK
                }
            }
            return false
        }


    /**
     * Displays the first received case and dismisses the progress dialog.
     */
    private fun onUpDateCase(listCases: List<Case>) {
        // Only the first case of the list is displayed and the rest are ignored; an empty list
        // displays nothing.
        if (listCases.isNotEmpty()) {
            if (mViewCaseViewDisplayer != null) {
                mViewCaseViewDisplayer!!.display(listCases[0])
            }
        }
        mView?.dismissProgressDialog()

    }


    /**
     * @param view the layout to convert into a pdf
     * @return pdf file path
     */
    private fun getPathFromConvertedViewInPdfAndSavedInStorage(view: View): String? {
        val pdfDocument = mViewConverter.getPdfFromView(view, 1)
        // Returns null when saving gives no path, and the caller then skips printing.
        return mDeviceStorage.savePdfInInternalStorage(pdfDocument, CONSENT_DOCKET)
    }


    override fun onExtractDocketClick() {
        mEvents.logSimpleEvent("print_pdf_consent")
        // Resets the layout to its loaded zoom before conversion, so the PDF reflects that zoom
        // rather than the user's current zoom.
        mInitialLayoutZoom?.let {
            mView?.setLayoutZoom(it)
        }
        val layoutOnLine = mView?.labDocketLayout
        layoutOnLine?.let {
            val pathName = getPathFromConvertedViewInPdfAndSavedInStorage(it)
            // Printing only happens when the PDF was saved and a path came back.
            pathName?.let {
                mView?.doPrint(pathName, CONSENT_DOCKET)
            }
        }
    }


    override fun onDetachView() {
        // The displayer and the stored zoom are kept, so a view attached later reuses them.
        mView = null
        mHomeView = null
    }
}

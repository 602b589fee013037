/*
 * Runs the case print screen through its presenter. On load it saves the layout's starting zoom,
 * sets up the toolbar and listeners, requests one case by id and observes the user, and shows the
 * NHS/private view only for the UK locale. Case results pass through an anonymous listener, and
 * the first case goes to a CaseDisplayer that wraps the displayer given to attachDisplayer.
 * Extracting the docket restores the saved zoom, renders the docket layout to a PDF, stores it and
 * prints the returned path. attachView and attachDisplayer must be called before onViewLoaded, or
 * the null-safe calls silently do nothing.
 */
package com.elrivio.dentalmatch.afragments.print.printcase

import android.content.ContentValues.TAG
import android.os.Build
import android.os.Handler
import android.util.Log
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
 * Used both as the stored PDF's file name and as the name passed to doPrint.
 */
private const val LAB_DOCKET = "LAB_DOCKET"

class PrintCasePresenter(
    private val mEvents: FireBaseUserEvents,
    private val mDeviceStorage: DeviceStorage,
    private val mViewConverter: ViewConverter,
    private val mHandler: Handler = Handler()
) :
    PrintCaseContract.Presenter {

    private var mView: PrintCaseContract.View? = null

    private var mHomeView: HomeContract.View? = null

    private var mViewCaseViewDisplayer: CaseDisplayer? = null

    /**
     * Null until onViewLoaded runs, and null again if the view reports no zoom; the docket extract
     * then skips restoring zoom.
     */
    private var mInitialLayoutZoom: Float? = null

    override fun attachView(view: PrintCaseContract.View) {
        mView = view
    }

    override fun attachParentView(parentView: HomeContract.View) {
        mHomeView = parentView
    }

    override fun attachDisplayer(iViewDisplayer: IViewDisplayer) {
        mViewCaseViewDisplayer = CaseDisplayer(iViewDisplayer)
    }

    override fun onViewLoaded(any: Any?) {

        mView?.run {

            // Runs first, so the zoom is captured at load time, before any user zooming.
            saveInitIalPrintImageZoom()

            setToolBarTitle()
            setToolbarBackNavigationIcon()
            setToolbarBackNavigationClickListener()
            inflateToolbarMenu()

            setListeners()
            // Results come back asynchronously through the listener and reach onUpDateCase.
            requestSpecificCase(getCaseChangeListener(), getSpecificCaseId())
            observerUser()

            showNhsOrPrivateIfNecessary()
        }

    }

    private fun saveInitIalPrintImageZoom() {
        mInitialLayoutZoom = mView?.getLayoutCurrentZoom()
    }

    private fun showNhsOrPrivateIfNecessary() {
        mView?.run {
            if (isUkLocale()) {
                showUkNhsPrivateView()
            }
        }
    }

    private fun getCaseChangeListener(): OnCasesChangeListener =
        object : OnCasesChangeListener {
            override fun onDataChangedSuccess(listCases: List<Case>) {
                onUpDateCase(listCases)
            }

            // A failure only logs an analytics event and an error, and the screen keeps what it
            // already shows.
            override fun onDataChangeFail() {
                mEvents.logSimpleEvent("on_update_cases_fail_print_presenter")
                Log.e(TAG, "onDataChangeFail: listenerCancelled")
            }
        }

    override fun onUpdateUserDetails(user: User) {
        with(user) {
            // Example: firstName "anna" and lastName "Smith" give "A.Smith". An empty firstName
            // gives ".Smith", because take(1) returns "".
            val formattedUserNameDotLastName =
                firstName.take(1).uppercase() + dot + lastName
            mView?.displayUserName(formattedUserNameDotLastName)
            mView?.displayUserWorkPlaceName(workPlaceName)
            mView?.displayWorkPlaceNumber(phoneNumber)
            mView?.displayWorkPlaceAddress(workPlaceAddress)
        }
    }

    /**
     * It is set at construction, so it is ready before onUpdateUserDetails reads it, even though
     * it is declared below that method.
     */
    private val dot = "."

    private fun isUkLocale(): Boolean =
        mView?.run {
            // On API 24 and later only the first entry of the locale list is checked. The match is
            // exact, so en_US or a plain "en" gives false, and a null view also gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getResourceConfig().locales[0] == Locale.UK
            } else {
                getResourceConfig().locale == Locale.UK
            }
        } ?: false

    private fun onUpDateCase(listCases: List<Case>?) {

        // A null or empty list is ignored, and only the first case is displayed.
        if (!listCases.isNullOrEmpty()) {
            mViewCaseViewDisplayer?.display(listCases[0])
        }
    }

    override fun onExtractDocketClick() {
        mEvents.logSimpleEvent("print_pdf_lab_docket")

        // The saved load-time zoom is restored before the layout is read for conversion.
        mInitialLayoutZoom?.let {
            mView?.setLayoutZoom(it)
        }

        val labDocket = mView?.getLabDocketLayout()

        // When no layout is returned, path stays null and no printing happens.
        val path: String? = labDocket?.let {
            getPathFromConvertedViewInPdfAndSavedInStorage(it)
        }

        path?.let {
            mView?.doPrint(it, LAB_DOCKET)
        }
    }

    private fun getPathFromConvertedViewInPdfAndSavedInStorage(view: android.view.View): String {
        val pdfFromLabDocketView = mViewConverter.getPdfFromView(view, 1)

        // Every extraction is saved under the same LAB_DOCKET name, and the returned storage path
        // is what gets printed.
        return mDeviceStorage.savePdfInInternalStorage(pdfFromLabDocketView, LAB_DOCKET)
    }

    /**
     * Only the view references are cleared; the displayer and the saved zoom stay.
     */
    override fun onDetachView() {
        mView = null
        mHomeView = null
    }
}

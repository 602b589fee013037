/*
 * Keeps the signed-in user's cases in six LiveData lists: the raw list from the Firebase source
 * and five lists derived from it. Each time the cases listener delivers, the five derived lists
 * are built on a background thread. All six are then published together on the UI thread, unless a
 * newer delivery has arrived by then. Writes go straight to the Firebase source and reach the
 * lists only through that listener. Both listener registrations are undone when the view model is
 * cleared.
 */
package com.elrivio.dentalmatch.bviewmodels

import android.content.ContentValues.TAG
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.model.FireBaseUserCases
import com.elrivio.dentalmatch.utils.interfaces.ICasesFilter
import com.elrivio.dentalmatch.utils.interfaces.OnCasesChangeListener
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class CaseViewModel(private val mFireBaseCase: FireBaseUserCases) :
    ViewModel(), ICasesFilter {

    private val mAllCaseList = MutableLiveData<List<Case>>()

    private val mAllCaseSortedByReturnDate = MutableLiveData<List<Case>>()

    private val mAllPassedCaseList = MutableLiveData<List<Case>>()

    private val mAllFutureCaseList = MutableLiveData<List<Case>>()

    private val mAllFutureSortedByReturnDateCaseList = MutableLiveData<List<Case>>()

    private val mAllTodayCaseList = MutableLiveData<List<Case>>()

    val allNotSortedCases: MutableLiveData<List<Case>>
        get() = mAllCaseList

    val allCasesSortedByReturnDate: MutableLiveData<List<Case>>
        get() = mAllCaseSortedByReturnDate

    val allPassedDatedCases: MutableLiveData<List<Case>>
        get() = mAllPassedCaseList

    val allFutureDatedCases: MutableLiveData<List<Case>>
        get() = mAllFutureCaseList

    val allTodayCases: MutableLiveData<List<Case>>
        get() = mAllTodayCaseList

    val allFutureSortedByReturnDateCases: MutableLiveData<List<Case>>
        get() = mAllFutureSortedByReturnDateCaseList

    // Remove the listeners of the last requests; called again on a new request and when cleared.
    private var mRemoveCasesListener: () -> Unit = {}

    private var mRemoveSpecificCaseListener: () -> Unit = {}

    // Counts the delivered lists, so lists sorted after a newer delivery's are not published.
    private var mLatestUpdate = 0

    /**
     * Until this has been called at least once, all six LiveData lists stay empty.
     */
    fun requestCasesUpdates() {

        // Each call replaces the previous call's listener with a new one that writes into the
        // same LiveData fields, and gets the current cases again.
        mRemoveCasesListener()
        mRemoveCasesListener = mFireBaseCase.addOnAllCasesChangeListener(object : OnCasesChangeListener{
            override fun onDataChangedSuccess(listCases: List<Case>) {

                // Example: delivery 1 takes update 1, and delivery 2 takes update 2 before
                // delivery 1's sorting ends. When delivery 1 reaches the UI thread, mLatestUpdate
                // is 2, so its lists are dropped.
                val update = ++mLatestUpdate
                // The five derived lists are all built from the same listCases snapshot, so they
                // describe one delivery.
                doAsync {
                //Sort the cases in the background before publishing them
                val allSortedByReturnDate = sortByReturnDate(listCases)
                val allFutureCaseList = sortByFutureAppointments(listCases)
                val allFutureSortedByDateCaseList = sortByDateAllFutureCases(listCases)
                val allTodayCaseList = sortByTodayAppointments(listCases)
                val allPassedCaseList = sortByPassedAppointmentsByReturnDateReversed(listCases)

                uiThread {
                    // The check and the writes run on the UI thread, so observers never see lists
                    // from two different deliveries mixed together.
                    if (update != mLatestUpdate) return@uiThread
                    mAllCaseList.value = listCases
                    mAllCaseSortedByReturnDate.value = allSortedByReturnDate
                    mAllFutureCaseList.value = allFutureCaseList
                    mAllTodayCaseList.value = allTodayCaseList
                    mAllFutureSortedByReturnDateCaseList.value = allFutureSortedByDateCaseList
                    mAllPassedCaseList.value = allPassedCaseList
                    }
                }

            }
            // A failure only logs, and all six lists keep their last published values.
            override fun onDataChangeFail() {
                Log.e(TAG, "onDataChangeFail: listenerCancelled" )
            }
        })
    }

    /**
     * Results go only to the caller's listener and never to this view model's LiveData. Only one
     * specific-case listener is live at a time, so a new caseId drops the old one.
     */
    fun requestSpecificCaseUpdates(caseId: String,
                                   onCasesChangeListener: OnCasesChangeListener) {

        mRemoveSpecificCaseListener()
        mRemoveSpecificCaseListener = mFireBaseCase.getUpdatesSpecificCase(onCasesChangeListener, caseId)
    }

    /**
     * These three writes don't touch the LiveData. The lists change only when the cases listener
     * delivers again.
     */
    fun postNewCase(freshCase: Case) {
        mFireBaseCase.postNewCase(freshCase)
    }

    fun updateOrder(aCase: Case) {
        mFireBaseCase.updateOrder(aCase)
    }

    fun deleteOrder(aCase: Case) {
        mFireBaseCase.deleteCase(aCase)
    }

    /**
     * The removers start as no-op lambdas, so clearing is harmless even if no request was ever
     * made.
     */
    override fun onCleared() {
        mRemoveCasesListener()
        mRemoveSpecificCaseListener()
    }

}

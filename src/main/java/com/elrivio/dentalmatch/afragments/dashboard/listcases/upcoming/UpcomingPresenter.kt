/*
 * Drives the upcoming list by holding a nullable view reference between attachView and
 * onDetachView and routing each call to it.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming

import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.interfaces.ICasesFilter

class UpcomingPresenter : UpcomingContract.Presenter, ICasesFilter {

    private var mView: UpcomingContract.View? = null

    override fun attachView(view: UpcomingContract.View) {
        mView = view
    }

    override fun onViewLoaded(any: Any?) {
       mView?.setListAdapter()
        mView?.requestCasesUpdates()
    }

    /**
     * A null list becomes an empty one, so the view still receives a list of rows. The view
     * converts cases to ItemCase rows itself.
     */
    override fun onUpdateUpcomingList(allFutureSortedByReturnDateCases: List<Case>?) {
        mView?.updateListCase(mView?.convertCasesToItemCases(
                allFutureSortedByReturnDateCases ?: arrayListOf()
        )!!)
    }

    override fun onDetachView() {
        mView = null
    }

}

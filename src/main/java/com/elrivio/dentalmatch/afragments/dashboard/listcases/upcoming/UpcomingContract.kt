/*
 * Defines the MVP pair for the upcoming-appointments list. The view adds adapter setup, update
 * requests and change notification to IListCasesView, and the presenter accepts case lists that
 * may be null.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming

import com.elrivio.dentalmatch.afragments.dashboard.listcases.IListCasesView
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.mvp.IBasePresenter

interface UpcomingContract {

    interface View : IListCasesView {
        fun setListAdapter()

        fun requestCasesUpdates()

        fun notifyAdapterDataChange()
    }

    interface Presenter : IBasePresenter<View> {

        fun onUpdateUpcomingList(allFutureSortedByReturnDateCases: List<Case>? )
    }
}

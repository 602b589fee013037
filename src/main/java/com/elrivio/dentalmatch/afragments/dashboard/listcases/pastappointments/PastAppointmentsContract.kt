/*
 * Pairs the past-appointments view and presenter interfaces. The presenter receives lifecycle
 * calls and the observed list of past cases. The view carries out the setup steps, forwards case
 * updates and deletions to a view model, and pushes converted items to its adapter, all at the
 * presenter's request.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments

import com.elrivio.dentalmatch.afragments.dashboard.listcases.IListCasesView
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.mvp.IBasePresenter

interface PastAppointmentsContract : IListCasesView {

    interface View: IListCasesView {
        fun requestCasesUpdates()
        fun delegateToViewModelUpdateOrder(case: Case)
        fun delegateToViewModelDeleteOrder(case: Case)
        fun updateListAdapter(itemCase: List<ItemCase>)
        fun initOrdersViewModel()
        fun observeOrders()
        fun initRecyclerViewLayoutManagerAndRecyclerViewAdapter()
        fun inflateSearchViewFilter()
    }

    interface Presenter : IBasePresenter<PastAppointmentsContract.View> {
        fun onInitView()
        fun onUpdateAllPassedAppointments(allPassedAppointments: List<Case>?)
    }

}

/*
 * Drives the past-appointments view through a fixed setup order and turns observed case lists into
 * list items, holding the view only between attachView and onDetachView.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments

import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.interfaces.ICasesFilter

class PastAppointmentsPresenter : PastAppointmentsContract.Presenter, ICasesFilter {

    internal var mView: PastAppointmentsContract.View? = null

    override fun attachView(view: PastAppointmentsContract.View) {
        mView = view
    }

    override fun onInitView() {
        mView?.inflateSearchViewFilter()
    }

    override fun onViewLoaded(data: Any?) {
        mView?.initRecyclerViewLayoutManagerAndRecyclerViewAdapter()
        // The view model must be created before observeOrders and requestCasesUpdates, since both
        // use it.
        mView?.initOrdersViewModel()
        mView?.observeOrders()
        mView?.requestCasesUpdates()
    }

    override fun onUpdateAllPassedAppointments(allPassedAppointments: List<Case>?) {
        mView?.let {
            // A null list becomes an empty one, so the adapter is cleared rather than left as it
            // was.
            it.updateListAdapter(it.convertCasesToItemCases(allPassedAppointments ?: ArrayList()))
        }
    }

    override fun onDetachView() {
        mView = null
    }
}

/*
 * Shows the dashboard's upcoming appointments in a RecyclerView, acting as the MVP view for an
 * injected UpcomingContract.Presenter. onAttach injects dependencies and links this fragment to
 * its presenter and to the parent DashboardFragment's presenter. onViewCreated subscribes to the
 * CaseViewModel's future cases and starts the presenter, which calls back setListAdapter and then
 * requestCasesUpdates. Each emitted list goes to the presenter and comes back as ItemCase rows for
 * the adapter that the parent presenter supplies.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming

import android.content.Context
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents

import javax.inject.Inject

class UpcomingAppointmentsFragment : Fragment(), UpcomingContract.View {

    private lateinit var mParentConstaintLayout: ConstraintLayout

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mCaseViewModel: CaseViewModel

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var mEvents: FireBaseUserEvents

    @Inject
    lateinit var mPresenter: UpcomingContract.Presenter

    /**
     * Null until onAttach; setListAdapter reads the shared adapter from it, so with no parent
     * presenter the list gets no adapter.
     */
    private var mParentPresenter: DashboardContract.Presenter? = null

    /**
     * Stays null if the parent presenter returns no adapter, and every adapter call below then
     * does nothing through the safe call.
     */
    private var mAdapter: UpcomingAdapter? = null

    companion object {
        fun newInstance() =
                UpcomingAppointmentsFragment()
    }

    override fun onAttach(context: Context) {
        (context.applicationContext as App).component
                .dentistComponentBuilder()
                .build()
                .inject(this)
        // The injection above must run first, because mPresenter is lateinit and reading it
        // earlier would throw.
        mPresenter.attachView(this)
        // The fragment must be hosted as a child of DashboardFragment, or this cast throws
        // ClassCastException.
        mParentPresenter = (parentFragment as DashboardFragment).mPresenter
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upcoming_list,
                container,
                false)
        mRecyclerView = view.findViewById(R.id.recyclerview_upcoming_appointments)
        mParentConstaintLayout = view.findViewById(R.id.constraint_layout_upcoming)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment and built by the injected factory, so this step relies on
        // onAttach having run.
        mCaseViewModel = ViewModelProviders.of(this,
                mainViewModelFactory)
                .get(CaseViewModel::class.java)

        // Each new list of future cases sorted by return date goes to the presenter, which
        // converts it and calls updateListCase.
        mCaseViewModel
                .allFutureSortedByReturnDateCases
                .observe(this, Observer<List<Case>> { cases -> mPresenter.onUpdateUpcomingList(cases) })

        // Runs after the observer is set, and the presenter answers with setListAdapter followed
        // by requestCasesUpdates.
        mPresenter.onViewLoaded()
    }

    override fun setListAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is shared through the parent dashboard presenter
        mAdapter = mParentPresenter?.getUpcomingAppointmentsAdapter()
        if (mAdapter != null) {
            if (context != null) {
                mRecyclerView.addItemDecoration(mAdapter!!.getItemDecoration(context!!))
                mRecyclerView.adapter = mAdapter
            }
        }
    }

    override fun requestCasesUpdates() {
        mCaseViewModel.requestCasesUpdates()
    }


    override fun updateListCase(sortedCases: List<ItemCase>) {
        mAdapter?.updateListCase(sortedCases)
    }

    override fun notifyAdapterDataChange() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Animates bound changes of the root layout on its next layout pass, over 500 ms with a
     * fast-out-slow-in curve.
     */
    override fun beginDelayTransitionFastOutSlowInOneSec() {
        TransitionManager.beginDelayedTransition(mParentConstaintLayout,
                ChangeBounds()
                        .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(500))
    }

    override fun onDestroy() {
        mPresenter.onDetachView()
        super.onDestroy()
    }
}

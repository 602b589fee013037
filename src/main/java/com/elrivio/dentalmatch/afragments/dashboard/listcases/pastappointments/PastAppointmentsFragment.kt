/*
 * Shows the past appointments list inside the dashboard, with text search over it. onAttach
 * injects dependencies, attaches the presenter and takes the parent dashboard's presenter.
 * onCreateView triggers search setup. onViewCreated starts the presenter's setup, which fetches
 * the adapter, creates the case view model, observes past-dated cases and requests updates. Each
 * emitted list goes to the presenter and comes back as items for the adapter, while the fragment
 * mostly carries out presenter commands.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import javax.inject.Inject

class PastAppointmentsFragment : Fragment(), PastAppointmentsContract.View {

    /**
     * These are filled by the dentist component in onAttach, so they must not be read before then.
     */
    @Inject lateinit var mainViewModelFactory: MainViewModelFactory
    @Inject lateinit var mEvents: FireBaseUserEvents
    @Inject lateinit var mAnalytics: FirebaseAnalytics
    @Inject lateinit var mPresenter: PastAppointmentsContract.Presenter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mCaseViewModel: CaseViewModel
    /**
     * Supplied by the dashboard's presenter rather than built here; it stays null until setup runs
     * or if no parent presenter was found.
     */
    private var mAdapter: PastAppointmentsAdapter? = null
    private var mSearchView: SearchView? = null
    /**
     * Presenter of the enclosing DashboardFragment, which supplies both the adapter and the search
     * expand listener.
     */
    private var mParentPresenter: DashboardContract.Presenter? = null
    private lateinit var mConstraintLayoutParent: ConstraintLayout

    /**
     * Only delegates to the interface's default conversion.
     */
    override fun convertCasesToItemCases(cases: List<Case>): List<ItemCase> {
        return super.convertCasesToItemCases(cases)
    }

    override fun onAttach(context: Context) {
        ((context.applicationContext) as App)
                .component
                .dentistComponentBuilder()
                .build()
                .inject(this)

        // Injection runs first so that mPresenter exists when attachView is called below.
        super.onAttach(context)

        mPresenter.attachView(this)
        // parentFragment must be a DashboardFragment; any other parent, or none, makes this cast
        // throw.
        mParentPresenter = (parentFragment as DashboardFragment).mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_past_list, container, false)
        // Asks the presenter to set up search, which ends in setHasOptionsMenu(true) so that
        // onCreateOptionsMenu gets called.
        mPresenter.onInitView()
        mRecyclerView = rootView.findViewById(R.id.recyclerCompleteCase_id)
        mConstraintLayoutParent = rootView.findViewById(R.id.constraint_layout_completed_list)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen name from Screens to analytics each time the view is created.
        mAnalytics.setCurrentScreen((activity as Activity), Screens.getCurrentScreen(), null)
        // Setup starts here rather than in onCreateView because it needs mRecyclerView, which is
        // only assigned there.
        mPresenter.onViewLoaded()
    }

    override fun observeOrders() {
        // With the fragment as lifecycle owner, emissions stop after destroy; each list goes to
        // the presenter, which sends items back through updateListAdapter.
        mCaseViewModel.allPassedDatedCases.observe(this, Observer {
            mPresenter.onUpdateAllPassedAppointments(it)
        })
    }

    override fun updateListAdapter(itemCase: List<ItemCase>) {
        mAdapter?.updateListCase(itemCase)
    }

    override fun initOrdersViewModel() {
        mCaseViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(CaseViewModel::class.java)
    }

    override fun initRecyclerViewLayoutManagerAndRecyclerViewAdapter() {
        // A null parent presenter leaves the adapter null, so the list stays empty and later
        // adapter calls do nothing.
        mAdapter = mParentPresenter?.getPassedAppointmentsAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mAdapter?.let {adapter ->
            context?.let { mRecyclerView.addItemDecoration(adapter.getItemDecoration(it)) }
            mRecyclerView.adapter = adapter
        }
    }

    override fun delegateToViewModelUpdateOrder(case: Case) {
        mCaseViewModel.updateOrder(case)
    }

    override fun delegateToViewModelDeleteOrder(case: Case) {
        mCaseViewModel.deleteOrder(case)
    }

    override fun inflateSearchViewFilter() {
        // Only enables menu callbacks; the search item itself is built in onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    /**
     * The search item shows while this page is the pager's current one; each query change runs
     * through the adapter's filter.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_past_dashboard, menu)
        val searchItem = menu.findItem(R.id.item_search_past_dashboard)
        // Expanding and collapsing the search item are handled by the dashboard presenter.
        searchItem.setOnActionExpandListener(mParentPresenter?.getOnActionExpandSearchViewListener())
        mSearchView = searchItem.actionView as SearchView
        mSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // already happens as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke refilters the adapter; this does nothing until an adapter
                // exists.
                mAdapter?.filter?.filter(newText)
                return true
            }
        })
    }

    override fun requestCasesUpdates() {
        mCaseViewModel.requestCasesUpdates()
    }

    override fun updateListCase(sortedCases: List<ItemCase>) {
        // Only asks the adapter to rebind the data it already holds.
        mAdapter?.notifyDataSetChanged()
    }

    override fun beginDelayTransitionFastOutSlowInOneSec() {
        // Must be called before a layout change, which then animates its bounds under the parent
        // layout for 500 ms with an ease-in-out curve.
        TransitionManager.beginDelayedTransition(mConstraintLayoutParent, ChangeBounds()
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(500L))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter's view reference makes later callbacks, such as a late emission,
        // do nothing.
        mPresenter.onDetachView()
    }

    companion object {
        fun newInstance() = PastAppointmentsFragment()
    }
}

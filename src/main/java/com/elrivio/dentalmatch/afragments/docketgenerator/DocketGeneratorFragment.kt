/*
 * Shows a tabbed pager for one case whose id travels in the fragment arguments. The presenter is
 * injected on attach and, after the view is created, calls back into initAdapter and initListeners
 * to fill the pager and link it to the tabs. Progress and error display are passed on to the host
 * activity.
 */
package com.elrivio.dentalmatch.afragments.docketgenerator

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.utils.App

import javax.inject.Inject

/**
 * Key under which newInstance stores the case id and getCaseId reads it.
 */
private const val CASE_ID_KEY = "case id key"

class DocketGeneratorFragment : Fragment(), DocketGeneratorContract.View {

    @Inject
    lateinit var mPresenter: DocketGeneratorContract.Presenter

    private var mHomeView: HomeContract.View? = null
    private var mDocketAdapter: DocketGeneratorAdapter? = null
    private lateinit var mPagerPrintCases: ViewPager
    private lateinit var mTabLayout: TabLayout

    companion object {
        fun newInstance(caseId: String) = DocketGeneratorFragment().apply {
            arguments = Bundle().apply {
                putString(CASE_ID_KEY, caseId)
            }
        }
    }

    /**
     * Injection must run first, since the lateinit presenter is used right after it.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).component.dentistComponentBuilder()
                .build().inject(this)
        mPresenter.attachView(this)
        super.onAttach(context)
        // Throws ClassCastException unless the host activity implements HomeContract.View.
        mHomeView = context as HomeContract.View
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These lateinit views must be set here, before onViewCreated lets the presenter call
        // initAdapter and initListeners.
        return inflater.inflate(R.layout.fragment_docket_generator, container, false)?.apply {
            mPagerPrintCases = findViewById(R.id.pager_print_cases)
            mTabLayout = findViewById(R.id.tab_layout_docket_generator)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.onViewLoaded()
    }

    override fun initListeners(tabListener: TabLayout.OnTabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(tabListener)
        // Tab clicks move the pager through the presenter, while this listener moves the tab
        // indicator when the pager is swiped.
        mPagerPrintCases.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
    }

    override fun setCurrentItem(position: Int) {
        mPagerPrintCases.currentItem = position
    }

    override fun initAdapter(caseId: String) {
        // The child manager is used because the pages are nested inside this fragment.
        mDocketAdapter = DocketGeneratorAdapter(childFragmentManager, caseId)
        mPagerPrintCases.adapter = mDocketAdapter
    }

    /**
     * A missing argument gives the text "null", not a Kotlin null.
     */
    override fun getCaseId() = arguments?.get(CASE_ID_KEY).toString()

    override fun showProgressDialog() {
        mHomeView?.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        mHomeView?.dismissProgressDialog()
    }

    override fun showFullScreenError() {
        mHomeView?.showFullScreenError()
    }

    override fun onActivityBackPressedCallBack() {
        mPresenter.onBackPressed()
    }

    override fun onDetach() {
        mPresenter.onDetachView()
        super.onDetach()
    }
}

/*
 * Pairs a presenter and a view for the docket screen, with the presenter driving setup through the
 * view's pager, adapter and tab hooks.
 */
package com.elrivio.dentalmatch.afragments.docketgenerator

import com.google.android.material.tabs.TabLayout
import com.elrivio.dentalmatch.afragments.IBaseFragment
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface DocketGeneratorContract {
    interface Presenter : IBasePresenter<View> {
        fun initView()
        fun onBackPressed()
    }

    interface View : IBaseView, IBaseFragment {
        fun initListeners(tabListener: TabLayout.OnTabSelectedListener)
        /**
         * Gives the case id that the presenter passes back to initAdapter.
         */
        fun getCaseId(): String
        fun setCurrentItem(position: Int)
        fun initAdapter(caseId: String)
    }

}

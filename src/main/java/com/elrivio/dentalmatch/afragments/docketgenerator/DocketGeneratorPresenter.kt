/*
 * Drives the docket screen: once the view is loaded, it builds the pager adapter from the view's
 * case id and registers itself as the tab listener, so selecting a tab sets the pager's current
 * item.
 */
package com.elrivio.dentalmatch.afragments.docketgenerator

import com.google.android.material.tabs.TabLayout
import com.elrivio.dentalmatch.utils.constants.Screens

class DocketGeneratorPresenter : DocketGeneratorContract.Presenter, TabLayout.OnTabSelectedListener {

    private var mView: DocketGeneratorContract.View? = null

    override fun attachView(view: DocketGeneratorContract.View) {
        this.mView = view
    }

    override fun initView() {
        Screens.setCurrentScreen("DOCKET_GENERATOR")
    }

    override fun onViewLoaded(any: Any?) {
        // If no view is attached at this point, neither the adapter nor the listeners are set up.
        mView?.getCaseId()?.let {
            mView?.initAdapter(it)
            mView?.initListeners(this)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            mView?.setCurrentItem(it.position)
        }

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onBackPressed() {
    }

    /**
     * After this, tab events and onViewLoaded no longer reach any view.
     */
    override fun onDetachView() {
        mView = null
    }


}

/*
 * Declares the dashboard's presenter and view. The view wraps the past and upcoming list pager,
 * the collapsing app bar, swipe refresh, the floating button, reminder cancelling and the case,
 * settings and user view models. Data enters the presenter through onUpdateTodayCaseList,
 * onUpdateSettingsResponse and setUser, which DashboardFragment calls from its LiveData observers.
 * The presenter answers with View calls.
 */
package com.elrivio.dentalmatch.afragments.dashboard

import android.os.Bundle
import android.view.MenuItem
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elrivio.dentalmatch.afragments.IBaseFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsAdapter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAdapter
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.mvp.IBasePresenter
import com.elrivio.dentalmatch.mvp.IBaseView

interface DashboardContract{
    /**
     * IBaseFragment lets the host activity pass back presses to the fragment's
     * onActivityBackPressedCallBack.
     */
    interface View: IBaseFragment, IBaseView{
        fun setCurrentItem(toItem: Int)
        fun notifyListAdapters()
        fun swipeIsEnabled(isEnabled: Boolean)
        fun shareTextCase(caseTextToShare: String)
        fun updateTotalCasesCreated(totalCasesCreated: Long)
        fun dismissSwipeRefresh()
        fun setSwipeRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener)
        fun initPagerAdapter()
        fun setAppointmentsOnCircleView(casesList: List<Case>)
        fun onCreateNewCaseClick()
        fun setFabImgResource(drawableId: Int)
        fun setOnFabClickListener(listener: android.view.View.OnClickListener)
        fun setBottomNavigationViewVisibility(visibility: Int)
        fun delegateToViewModelDeleteOrder(case: Case)
        fun delegateToViewModelUpdateOrder(case: Case)
        /**
         * The fragment cancels the alarm whose PendingIntent has this request code. Reminders are
         * scheduled with the case id's hashCode.
         */
        fun removeReminder(wantedRequestCode: Int)
        fun delegateToSettingsViewModelCreateUserSettings(settings: Settings)
        fun finishActivity()
        fun requestCasesUpdates()
        fun initListeners(tabSelectedListener: TabLayout.OnTabSelectedListener)
        fun setAppBarOfSetListener(listener: AppBarLayout.OnOffsetChangedListener)
        fun getUpcomingAppointmentsAdapter(): UpcomingAdapter
        fun disableAppBarScroll()
        fun enableAppBarScroll()
        fun getColor(colorId: Int): Int
        /**
         * Must run before the two adapter getters, whose backing fields are lateinit in the
         * fragment.
         */
        fun initMandatoryChildAdapters()
        fun moveTabLayoutToPosition(position: Int)
        fun expandAppBar()
        /**
         * The id is passed to the host activity to open the full case display.
         */
        fun showFullScreenCaseDisplayedFragment(itemId: String)
        fun showCreateNewCaseEditMode(caseId: String)
        fun getPassedAppointmentsAdapter(): PastAppointmentsAdapter
        fun getTabLayoutPosition(): Int
        fun showMessage(messageId: Int)
        fun showAppReview(appReview: AppReview)
        fun showMessageNeedAtLeasOneStar()
        fun getStringRes(resId: Int): String?
        fun collapseAppbar()
        /**
         * After onNewAppointmentAdded, holds the new case id under
         * CASE_ID_KEY_NEW_CASE_WAS_CREATED.
         */
        fun getFragArguments(): Bundle?
        fun onNewAppointmentAdded(caseId: String)
        fun requestSettingsUpdates()
    }

    interface Presenter: IBasePresenter<View> {
        fun onInitView()
        fun onActivityBackPressed()
        /**
         * The view returns non-null adapters.
         */
        fun getUpcomingAppointmentsAdapter(): UpcomingAdapter?
        fun getPassedAppointmentsAdapter(): PastAppointmentsAdapter?
        fun checkIfIsTimeToShowAppReview()
        fun getOnActionExpandSearchViewListener(): MenuItem.OnActionExpandListener?
        fun onItemClick(view: CardView, itemCase: ItemCase)
        fun onItemLongPressed(view: CardView, itemCase: ItemCase)
        fun onAddAppointmentClick()
        fun onEditAppointmentClick(case: Case)
        /**
         * The fragment calls this right after it stores the new case id in its arguments, and
         * before checkIfIsTimeToShowAppReview.
         */
        fun incrementTotalCasesCreatedIfNecessary()
        fun getStringRes(resId: Int): String?
        fun onShareBtnClick(case: Case)
        fun getNewCreatedCaseId(): String?
        fun getTextCase(case: Case): String?
        fun onUpdateTodayCaseList(allTodayCasesList: List<Case>?)
        /**
         * setUser and onUpdateSettingsResponse receive LiveData values from the fragment's
         * observers, and either may be null.
         */
        fun setUser(user: User?)
        fun onUpdateSettingsResponse(settings: Settings?)
    }
}

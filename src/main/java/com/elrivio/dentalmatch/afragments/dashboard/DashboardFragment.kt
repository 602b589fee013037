/*
 * Shows the dashboard: a collapsing app bar with an appointment clock view, and a two-page pager
 * of past and upcoming lists with swipe refresh and a floating button. onAttach injects
 * dependencies and attaches the presenter, and onCreateView finds the widgets. onViewCreated
 * creates the case, settings and user view models and forwards their LiveData values to the
 * presenter before calling onViewLoaded. The remaining methods carry out presenter requests:
 * change widgets, delete or update cases through the view models, cancel reminder alarms, or
 * navigate through the host HomeContract.View.
 */
package com.elrivio.dentalmatch.afragments.dashboard

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsAdapter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsContract
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAdapter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingContract
import com.elrivio.dentalmatch.bviewmodels.CaseViewModel
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory
import com.elrivio.dentalmatch.bviewmodels.SettingsViewModel
import com.elrivio.dentalmatch.bviewmodels.UserViewModel
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockView
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating
import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppContract
import com.elrivio.dentalmatch.utils.App
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.constants.Screens
import com.elrivio.dentalmatch.utils.notifications.AlertReceiver
import javax.inject.Inject

/**
 * The name and the value are the same text, and onNewAppointmentAdded writes that text as a
 * literal key.
 */
const val CASE_ID_KEY_NEW_CASE_WAS_CREATED = "CASE_ID_KEY_NEW_CASE_WAS_CREATED"

class DashboardFragment : Fragment(), DashboardContract.View {

    @Inject
    lateinit var mPresenter: DashboardContract.Presenter

    @Inject
    lateinit var mEvents: FireBaseUserEvents

    @Inject
    lateinit var mAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var mAlarmManager: AlarmManager

    private lateinit var mCaseViewModel: CaseViewModel
    private lateinit var mSettingsViewModel: SettingsViewModel
    private lateinit var mUserViewModel: UserViewModel

    /**
     * Set in onAttach. Calls through it before then throw, because the field is lateinit.
     */
    private lateinit var mHomeView: HomeContract.View
    private lateinit var mView: View
    private lateinit var mPagerViewListCases: ViewPager
    private lateinit var mTabLayout: TabLayout
    private lateinit var mFab: FloatingActionButton
    private lateinit var mSwipeToRefreshLayout: SwipeRefreshLayout
    private lateinit var mAppointmentView: AppointmentClockView
    private lateinit var mCollapsingToolbar: CollapsingToolbarLayout
    private lateinit var mUpcomingAdapter: UpcomingAdapter
    private lateinit var mPastAdapter: PastAppointmentsAdapter
    private lateinit var mAppBar: AppBarLayout
    private lateinit var mPagerAdapter: PagerAdapter
    private var mCustomDialogAppRating: CustomDialogAppRating? = null
    private lateinit var mCoordinatorLayout: CoordinatorLayout

    override fun getFragArguments(): Bundle? {
        return arguments
    }

    companion object {
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    /**
     * Must run before getUpcomingAppointmentsAdapter or getPassedAppointmentsAdapter is used.
     */
    override fun initMandatoryChildAdapters() {
        mUpcomingAdapter = UpcomingAdapter(mPresenter, mEvents)
        mPastAdapter = PastAppointmentsAdapter(mPresenter, mEvents)
    }

    override fun initListeners(tabListener: TabLayout.OnTabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(tabListener)
        // Page swipes move the selected tab, and tab selection reaches the presenter's listener.
        mPagerViewListCases.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
    }

    /**
     * The page count comes from the tabs declared in the layout. DashboardPagerAdapter builds
     * pages only for positions 0 and 1, so the two counts must agree.
     */
    override fun initPagerAdapter() {
        val tabCount = mTabLayout.tabCount
        mPagerAdapter = DashboardPagerAdapter(childFragmentManager, tabCount)
        mPagerViewListCases.adapter = mPagerAdapter
    }

    /**
     * Injection and attachView come before super.onAttach. The host cast throws if the activity
     * does not implement HomeContract.View.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).component
                .dentistComponentBuilder()
                .build()
                .inject(this)
        mPresenter.attachView(this)

        super.onAttach(context)
        mHomeView = context as HomeContract.View
    }

    override fun onActivityBackPressedCallBack() {
        mPresenter.onActivityBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        mPresenter.onInitView()
        mPagerViewListCases = mView.findViewById(R.id.list_cases_pager)
        mTabLayout = mView.findViewById(R.id.tab_layout_docket_generator)
        mFab = mView.findViewById(R.id.fab_create_case)
        mSwipeToRefreshLayout = mView.findViewById(R.id.swipe_to_refresh_layout)
        mAppointmentView = mView.findViewById(R.id.appointment_view)
        mCollapsingToolbar = mView.findViewById(R.id.collapsing_toolbar)
        mAppBar = mView.findViewById(R.id.appbar_layout_dashboard)
        mCoordinatorLayout = mView.findViewById(R.id.coordinator_layout_dashboard)
        // The toolbar hosts the options menu of the shown list page (the past list's search).
        (activity as AppCompatActivity).setSupportActionBar(mView.findViewById(R.id.toolbar_dashboard))
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAnalytics.setCurrentScreen(activity as Activity, Screens.getCurrentScreen(), null)
        mCaseViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(CaseViewModel::class.java)
        // Each observer passes the LiveData value, which may be null, straight to the presenter.
        mCaseViewModel.allTodayCases.observe(this, Observer { listCasesFromLocalDataBase ->
            mPresenter.onUpdateTodayCaseList(listCasesFromLocalDataBase)
        })
        mSettingsViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(SettingsViewModel::class.java)
        mSettingsViewModel.getSettings().observe(this, Observer { setting ->
            mPresenter.onUpdateSettingsResponse(setting)
        })
        mUserViewModel = ViewModelProviders.of(this, mainViewModelFactory).get(UserViewModel::class.java)
        mUserViewModel.userFireBaseInfo.observe(this, Observer{ user ->
            mPresenter.setUser(user)
        })
        mSwipeToRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // onViewLoaded runs only after all three view models exist and their observers are
        // registered.
        mPresenter.onViewLoaded()
    }

    override fun setOnFabClickListener(listener: View.OnClickListener) {
        mFab.setOnClickListener(listener)
    }

    override fun setCurrentItem(position: Int) {
        mPagerViewListCases.currentItem = position
    }

    override fun setSwipeRefreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {
        mSwipeToRefreshLayout.setOnRefreshListener (onRefreshListener)
    }

    /**
     * Sets both the pager page and the tab selection.
     */
    override fun moveTabLayoutToPosition(position: Int) {
        mPagerViewListCases.currentItem = position
        val tab = mTabLayout.getTabAt(position)
        tab?.select()
    }

    override fun getTabLayoutPosition(): Int {
        return mTabLayout.selectedTabPosition
    }

    override fun onCreateNewCaseClick() {
        mHomeView.onCreateNewCaseClick()
    }

    override fun requestCasesUpdates() {
        mCaseViewModel.requestCasesUpdates()
    }

    override fun requestSettingsUpdates() {
        mSettingsViewModel.requestSettingsUpdates()
    }

    override fun showFullScreenCaseDisplayedFragment(orderId: String) {
        mHomeView.showFullOrderDisplayedFragment(orderId)
    }

    override fun showCreateNewCaseEditMode(caseId: String) {
        mHomeView.showCreateNewCaseFragmentEditMode(caseId)
    }

    override fun collapseAppbar() {
        mAppBar.setExpanded(false, true)
    }

    override fun expandAppBar() {
        mAppBar.setExpanded(true, true)
    }

    override fun getUpcomingAppointmentsAdapter(): UpcomingAdapter {
        return mUpcomingAdapter
    }

    override fun getPassedAppointmentsAdapter(): PastAppointmentsAdapter {
        return mPastAdapter
    }

    override fun setAppBarOfSetListener(appBarOffSetChangeListener: AppBarLayout.OnOffsetChangedListener) {
        mAppBar.addOnOffsetChangedListener(appBarOffSetChangeListener)
    }

    override fun finishActivity() {
        mHomeView.finishActivity()
    }

    /**
     * scroll, enterAlways and enterAlwaysCollapsed make the bar scroll away with the list and come
     * back collapsed first when scrolling back. requestLayout applies the new flags.
     */
    override fun enableAppBarScroll() {
        val params = mCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
        mAppBar.requestLayout()
    }

    override fun disableAppBarScroll() {
        val params = mCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Zero flags keep the app bar fixed while the list scrolls.
        params.scrollFlags = 0
        mAppBar.requestLayout()
    }

    /**
     * The cases go to the clock view's own presenter.
     */
    override fun setAppointmentsOnCircleView(cases: List<Case>) {
        mAppointmentView.mPresenter.setData(cases)
    }

    override fun showMessageNeedAtLeasOneStar() {
        val stringMessage = getString(R.string.rate_technician_job)
        val toast = Toast.makeText(requireActivity(), stringMessage, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onDestroyView() {
        mPresenter.onDetachView()
        super.onDestroyView()
    }

    override fun shareTextCase(text: String) {
        val title = getString(R.string.new_case)
        mHomeView.shareText(title, text)
    }

    override fun showProgressDialog() {
        mHomeView.showProgressDialog()
    }

    override fun setBottomNavigationViewVisibility(visibility: Int) {
        mHomeView.setBottomNavigationViewVisibility(visibility)
    }

    override fun getStringRes(resId: Int): String? {
        return context?.getString(resId)
    }

    override fun showFullScreenError() {
        mHomeView.showFullScreenError()
    }

    override fun setFabImgResource(drawableId: Int) {
        mFab.setImageResource(drawableId)
    }

    override fun showMessage(messageStringId: Int) {
        context?.let {
            it.getString(messageStringId)?.let { message ->
                val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Returns cyan when the fragment is not attached.
     */
    override fun getColor(colorId: Int): Int {
        return if (context != null) {
            ContextCompat.getColor(context!!, colorId)
        } else {
            Color.CYAN
        }
    }

    override fun dismissProgressDialog() {
        mHomeView.dismissProgressDialog()
    }

    override fun delegateToViewModelDeleteOrder(c: Case) {
        mCaseViewModel.deleteOrder(c)
    }

    override fun delegateToSettingsViewModelCreateUserSettings(newUserSettings: Settings) {
        mSettingsViewModel.createUserSettings(newUserSettings)
    }

    override fun delegateToViewModelUpdateOrder(c: Case) {
        mCaseViewModel.updateOrder(c)
    }

    /**
     * The intent has no extras, but PendingIntent matching ignores extras. With the same request
     * code, it matches the alarm that setReminder scheduled, and cancel removes that alarm.
     */
    override fun removeReminder(requestCode: Int) {
        val notifyIntent = Intent(activity, AlertReceiver::class.java)
        val notifyPendingIntent = PendingIntent.getBroadcast(
                activity,
                requestCode,
                notifyIntent,
                0
        )
        mAlarmManager.cancel(notifyPendingIntent)
    }

    override fun onNewAppointmentAdded(caseId: String){
        // Replaces the whole arguments bundle.
        val bundle = Bundle()
        bundle.apply {
            putString("CASE_ID_KEY_NEW_CASE_WAS_CREATED", caseId)
        }
        // The arguments are set first, so the count and the review check both see the new case.
        arguments = bundle
        mPresenter.incrementTotalCasesCreatedIfNecessary()
        mPresenter.checkIfIsTimeToShowAppReview()
    }

    /**
     * After the adapters are notified, the page fragments are found by the FragmentPagerAdapter
     * tag, with 0 for past and 1 for upcoming. Both pages must already exist, since a null lookup
     * fails the non-null cast.
     */
    override fun notifyListAdapters() {
        mUpcomingAdapter.notifyDataSetChanged()
        mPastAdapter.notifyDataSetChanged()
        mPagerAdapter.notifyDataSetChanged()

        // ViewPager child fragments are tagged "android:switcher:<pagerId>:<position>"
        val pastAppointmentFragment = childFragmentManager.findFragmentByTag(
                "android:switcher:${R.id.list_cases_pager}:0") as PastAppointmentsContract.View
        pastAppointmentFragment.requestCasesUpdates()

        val upcomingAppointmentFragment = childFragmentManager.findFragmentByTag(
                "android:switcher:${R.id.list_cases_pager}:1") as UpcomingContract.View
        upcomingAppointmentFragment.requestCasesUpdates()
    }

    override fun swipeIsEnabled(isEnabled: Boolean) {
        mSwipeToRefreshLayout.isEnabled = isEnabled
    }

    override fun dismissSwipeRefresh() {
        mSwipeToRefreshLayout.isRefreshing = false
    }

    /**
     * Nothing is shown when the fragment is detached. The dialog cannot be cancelled and decides
     * for itself whether to show. Rating results are saved through the settings view model.
     */
    override fun showAppReview(appReview: AppReview) {
        context?.let {appReviewContext ->
            mCustomDialogAppRating = CustomDialogAppRating(appReviewContext)
            mCustomDialogAppRating?.setRateAppListener(object : RateAppContract.RateAppListener{
                override fun onUpdateAppReviewSettings(appReview: AppReview?) {
                    mSettingsViewModel.updateAppReview(appReview)
                }
            })
            mCustomDialogAppRating?.setCancelable(false)
            mCustomDialogAppRating?.setAppReviewAndShowIfNeeded(appReview)
        }
    }

    override fun updateTotalCasesCreated(totalCasesCreated: Long) {
        mSettingsViewModel.updateTotalCasesCreated(totalCasesCreated)
    }

    /**
     * Drops the dialog reference and detaches the presenter again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCustomDialogAppRating = null
        mPresenter.onDetachView()
    }
}

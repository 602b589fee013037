/*
 * Presents the dashboard's upcoming and past case lists and drives a passive
 * DashboardContract.View, which it holds only between attachView and onDetachView. onViewLoaded
 * builds the screen and asks the view for settings and case data. The results come back through
 * onUpdateSettingsResponse and onUpdateTodayCaseList. Taps and long presses on cards build a
 * multi-selection, which switches the FAB between add and delete modes and changes what back does.
 * The stored settings count the cases the user created, and that count decides when an app review
 * dialog is shown.
 */
package com.elrivio.dentalmatch.afragments.dashboard

import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsAdapter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAdapter
import com.elrivio.dentalmatch.dmodels.AppReview
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.Settings
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator
import com.elrivio.dentalmatch.utils.constants.Screens
import javax.inject.Inject

/**
 * Tab index that onViewLoaded moves the pager to on each run, including the rebuild after a
 * selection is cleared.
 */
private const val UPCOMING_FRAGMENT_POSITION = 1

class DashboardPresenter
@Inject constructor(private val mTextCaseCase: ITextCaseCreator,
                    private val mEvents: FireBaseUserEvents) : DashboardContract.Presenter,
        TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    private var mSettings: Settings? = null
    // True only while the app bar offset is zero. It controls pull-to-refresh and decides whether
    // back expands the bar or finishes the activity.
    private var mAppBarIsExpanded = false
    private var mUser: User? = null
    // Compared with Settings.totalCreatedCases: with the value 2, a count of 2 or more is enough.
    private var enoughCasesCreatedToShowAnAppReview: Int = 2
    // Cases the user has marked. While it is non-empty, the FAB deletes, a tap toggles selection
    // and back clears the selection.
    private var mSelectedItems = ArrayList<ItemCase>()


    // Null before attachView and after onDetachView, so calls made then are skipped through ?. or
    // an explicit null check.
    internal var mView: DashboardContract.View? = null

    override fun attachView(view: DashboardContract.View) {
        this.mView = view
    }


    override fun onInitView() {
        Screens.setCurrentScreen("DASHBOARD")
    }

    // Also rerun from onActivityBackPressed to rebuild the screen after a selection is cleared;
    // each run resets the FAB to add mode.
    override fun onViewLoaded(any: Any?) {
        mView?.initMandatoryChildAdapters()
        mView?.setSwipeRefreshListener(this)
        mView?.initPagerAdapter()
        mView?.moveTabLayoutToPosition(UPCOMING_FRAGMENT_POSITION)
        mView?.initListeners(this)
        setFabAddMode()
        mView?.requestSettingsUpdates()
        mView?.requestCasesUpdates()

        mView?.setAppBarOfSetListener(getAppBarOffSetChangeListener())
        mView?.setBottomNavigationViewVisibility(View.VISIBLE)
    }

    private fun getAppBarOffSetChangeListener(): AppBarLayout.OnOffsetChangedListener {
        return AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            mAppBarIsExpanded = verticalOffset == 0
            if (mAppBarIsExpanded) {
                mView?.swipeIsEnabled(true)
            } else {
                mView?.swipeIsEnabled(false)
            }
        }
    }

    override fun getOnActionExpandSearchViewListener(): MenuItem.OnActionExpandListener? {
        return object : MenuItem.OnActionExpandListener {
            /**
             * Opening the search action collapses the app bar and closing it restores the bar;
             * returning true lets the action expand or collapse.
             */
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                mView?.collapseAppbar()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mView?.expandAppBar()
                return true
            }
        }
    }

    // Redraws the current lists and asks for fresh case data; the spinner is stopped when
    // onUpdateTodayCaseList receives the result.
    override fun onRefresh() {
        mView?.notifyListAdapters()
        mView?.requestCasesUpdates()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val position = tab.position
            mView?.setCurrentItem(position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}


    override fun onEditAppointmentClick(c: Case) {
        mView?.showCreateNewCaseEditMode(c.id)
        mView?.setBottomNavigationViewVisibility(View.GONE)
    }

    override fun getStringRes(resId: Int): String? {
        return mView?.getStringRes(resId)
    }

    override fun getUpcomingAppointmentsAdapter(): UpcomingAdapter? {
        return mView?.getUpcomingAppointmentsAdapter()
    }

    override fun getPassedAppointmentsAdapter(): PastAppointmentsAdapter? {
        return mView?.getPassedAppointmentsAdapter()
    }


    // Three outcomes in order: clear an active selection, else expand a collapsed app bar, else
    // finish the activity.
    override fun onActivityBackPressed() {
        if (mView != null) {
            val view = mView!!
            if (mSelectedItems.isNotEmpty()) {
                mSelectedItems.clear()
                setFabAddMode()
                // Read before onViewLoaded, because that call moves the tab to
                // UPCOMING_FRAGMENT_POSITION; the user's tab is restored right after.
                val position = view.getTabLayoutPosition()
                onViewLoaded()
                mView?.moveTabLayoutToPosition(position)
                mView?.notifyListAdapters()
            } else {
                if (!mAppBarIsExpanded) {
                    view.expandAppBar()
                } else {
                    view.finishActivity()
                }
            }
        }
    }

    private fun setFabDeleteMode() {
        mView?.setFabImgResource(R.drawable.ic_delete)
        mView?.setOnFabClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onFabDeleteItemsClick()
            }
        })
    }

    // Each selected case is deleted through the view, and the hashCode of its id is passed as the
    // reminder key to remove.
    private fun onFabDeleteItemsClick() {
        for (ic in mSelectedItems) {
            mView?.delegateToViewModelDeleteOrder(ic.data)
            mView?.removeReminder(ic.data.id.hashCode())
            mView?.notifyListAdapters()
        }
        mView?.showMessage(R.string.appointments_were_successfully_deleted)
        setFabAddMode()
        mSelectedItems.clear()
        // Handler() binds to the calling thread's Looper and redraws the lists again 1000 ms after
        // the immediate refreshes.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                mView?.notifyListAdapters()
            }
        }, 1000)
    }


    private fun setFabAddMode() {
        mView?.setFabImgResource(R.drawable.ic_add_white_24dp)
        mView?.setOnFabClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onAddAppointmentClick()
            }
        })
    }


    override fun onUpdateSettingsResponse(settings: Settings?) {
        this.mSettings = settings
    }

    // Counts only when settings have loaded and the arguments carry a new case id; for example, a
    // stored 1 becomes 2 locally and is written through the view.
    override fun incrementTotalCasesCreatedIfNecessary() {
        val currentValue = mSettings?.totalCreatedCases
        if (currentValue != null) {
            val wasCreatedByUser = mView?.getFragArguments()?.getString("CASE_ID_KEY_NEW_CASE_WAS_CREATED")
            if (wasCreatedByUser != null) {
                var incrementedNumber: Long = currentValue + 1
                // The stored count comes back later, so the review check reads this one.
                mSettings?.totalCreatedCases = incrementedNumber
                mView?.updateTotalCasesCreated(incrementedNumber)
                mEvents.logSimpleEvent("new_case_created")
            }
        }
    }

    // Returns null when the arguments lack that key, the same key the count and review checks
    // read.
    override fun getNewCreatedCaseId(): String? {
        return mView?.getFragArguments()?.getString("CASE_ID_KEY_NEW_CASE_WAS_CREATED")
    }

    // Does nothing before settings arrive. With the threshold 2, a count of 2 or more plus a new
    // case id schedules the dialog 2000 ms later, and only if settings hold an AppReview.
    override fun checkIfIsTimeToShowAppReview() {
        mSettings?.let { settings ->
            if (settings.totalCreatedCases!! >= enoughCasesCreatedToShowAnAppReview) {
                //The arguments hold a case id only if a case was just created by the user.
                val newCaseId = mView?.getFragArguments()?.getString("CASE_ID_KEY_NEW_CASE_WAS_CREATED")
                if (newCaseId == null) return

                val appReview: AppReview? = settings.appReview
                if (appReview != null) {
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            mView?.showAppReview(appReview)
                        }
                    }, 2000)
                }
            }
        }
    }

    // Returns an empty string until setUser supplies a user, so sharing then sends empty text.
    override fun getTextCase(c: Case): String {
        if (mUser == null) {
            return ""
        }
        return mTextCaseCase.parseCaseToText(c, mUser!!)
    }

    override fun setUser(user: User?) {
        mUser = user
    }

    // The lists are redrawn even when the day's list is null. The swipe spinner stops at once, and
    // the progress dialog is dismissed 300 ms later.
    override fun onUpdateTodayCaseList(allTodayCases: List<Case>?) {
        if (allTodayCases != null) {
            mView?.setAppointmentsOnCircleView(allTodayCases)
        }
        mView?.notifyListAdapters()
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                mView?.dismissProgressDialog()
            }
        }, 300)
        mView?.dismissSwipeRefresh()
    }

    override fun onAddAppointmentClick() {
        mEvents.logSimpleEvent("click_add_new_appointment")
        mView?.onCreateNewCaseClick()
        mView?.setBottomNavigationViewVisibility(View.GONE)
    }


    // Toggles the card: removing the last selected item returns the FAB to add mode, and adding
    // any item puts it in delete mode.
    override fun onItemLongPressed(cardView: CardView, itemCase: ItemCase) {
        if (itemCase.isSelected) {
            onDeselectItemViewCase(cardView, itemCase)
            mSelectedItems.remove(itemCase)
            if (mSelectedItems.isEmpty()) {
                setFabAddMode()
            }
        } else {
            onSelectItem(cardView, itemCase)
            mSelectedItems.add(itemCase)
            if (mSelectedItems.isNotEmpty()) {
                setFabDeleteMode()
            }
        }
    }

    // A tap toggles selection only while something is selected; with an empty selection it opens
    // the case full screen. For example, with two cases selected, tapping a third adds it, making
    // three.
    override fun onItemClick(cardView: CardView, itemCase: ItemCase) {
        if (itemCase.isSelected) {
            onDeselectItemViewCase(cardView, itemCase)
            mSelectedItems.remove(itemCase)

            if (mSelectedItems.isEmpty()) {
                setFabAddMode()
            }

        } else if (!itemCase.isSelected && mSelectedItems.isNotEmpty()) {
            onSelectItem(cardView, itemCase)
            mSelectedItems.add(itemCase)

            if (mSelectedItems.isNotEmpty()) {
                setFabDeleteMode()
            }
        } else {
            mView?.showFullScreenCaseDisplayedFragment(itemCase.data.id)
            mView?.setBottomNavigationViewVisibility(View.GONE)
        }
    }

    // Marks the item and tints the card and its share and edit icons for the selected look; with
    // no view attached, isSelected stays unchanged.
    private fun onSelectItem(cardView: CardView?, itemCase: ItemCase?) {
        if (mView == null) return

        itemCase?.isSelected = true
        cardView?.setCardBackgroundColor(mView!!.getColor(R.color.card_selected))
        cardView?.findViewById<ImageView>(R.id.imageView_ic_share)
                ?.setColorFilter(mView!!.getColor(R.color.colorWhite))
        cardView?.findViewById<ImageView>(R.id.imageView_ic_edit)
                ?.setColorFilter(mView!!.getColor(R.color.colorWhite))
    }

    // Reverse of onSelectItem: a white card with primary-coloured share and edit icons.
    private fun onDeselectItemViewCase(cardView: CardView?, itemCase: ItemCase?) {
        if (mView == null) return
        itemCase?.isSelected = false
        cardView?.setCardBackgroundColor(mView!!.getColor(R.color.colorWhite))
        cardView?.findViewById<ImageView>(R.id.imageView_ic_share)
                ?.setColorFilter(mView!!.getColor(R.color.colorPrimary))
        cardView?.findViewById<ImageView>(R.id.imageView_ic_edit)
                ?.setColorFilter(mView!!.getColor(R.color.colorPrimary))
    }


    override fun onShareBtnClick(c: Case) {
        mView?.shareTextCase(getTextCase(c))
    }


    // Empties the selection so no stale items survive into a later attach.
    override fun onDetachView() {
        mSelectedItems.clear()
        mView = null
    }

}

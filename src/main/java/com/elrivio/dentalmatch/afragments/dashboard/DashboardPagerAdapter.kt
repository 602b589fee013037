/*
 * Supplies the dashboard's two list pages to a ViewPager, and FragmentPagerAdapter creates them on
 * demand. Position 0 is the past appointments list and 1 the upcoming list. mNumberOfTabs only
 * sets the page count, and any position other than 0 or 1 throws.
 */
package com.elrivio.dentalmatch.afragments.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAppointmentsFragment

class DashboardPagerAdapter(fragmentManager: FragmentManager,
                            private val mNumberOfTabs: Int = 2)
    :FragmentPagerAdapter(fragmentManager){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> PastAppointmentsFragment.newInstance()
            1 -> UpcomingAppointmentsFragment.newInstance()
            else -> throw RuntimeException("not found")
        }
    }

    override fun getCount(): Int = mNumberOfTabs
}

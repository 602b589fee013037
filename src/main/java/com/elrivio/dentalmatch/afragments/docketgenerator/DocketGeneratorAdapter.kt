/*
 * Creates the two pages of a pager for one case: position 0 builds PrintConsentFragment and
 * position 1 builds PrintCaseFragment, both from the same case id.
 */
package com.elrivio.dentalmatch.afragments.docketgenerator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment

class DocketGeneratorAdapter(fragmentManager: FragmentManager, private val caseId: String,
                             private val mNumberOfTabs: Int = 2) :
        FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> PrintConsentFragment.newInstance(caseId)
                1 -> PrintCaseFragment.newInstance(caseId)
                else -> throw RuntimeException("not found")
            }

    /**
     * The count defaults to 2, and getItem throws for any position beyond 1, so larger values
     * fail.
     */
    override fun getCount(): Int = mNumberOfTabs

}

/*
 * Contract for views that show case lists and turn raw cases into list items.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases

import com.elrivio.dentalmatch.dmodels.Case

interface IListCasesView {
    fun updateListCase(sortedCases: List<ItemCase>)
    fun beginDelayTransitionFastOutSlowInOneSec() {}
    fun convertCasesToItemCases(cases: List<Case>): List<ItemCase> {
        val items: ArrayList<ItemCase> = ArrayList<ItemCase>()
        cases.forEach {
            // Each case starts unselected, with -1 as its position.
            items.add(ItemCase(-1, false, it))
        }
        return items
    }
}

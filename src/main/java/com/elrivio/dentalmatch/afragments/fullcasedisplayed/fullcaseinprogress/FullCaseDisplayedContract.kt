/*
 * View side of the in-progress case screen: it extends IFullCaseView with a fab listener hook, a
 * nullable case id lookup and docket generation for a given id.
 */
package com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress

import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCaseView

/**
 * [MVP CONTRACT AND BASE METHODS]
 */

interface FullCaseDisplayedContract {

    interface View : IFullCaseView {

        fun setOnFabListener()

        fun getCaseId(): String?

        fun generateDocket(caseID: String)
    }
}

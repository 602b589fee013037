package com.elrivio.dentalmatch.utils.Text

import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User

/**
 * Interface that defines how any class that parses a Case to Text should behave
 */
interface ITextCaseCreator {

    /**
     * This method should take a Case object and return a string with all the info
     */
    fun parseCaseToText(case: Case, user: User): String

}

/*
 * Callback pair reporting either a loaded list of cases or a failure with no details.
 */
package com.elrivio.dentalmatch.utils.interfaces

import com.elrivio.dentalmatch.dmodels.Case

interface OnCasesChangeListener {

    fun onDataChangedSuccess(listCases: List<Case>)

    fun onDataChangeFail()
}

/*
 * Factory holder that can also request one case, with a nullable id, answered through a listener.
 */
package com.elrivio.dentalmatch.utils.interfaces

interface HasCaseObserver : HasViewModelFactory {

    fun requestSpecificCase(onCasesChangeListener: OnCasesChangeListener, caseId: String?)

}

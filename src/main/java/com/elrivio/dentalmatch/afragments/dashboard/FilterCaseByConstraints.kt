package com.elrivio.dentalmatch.afragments.dashboard

import com.elrivio.dentalmatch.dmodels.Case

/**
 * Search match for the past list: true when the lower-cased query is found in the patient's
 * name, last name or case id, compared in lower case.
 */
fun filterCaseByConstraints(case: Case, query: String): Boolean {
    return case.patientName?.lowercase()?.contains(query) == true
            || case.patientLastName?.lowercase()?.contains(query) == true
            || case.id.lowercase().contains(query)
}

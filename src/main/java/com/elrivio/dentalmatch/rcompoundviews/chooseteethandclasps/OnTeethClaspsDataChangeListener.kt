package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps

interface OnTeethClaspsDataChangeListener {
    /**
     * Called when the selected teeth or clasps change.
     */
    fun onTeethClaspsDataChanged(teethClasps: TeethClasps)
}

/*
 * Callback pair for settings results; success may deliver a null Settings.
 */
package com.elrivio.dentalmatch.utils.interfaces

import com.elrivio.dentalmatch.dmodels.Settings

interface OnSettingsChangeListener{

    fun onDataChangedSuccess(settings: Settings?)

    fun onDataChangeFail()

}

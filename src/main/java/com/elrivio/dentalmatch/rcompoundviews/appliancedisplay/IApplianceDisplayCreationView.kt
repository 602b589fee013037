/*
 * Contract for a screen that builds an appliance. The caller passes visibility values and resource
 * ids for the title, arch and image, looks up strings, and toggles the button.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancedisplay

interface IApplianceDisplayCreationView {

    fun setUpperTeeth(visibility: Int)
    fun setLowerTeeth(visibility: Int)
    fun setReservoirsViews(visibility: Int, isChecked: Boolean)
    fun setStageViews(visibility: Int)
    fun setThicknessViews(visibility: Int, thickness: String?)
    fun setColorViews(visibility: Int, color: String?)
    fun displayTypeTitle(type: Int)
    fun displayArch(archResId: Int)
    fun displayImage(imageId: Int)
    fun getStringRes(stringId: Int): String
    fun isButtonEnabled(isEnabled: Boolean)
}

/*
 * Contract for filling a read-only appliance summary: a type with its arch label, optional color
 * and thickness text, and five yes/no extras.
 */
package com.elrivio.dentalmatch.rcompoundviews.appliancedisplay

interface IApplianceDisplay {

    fun setApplianceType(applianceType: String, arch: String)
    fun setMouthGuardColor(colorName: String)
    fun includeSpecialTray(requiresST: Boolean)
    fun includeByte(requiresBt: Boolean)
    fun includeTryIn(requiresTryIn: Boolean)
    fun includeFinishStage(requiresFinishStage: Boolean)
    fun includeReservoirs(requiresReservoirs: Boolean)
    fun setThickness(thickness: String)
}

/*
 * Lets a view report and set its layout zoom.
 */
package com.elrivio.dentalmatch.afragments.print

interface Zoomable {
    fun setLayoutZoom(zoom: Float)
    fun getLayoutCurrentZoom(): Float
}

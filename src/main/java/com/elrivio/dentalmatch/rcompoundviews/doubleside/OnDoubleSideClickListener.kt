package com.elrivio.dentalmatch.rcompoundviews.doubleside

/**
 * Callbacks for a two-sided toggle switching to its left or right side.
 */
interface OnDoubleSideClickListener {
    fun onLeftClick()
    fun onRightClick()
}
